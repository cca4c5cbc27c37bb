/*
 * Shows a JSON array as a list that mixes heading rows and shortcut rows: entries that are JSON
 * objects become shortcuts showing a name, a type and an icon, and any other entry becomes a
 * heading that shows its text. Each inflated row holds both a header section and an item section,
 * and getView shows one and hides the other. Rows are recycled through a ViewHolder kept in the
 * view's tag. isEnabled and getView use the same object test, so only shortcut rows take taps.
 */
package hlt.tvis.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hlt.tvis.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("InflateParams")
public class ShortcutRegionListAdapter extends BaseAdapter {
	
	public final Activity activity;
	public final LayoutInflater inflater;
	/**
	 * Each entry is either a shortcut object with "name", "type" and "icon" keys or a heading
	 * value; the adapter only reads it.
	 */
	public final JSONArray shortcuts;
	
    public ShortcutRegionListAdapter(Activity act, JSONArray shortcuts) {
		this.activity = act;
		this.shortcuts = shortcuts;
		inflater = activity.getLayoutInflater();
	}
	
	@Override
	public final int getCount() {
		return shortcuts.length();
	}

	/**
	 * Heading rows, the entries that are not objects, take no taps.
	 */
	@Override
	public final boolean isEnabled(int position) {
		return shortcuts.optJSONObject(position) != null;
	}

	@Override
	public final Object getItem(int position) {
	    return null;
	}

	@Override
	public final long getItemId(int position) {
	    return position;
	}
    
    @Override
	public final View getView(int position, View convertView, ViewGroup parent) {
	    ViewHolder holder;
	    if (convertView == null) {
	    	// The row is inflated with no parent, so the root's layout parameters from the XML are
	    	// not applied; the class-level SuppressLint silences the lint warning about this.
	    	convertView = inflater.inflate(R.layout.shortcut_region_adapter, null);
	        holder = new ViewHolder();
	        holder.headerLayout = (LinearLayout) convertView.findViewById(R.id.shortcutRegion_header);
	        holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.shortcutRegion_item);
	        holder.headerText = (TextView) convertView.findViewById(R.id.shortcutRegion_text_header);
	        holder.nameText = (TextView) convertView.findViewById(R.id.text_name);
	        holder.typeText = (TextView) convertView.findViewById(R.id.shortcutRegion_text_type);
	        holder.iconView = (ImageView) convertView.findViewById(R.id.shortcutRegion_icon);
	
	        Context context = activity;
	        // The font is loaded only when a new row is inflated; recycled rows keep the typeface
	        // set here.
	        Typeface font = Typeface.createFromAsset(
					context.getAssets(), 
					context.getResources().getString(R.string.font_path));
	       
	        holder.headerText.setTypeface(font);
	        holder.nameText.setTypeface(font);
	        holder.typeText.setTypeface(font);
	        // Storing the holder as the tag lets recycled rows skip the findViewById lookups.
	        convertView.setTag(holder);
	    } else {
	        holder = (ViewHolder)convertView.getTag();
	    }
	
	    try {
			// This uses the same test as isEnabled, so a row that looks like a heading is also one
			// that cannot be tapped.
			if (shortcuts.optJSONObject(position) != null) {
				holder.headerLayout.setVisibility(View.GONE);
				holder.itemLayout.setVisibility(View.VISIBLE);
				JSONObject shortcut = shortcuts.getJSONObject(position);
				holder.nameText.setText(shortcut.getString("name"));
				holder.typeText.setText(shortcut.getString("type"));
				
				// The match ignores case, so "map" and "MAP" both pick the map drawable, and any
				// other value gets the link icon. A missing key throws before the row is enabled,
				// leaving the rest of the recycled row's state as it was.
				if (shortcut.getString("icon").equalsIgnoreCase("map")) {
					holder.iconView.setImageResource(R.drawable.ic_shortcut_map);
				} else {
					holder.iconView.setImageResource(R.drawable.ic_shortcut_link);
				}
				convertView.setEnabled(true);
			} else {
				holder.headerLayout.setVisibility(View.VISIBLE);
				holder.itemLayout.setVisibility(View.GONE);
				// JSONArray.getString turns a non-string value into text, so a number entry such
				// as 5 shows as "5".
				holder.headerText.setText(shortcuts.getString(position));
				convertView.setEnabled(false);
			}
		} catch (JSONException e) {
			// A failure is only logged, and the row is still returned.
			e.printStackTrace();
		}
	    
		return convertView;
	}

    public class ViewHolder {
        public LinearLayout headerLayout;
    	public RelativeLayout itemLayout;
        public TextView headerText;
        public TextView nameText;
        public TextView typeText;
        public ImageView iconView;
    }
}
