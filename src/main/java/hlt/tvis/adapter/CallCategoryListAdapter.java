/*
 * Shows emergency call categories from a JSON array, one row per element, each with a Thai title
 * and an English title in the app's asset typeface, plus an icon chosen by the row's position.
 * getView inflates a row only when the list passes no recycled view. It keeps the row's two text
 * views in a ViewHolder stored as the view tag and refills them on every call. getCount is the
 * array length, so the number of rows follows the array the caller passes in.
 */
package hlt.tvis.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import hlt.tvis.R;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressLint("InflateParams")
public class CallCategoryListAdapter extends BaseAdapter {
	public final Activity activity;
	/**
	 * Each element must be an object with string keys "type_th" and "type_en"; getView reads them
	 * by position.
	 */
	public final JSONArray types;	
	public final LayoutInflater inflater;	
	
	public CallCategoryListAdapter(Activity activity, JSONArray types) {
		this.activity = activity;
		this.types = types;
		this.inflater = activity.getLayoutInflater();
	}

	@Override
	public int getCount() { return types.length(); }	
	@Override
	public Object getItem(int i) { return null; }
	/**
	 * The row id is the position itself, and getItem gives no object, so row data is only
	 * reachable through the array.
	 */
	@Override
	public long getItemId(int i) { return i; }
	
	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		ViewHolder holder;
		// A new row is built only when there is no view to reuse, so the typeface is loaded from
		// assets once per inflated row rather than on every bind.
		if (view == null) {
			view = inflater.inflate(R.layout.item_layout_call_category, null);
			holder = new ViewHolder();			
			holder.thaiText = (TextView) view.findViewById(R.id.titleText);
			holder.englishText = (TextView) view.findViewById(R.id.englishText);
		
			Typeface typeface = Typeface.createFromAsset(activity.getAssets(), activity.getResources().getString(R.string.typeface));			
			holder.thaiText.setTypeface(typeface);
			holder.englishText.setTypeface(typeface);
			
			view.setTag(holder);
		} else {
			// A reused row carries the ViewHolder that was tagged onto it when it was inflated.
			holder = (ViewHolder) view.getTag();
		}		
		
		// the icon depends on the category's position in the list
		ImageView iconImage = (ImageView) view.findViewById(R.id.imageView1);
		// Only positions 0 to 11 have an icon here; any later row keeps the image it already shows.
		switch (i) {
		case 0:	iconImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_call_default)); break;
		case 1:	iconImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.hospital)); break;
		case 2:	iconImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_call_taxi)); break;
		case 3:	iconImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_call_lost)); break;
		case 4:	iconImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_call_garage)); break;
		case 5:	iconImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_call_drug)); break;
		case 6:	iconImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_call_accident));	break;
		case 7:	iconImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_call_alert)); break;
		case 8:	iconImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_call_attack)); break;
		case 9:	iconImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_call_shop)); break;
		case 10: iconImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_call_police)); break;
		case 11: iconImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_call_crime)); break;
		}			
		
		// If the element is not an object or lacks a key, the stack trace is printed and the row
		// keeps older text. For example, with "type_th" present but "type_en" missing, the Thai
		// title is updated while the English title still shows whatever the reused row held
		// before.
		try {
			JSONObject type = types.getJSONObject(i);			
			holder.thaiText.setText(type.getString("type_th"));
			holder.englishText.setText(type.getString("type_en"));
		} catch (Exception e) {
			e.printStackTrace();
		}	
		
		return view;
	}
	
	public class ViewHolder {
		public TextView thaiText;
		public TextView englishText;
	}

}
