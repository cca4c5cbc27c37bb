/*
 * Lists roads from a JSON array, showing each road's name and "roadid" together with a call button
 * and a favourite toggle. A road counts as a favourite when its id is in favoriteRoads. Tapping
 * the toggle on a favourite opens a confirmation dialog before removing it, while a non-favourite
 * is added at once. After a successful change, the manager is reloaded, favoriteRoads is replaced
 * with its roadIds, and notifyDataSetChanged redraws the icons. Only a return code of 2 from
 * removeRoad, or 1 from addRoad, counts as success.
 */
package hlt.tvis.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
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
import hlt.tvis.TVISUtils;
import hlt.tvis.manager.FavoriteRoadManager;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressLint("InflateParams")
public class YellowPagesRoadAdapter extends BaseAdapter {
	
	public final Context context;
	public final JSONArray roads;
	public final LayoutInflater inflater;
	public final FavoriteRoadManager favoriteManager;
	/**
	 * This field is not final because the click handlers replace it after each successful add or
	 * remove; getView reads it at bind time.
	 */
	public String[] favoriteRoads;
	
    public YellowPagesRoadAdapter(Context context, 
    		JSONArray data, FavoriteRoadManager favoriteManager,
    		String[] favoriteRoads) {
		this.context = context;
		this.roads = data;
		// The context must be an Activity, because the cast here and the message calls rely on it.
		this.inflater = ((Activity) context).getLayoutInflater();
		this.favoriteManager = favoriteManager;
		this.favoriteRoads = favoriteRoads;
	}
	
	@Override
	public final int getCount() {
		return roads.length();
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
	    	convertView = inflater.inflate(R.layout.road_view_adapter, null);
	        holder = new ViewHolder();
	        holder.nameText = (TextView) convertView.findViewById(R.id.text_name);
	        holder.idText = (TextView) convertView.findViewById(R.id.road_text_id);
	        holder.favoriteIcon = (ImageView) convertView.findViewById(R.id.favorite_icon);
	        holder.favoriteButton = (RelativeLayout) convertView.findViewById(R.id.favorite_button);
	        holder.callButton = (LinearLayout) convertView.findViewById(R.id.call_button);
	
	        Typeface font = Typeface.createFromAsset(
					context.getAssets(), 
					context.getResources().getString(R.string.font_path));
	       
	        holder.nameText.setTypeface(font);
	        holder.idText.setTypeface(font);
	        convertView.setTag(holder);
	    } else {
	        holder = (ViewHolder)convertView.getTag();
	    }
	    
	    try {
	    	// The item and its fields are final so the click listeners created below can capture
	    	// them.
	    	final JSONObject item = roads.getJSONObject(position);
	    	
	    	final String id = item.getString("roadid");
	    	final String name = item.getString("name");
	    	
	    	holder.nameText.setText(name);
	    	holder.idText.setText(id);
	    	
	    	//Set onClick for call button
	    	holder.callButton.setOnClickListener(
	    			new OnYellowPagesRoadAdapterCallListener(context, item));
	    	
	    	//Set favorite button and event listener
	    	if (Arrays.asList(this.favoriteRoads).contains(id)) {
		    	// Favourite branch: the road's id is in the current favoriteRoads array.
		    	holder.favoriteIcon.setImageResource(
						R.drawable.ic_favorite_active);
		    	// The listener is replaced on every bind, so a recycled row never keeps the
		    	// handler of the road it showed before.
		    	holder.favoriteButton.setOnClickListener(
		    			new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						AlertDialog.Builder alert = new AlertDialog.Builder(context);
						alert.setTitle(R.string.img_unfav);
						alert.setMessage(
								context.getString(R.string.msg_unfav, name));
						// Cancel does nothing beyond closing the dialog.
						alert.setNegativeButton(R.string.prompt_cancel, 
								new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int whichButton) {
							} });
						alert.setPositiveButton(R.string.img_unfav, 
								new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int whichButton) {
								// Only a result of 2 counts as a successful removal; any other
								// value shows the save error and leaves the list as it was.
								if (favoriteManager.removeRoad(item) == 2) {
									//reload favorite roads
									favoriteManager.load();
									// Replacing the array and notifying makes getView check the
									// new set again, so the visible icons change.
									favoriteRoads = favoriteManager.roadIds;
									notifyDataSetChanged();
								} else {
									TVISUtils.showMessage((Activity) context, 
										context.getString(R.string.err_save_favorite));
								}
							} });
						alert.create();
						alert.show();
					}
				});
	    	} else {
	    		holder.favoriteIcon.setImageResource(
						R.drawable.ic_favorite_inactive);
	    		holder.favoriteButton.setOnClickListener(
						new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Only a result of 1 counts as a successful add; only then does the row
						// reload and change its icon.
						if (favoriteManager.addRoad(item) == 1) {
							TVISUtils.showMessage((Activity) context, 
								context.getString(R.string.succes_add_favorite, name));
							
							//update favorite roads
							favoriteManager.load();
							favoriteRoads = favoriteManager.roadIds;
							notifyDataSetChanged();
						} else {
							TVISUtils.showMessage((Activity) context, 
								context.getString(R.string.err_save_favorite));
						}
					}
		    	});
	    	}
	    	
		} catch (Exception e) {
			// Any failure, such as a missing "roadid" or "name" key, is only logged, and the row
			// is still returned.
			e.printStackTrace();
		}
	    
		return convertView;
	}

    public class ViewHolder {
        public TextView nameText;
        public TextView idText;
        public ImageView favoriteIcon;
        public RelativeLayout favoriteButton;
        public LinearLayout callButton;
    }
}
