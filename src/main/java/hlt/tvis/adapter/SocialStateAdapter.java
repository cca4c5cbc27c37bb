/*
 * Turns each JSON object in the array into a Social, then fills a row with its title, a
 * reformatted time, a distance with a kilometre suffix, an avatar and an optional badge. Rows are
 * recycled through a ViewHolder stored in the view's tag. The font is applied only when a row is
 * first inflated. A bad entry or an unparseable time shows a message through
 * TVISUtils.showMessage, which requires the context to be an Activity, and the row is still
 * returned.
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
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import hlt.tvis.R;
import hlt.tvis.TVISUtils;
import hlt.tvis.model.Social;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;

@SuppressLint("InflateParams")
public class SocialStateAdapter extends BaseAdapter {
	public final LayoutInflater inflater;
	public final Context context;

	/**
	 * Each entry must be a JSON object that the Social constructor accepts.
	 */
	public final JSONArray socials;
    
    public SocialStateAdapter(Context context, JSONArray socials) {
		this.inflater = LayoutInflater.from(context);
		this.context = context;
		this.socials = socials;
	}

    @Override
	public final int getCount() {
		return socials.length();
	}

	@Override
	public final Object getItem(int position) {
	    return "text";
	}

	@Override
	public final long getItemId(int position) {
	    return position;
	}

    @Override
	public final View getView(int position, View convertView, ViewGroup parent) {
	    ViewHolder holder;
	    if (convertView == null) {
	    	convertView = inflater.inflate(R.layout.state_social_adapter, null);
	        holder = new ViewHolder();
	        holder.avatarView = (ImageView) convertView.findViewById(R.id.state_image_avatar);
	        holder.titleText = (TextView) convertView.findViewById(R.id.state_text_title);
	        holder.dateText = (TextView) convertView.findViewById(R.id.state_text_date);
	        holder.distanceText = (TextView) convertView.findViewById(R.id.state_text_distance);
	        holder.badgeView = (ImageView) convertView.findViewById(R.id.state_image_badge);
	        convertView.setTag(holder);
	
	        // The typeface is created only for newly inflated rows; recycled rows keep it.
	        Typeface font = Typeface.createFromAsset(
					context.getAssets(), 
					context.getResources().getString(R.string.font_path));
	       
	        holder.titleText.setTypeface(font);
	        holder.dateText.setTypeface(font);
	        holder.distanceText.setTypeface(font);
	    } else {
	        holder = (ViewHolder) convertView.getTag();
	    }
	    
	    try {
			// getJSONObject throws JSONException when the entry is not an object, and the catch
			// below handles it.
			final Social item = new Social(socials.getJSONObject(position));
			
			// The time is read as year-month-day hour:minute:second and rewritten as hour:minute,
			// then the day, the full month name and the year. Locale.US keeps the month names in
			// English whatever the device language.
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
			// A time that does not match the pattern throws ParseException before any text is set,
			// so a recycled row keeps the previous item's text.
			Date date = dateFormat.parse(item.time);
			SimpleDateFormat formatDate = new SimpleDateFormat("HH:mm, dd MMMM yyyy", Locale.US);
			
			holder.titleText.setText(item.title);
			holder.dateText.setText(formatDate.format(date));
			// The distance is formatted by TVISUtils.formatDistance, then a space and the
			// localised kilometre string are appended.
			holder.distanceText.setText(TVISUtils.formatDistance(item.distance) 
					+ " " + context.getString(R.string.km));
			
			// Picasso loads the avatar asynchronously into the view; no callback is passed.
			Picasso.get().load(item.avatarUrl).into(holder.avatarView, null);
			
			// The badge visibility is set in both branches, so a recycled row never keeps the
			// previous item's badge.
			if (item.hasBadge) {
				holder.badgeView.setVisibility(android.view.View.VISIBLE);
			} else {
				holder.badgeView.setVisibility(android.view.View.GONE);
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
			TVISUtils.showMessage((Activity) context, 
					context.getString(R.string.parse_json_failed));
		} catch (ParseException e) {
			// Both failure paths show the same message.
			TVISUtils.showMessage((Activity) context, 
					context.getString(R.string.parse_json_failed));
			e.printStackTrace();
		}
	    
		return convertView;
	}

    public class ViewHolder {
        public TextView titleText;
        public TextView dateText;
        public TextView distanceText;
        public ImageView avatarView;
        public ImageView badgeView;
    }
}
