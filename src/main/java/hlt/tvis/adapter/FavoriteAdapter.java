/*
 * Builds the favourites screen as one list from two sources: the four location slots come from
 * FavoriteManager by index 0 to 3, and the road rows come from a JSON array, while the headers and
 * the add row are fixed. getItemViewType maps each position to one of four layouts. getView
 * inflates that layout when no view is given, fills it, and attaches click listeners that report
 * through FavoriteListener with a slot index, a road index or the road's JSON object. The typeface
 * is loaded once in the constructor and shared by all rows.
 */
package hlt.tvis.adapter;

import android.app.Activity;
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
import hlt.tvis.manager.FavoriteManager;
import hlt.tvis.model.FavoriteModel;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Favourites screen: position 0 is the header, positions 1 to 4 are location slots, position 5 is
 * the second header, then one row per favourite road and the add row last.
 */
public class FavoriteAdapter extends BaseAdapter {
	public final Activity activity;
	/**
	 * Each element must be an object with string keys "roadid" and "name".
	 */
	public final JSONArray roads;
	public final LayoutInflater inflater;
	public final Typeface typeface;
	public final FavoriteManager favoriteManager;
	public final FavoriteListener listener;

	/**
	 * These three counts fix every offset used in getItemViewType and getView; changing one shifts
	 * all slot and road indexes.
	 */
	public final int headerCount = 1;
	public final int roadCount = 4;
	public final int separatorCount = 1;

	public FavoriteAdapter(Activity _activity, JSONArray _favoriteRoads, FavoriteManager _favoriteManager, FavoriteListener _listener) {
		activity = _activity;
		roads = _favoriteRoads;
		inflater = activity.getLayoutInflater();
		typeface = Typeface.createFromAsset(activity.getAssets(), activity.getResources().getString(R.string.typeface));
		favoriteManager = _favoriteManager;
		listener = _listener;
	}

	@Override
	public int getCount() { return headerCount + roadCount + separatorCount + roads.length() + 1; }
	@Override
	public Object getItem(int i) {
		return null; 
	}
	@Override
	public long getItemId(int i) { return i; }

	/**
	 * Four types make the list hand back only a recycled view of the same layout, so the view
	 * reaching each branch of getView matches its type.
	 */
	@Override
	public int getViewTypeCount() { return 4; }
	@Override
	public int getItemViewType(int position) {
		// Positions 0 and 5 count as headers, 1 to 4 are location rows, then come the roads and
		// the add row last.
		if (position == 0 || position == headerCount + roadCount)
			return 0;
		// This is tested before the road check because the last position is also greater than 5.
		// With three roads, position 9 passes both tests but must return 2.
		if (position == getCount() - 1)
			return 2;
		if (position > headerCount + roadCount)
			return 3;
		return 1;
	}

	@Override
	public View getView(final int position, View view, ViewGroup viewGroup) {
		int type = getItemViewType(position);
		// A recycled view is reused, and its text, icons and listeners are set again on every call.
		ViewHolder holder = new ViewHolder();

		// header
		if (type == 0) {
			if (view == null)
				view = inflater.inflate(R.layout.item_layout_favorite_header, null);	
			holder.titleText = (TextView)view.findViewById( R.id.headerText );
			holder.titleText.setTypeface( typeface );
			if (position == 0)
				holder.titleText.setText( activity.getResources().getString(R.string.my_favorites) );
			else
				holder.titleText.setText( activity.getResources().getString(R.string.my_favoriteLocations) );
		} else if (type == 1) {
			// favorite locations
			if (view == null)
				view = inflater.inflate(R.layout.item_layout_favorite_location, null);

			holder.iconImage = (ImageView)view.findViewById( R.id.iconImage );				
			holder.titleText = (TextView)view.findViewById( R.id.titleText );
			holder.locationRow = (LinearLayout) view.findViewById( R.id.locationRow );

			holder.titleText.setTypeface( typeface );

			// top header is 0
			final int favoriteIndex = position - headerCount; 
			FavoriteModel favoriteModel = favoriteManager.getFavorite( favoriteIndex );
			if (favoriteModel.favorite) {
				holder.titleText.setText( favoriteModel.locationName );
				holder.iconImage.setImageResource( R.drawable.favorite_icon_saved );
			} else {
				// The empty-slot label uses the position, so slot index 0 reads as the my_location
				// string followed by " 1".
				holder.titleText.setText( activity.getResources().getString(R.string.my_location) + " " + position );
				holder.iconImage.setImageResource( R.drawable.favorite_icon );
			}

			// A tap on the inner location area calls onLocationButtonClick, and a tap elsewhere on
			// the row calls onLocationRowClick, both with the same slot index.
			holder.locationRow.setOnClickListener( new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					listener.onLocationButtonClick( favoriteIndex );
				}
			});

