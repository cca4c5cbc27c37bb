/*
 * Lists cameras with a thumbnail, the name, the distance in kilometres, a status icon and
 * alternating row backgrounds. Rows are inflated once and reused through a ViewHolder in the view
 * tag. Each bind formats the distance with TVISUtils.formatDistance, starts a Picasso load of the
 * thumbnail URL, and sets the icon's visibility and the row background from the camera data and
 * the position.
 */
package hlt.tvis.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import hlt.tvis.R;
import hlt.tvis.TVISUtils;
import hlt.tvis.model.CCTV;

import java.util.List;

public class CctvListWithThumbnailAdapter extends BaseAdapter {

	public final LayoutInflater inflater;
	public final List cctvs;
	public final Context context;

	public CctvListWithThumbnailAdapter(Context context, List cctvs) {		
		this.inflater = LayoutInflater.from(context);
		this.context = context;
		this.cctvs = cctvs;
	}

	@Override
	public int getCount() { 
		// A null list gives zero rows, so getView, which reads the list without a null check, is
		// not asked for any.
		if (cctvs != null) return cctvs.size();
		return 0;
	}	
	@Override
	public Object getItem(int i) {
		return null; 
	}
	@Override
	public long getItemId(int i) { return i; }

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		ViewHolder holder;
		if (view == null) {
			view = inflater.inflate(R.layout.item_layout_cctvlist_thumbnail, null);

			holder = new ViewHolder();

			holder.row = (RelativeLayout)view.findViewById( R.id.cctv_row );
			
			holder.nameText = (TextView)view.findViewById(R.id.cctv_name);
			holder.distanceText = (TextView)view.findViewById(R.id.distanceText);
			holder.statusIcon = (ImageView)view.findViewById(R.id.statusIcon);
			holder.thumbnail = (ImageView)view.findViewById(R.id.thumbnail);

			view.setTag(holder);			
		} else {
			holder = (ViewHolder) view.getTag();
		}

		CCTV cctv = (CCTV)cctvs.get(i);		
		holder.nameText.setText(cctv.name);

		// The formatted number is followed by a space and the localized kilometre string.
		String distance = TVISUtils.formatDistance(cctv.distance) 
				+ " "  + context.getString(R.string.kilometer);

		holder.distanceText.setText(distance);

		// the thumbnail is always fetched fresh, bypassing the caches
		holder.thumbnail.setImageDrawable(null);
		RequestCreator requestCreator = Picasso.get().load(cctv.thumbnailUrl);        	
		requestCreator.networkPolicy(NetworkPolicy.NO_CACHE);
		requestCreator.memoryPolicy(MemoryPolicy.NO_STORE);
		// No callback is passed, so a failed load leaves the thumbnail empty.
		requestCreator.into(holder.thumbnail, null);

		// The icon is hidden only when the camera has no stream and its refreshJpgUrl is empty;
		// that URL must be non-null for equals.
		if (!cctv.stream && cctv.refreshJpgUrl.equals("")) {
			holder.statusIcon.setVisibility(View.GONE);
		} else {
			holder.statusIcon.setVisibility(View.VISIBLE);
		}

		// Even positions take background 01 and odd ones background 02, so rows 0, 2 and 4 match
		// and rows 1 and 3 match. The background is set on every bind because a reused row may
		// carry the other one.
		if (i%2 == 0)
			holder.row.setBackgroundResource( R.drawable.row_background_01 );
		else
			holder.row.setBackgroundResource( R.drawable.row_background_02 );
		
		return view;
	}

	public class ViewHolder {
		public RelativeLayout row;
		public TextView nameText;
		public TextView distanceText;
		public ImageView thumbnail;
		public ImageView statusIcon;
	}

}
