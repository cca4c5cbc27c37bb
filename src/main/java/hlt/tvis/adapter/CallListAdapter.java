/*
 * Lists phone contacts from a JSON array; each row shows the Thai name and the phone number in the
 * asset typeface. A tap on the row's call area hands that entry to an OnCallListener built with
 * the activity. Rows are inflated only when no recycled view is given, and their views are cached
 * in a ViewHolder kept in the view tag.
 */
package hlt.tvis.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import hlt.tvis.R;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressLint("InflateParams")
public class CallListAdapter extends BaseAdapter {
	public final Activity activity;
	/**
	 * Each element is read as an object with string keys "name_th" and "phoneNumber".
	 */
	public final JSONArray calls;
	public final LayoutInflater inflater;

	public CallListAdapter(Activity activity, JSONArray calls) {
		this.activity = activity;
		this.calls = calls;
		inflater = activity.getLayoutInflater();
	}

	@Override
	public int getCount() { return calls.length(); }	
	@Override
	public Object getItem(int i) { return null; }
	@Override
	public long getItemId(int i) { return i; }

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		ViewHolder holder;
		if (view == null) {
			view = inflater.inflate(R.layout.item_layout_call_number, null);
			
			holder = new ViewHolder();
			holder.nameText = (TextView) view.findViewById(R.id.titleText);
			holder.phoneText = (TextView) view.findViewById(R.id.englishText);
			holder.callRow = (LinearLayout) view.findViewById( R.id.CallView );
			
			Typeface typeface = Typeface.createFromAsset(activity.getAssets(), activity.getResources().getString(R.string.typeface));
			holder.phoneText.setTypeface(typeface);
			holder.nameText.setTypeface(typeface);
			
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		
		try {
			JSONObject call = calls.getJSONObject(i);			
			holder.nameText.setText(call.getString("name_th"));
			holder.phoneText.setText(call.getString("phoneNumber"));
			// A new listener is attached on each bind, so a reused row acts on the entry now at
			// its position rather than the one it showed before.
			holder.callRow.setOnClickListener(
					new OnCallListener( activity, call ));
		} catch (Exception e) {
			e.printStackTrace();
		}	
		
		return view;
	}	
	
	public class ViewHolder {
		public TextView nameText;
		public TextView phoneText;
		public LinearLayout callRow;
	}

}