			view.setOnClickListener( new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					listener.onLocationRowClick( favoriteIndex );
				}					
			});
		} else if (type == 2) {
			// add row
			if (view == null)
				view = inflater.inflate(R.layout.item_layout_favorite_add, null);

			holder.titleText = (TextView)view.findViewById( R.id.titleText );
			holder.titleText.setTypeface( typeface );

			view.setOnClickListener( new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					listener.onAddClick();
				}
			});
		} else if (type == 3) {
			// favorite roads	
			if (view == null)
				view = inflater.inflate(R.layout.item_layout_favorite_road, null);

			holder.titleText = (TextView)view.findViewById( R.id.titleText );
			holder.roadIdText = (TextView) view.findViewById( R.id.roadIdText );
			holder.iconImage = (ImageView) view.findViewById( R.id.iconImage );

			holder.deleteButton = (RelativeLayout) view.findViewById( R.id.deleteButton );
			holder.roadRow = (LinearLayout) view.findViewById( R.id.CallView );

			holder.titleText.setTypeface( typeface );
			holder.roadIdText.setTypeface( typeface );

			holder.iconImage.setImageResource( R.drawable.info_fragment_icon );

			// A JSON error is logged, and the row keeps the text and listeners it had.
			try {	
				// For example, position 6 gives 6 - 4 - 1 - 1 = 0, the first road.
				final int roadIndex = position - roadCount - headerCount - separatorCount;
				final JSONObject jsonObject = (JSONObject) roads.getJSONObject( roadIndex );

				String roadId = jsonObject.getString("roadid");
				String name = jsonObject.getString("name");

				holder.titleText.setText( name );
				holder.roadIdText.setText( roadId );

				holder.roadRow.setOnClickListener( new View.OnClickListener() {
					@Override
					public void onClick(View v) {	
						listener.onRoadClick( jsonObject );				
					}
				});

				holder.deleteButton.setOnClickListener( new View.OnClickListener() {
					@Override
					public void onClick(View v) {	
						listener.onFavoriteDelete( jsonObject );							
					}
				});

				// A tap on the whole row passes the road's index, while the inner row and the
				// delete area pass the JSONObject itself.
				view.setOnClickListener( new View.OnClickListener() {
					@Override
					public void onClick(View v) {	
						listener.onFavoriteItemClick(  roadIndex );	
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		view.setTag(holder);
		return view;
	}

	public class ViewHolder {
		public TextView titleText;
		public LinearLayout roadRow;
		public RelativeLayout deleteButton;
		public LinearLayout locationRow;
		public TextView roadIdText;
		public ImageView iconImage;
	}

	public interface FavoriteListener {
		void onFavoriteDelete(JSONObject roadObject);
		void onFavoriteItemClick(int favoriteItemIndex);
		void onLocationButtonClick(int favoriteItemIndex);
		void onLocationRowClick(int favoriteItemIndex);
		void onRoadClick(JSONObject roadObject);
		void onAddClick();
	}
}
