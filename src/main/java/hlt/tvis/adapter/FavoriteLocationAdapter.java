/*
 * Shows the four favourite-location slots from FavoriteManager, each as either an empty-slot
 * layout or a saved layout with a name and a detail line. A tap on a saved row builds a
 * LocationImpl from the slot's latitude and longitude, narrowed to float, and passes it to the
 * Listener. When a saved slot has no geocoder name yet, the row hides the detail line and asks the
 * manager to update that slot's address.
 */
package hlt.tvis.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import hlt.tvis.R;
import hlt.tvis.manager.FavoriteManager;
import hlt.tvis.model.FavoriteModel;
import hlt.tvis.model.LocationImpl;

public class FavoriteLocationAdapter extends BaseAdapter {
	public final Listener listener;
	public final LayoutInflater inflater;
	public final FavoriteManager favoriteManager;

	public FavoriteLocationAdapter(Context context, Listener _listener, FavoriteManager _favoriteManager) {		
		inflater = (LayoutInflater)context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
		listener = _listener;
		favoriteManager = _favoriteManager;
	}

	@Override
	public int getCount() {
		// Always four slots; positions 0 to 3 are passed straight to getFavorite.
		return 4;
	}

	@Override
	public Object getItem(int position) { return null; }

	@Override
	public long getItemId(int position) { return position; }

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final FavoriteModel favoriteModel = favoriteManager.getFavorite(position);
		final boolean favorite = favoriteModel.favorite;

		ViewHolder holder;
		View view;
		// The layout follows the slot's state; container, nameText and detailText are set only for
		// the saved layout and stay null in the empty one, so a row of the other layout is not reused.
		if (convertView == null || (((ViewHolder) convertView.getTag()).container != null) != favorite) {
			holder = new ViewHolder();

			// empty layout
			if (!favorite) {
				view = inflater.inflate(R.layout.item_layout_favorite_location_empty, null);
			}
			else {
				view = inflater.inflate(R.layout.item_layout_favorite_location_added, null);
				holder.container = (LinearLayout) view.findViewById(R.id.container);
				holder.nameText = (TextView) view.findViewById(R.id.nameText);		
				holder.detailText = (TextView) view.findViewById(R.id.detailText);
			}

			view.setTag(holder);
		}	
		// recycled view
		else {
			view = convertView;
			holder = (ViewHolder) view.getTag();
		}

		// Empty rows never get a click listener, because a view from the empty layout is only ever
		// bound to empty slots.
		if (favorite) {
			holder.container.setVisibility(View.VISIBLE);
			holder.nameText.setText(favoriteModel.locationName);
			
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					LocationImpl locationImpl = new LocationImpl((float) favoriteModel.latitude, (float) favoriteModel.longitude);
					listener.onLocationSelected(locationImpl);
				}
			});

			// geocoderName must not be null. While it stays empty, updateFavoriteAddress is called
			// again on every bind of this slot.
			if (!favoriteModel.geocoderName.equals("")) {
				holder.detailText.setText(favoriteModel.geocoderName);
				holder.detailText.setVisibility(View.VISIBLE);
			} else {
				holder.detailText.setVisibility(View.GONE);
				favoriteManager.updateFavoriteAddress(favoriteModel, position);
			}
		}

		return view;
	}

	public class ViewHolder {
		public LinearLayout container;
		public TextView nameText;
		public TextView detailText;
	}

	public interface Listener {
		public void onLocationSelected(LocationImpl locationImpl);
	}

}
