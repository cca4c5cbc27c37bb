/*
 * Shows cameras from a list of CCTV objects, one row each with the camera's name and a status
 * icon. Rows are inflated once and reused through a ViewHolder in the view tag. The icon is hidden
 * only when the camera has its stream flag unset and an empty refresh-image URL.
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

import hlt.tvis.R;
import hlt.tvis.model.CCTV;

import java.util.List;

public class CctvListAdapter extends BaseAdapter {
	/**
	 * A raw List; each element must be a CCTV, or the cast in getView throws.
	 */
	public final List cctvs;
	public final LayoutInflater inflater;
	
	public CctvListAdapter(Context context, List cctvs) {
		this.cctvs = cctvs;
		this.inflater = LayoutInflater.from(context);
	}
	
	@Override
	public int getCount() { return cctvs.size(); }	
	@Override
	public Object getItem(int i) { return null; }
	@Override
	public long getItemId(int i) { return i; }
	
	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		ViewHolder holder;
		if (view == null) {
			view = inflater.inflate(
					R.layout.item_layout_cctvlist, null);
			
			holder = new ViewHolder();
			
			RelativeLayout cctvLayout = (RelativeLayout)view.findViewById(R.id.cctv_row);
			holder.nameText = (TextView)view.findViewById(R.id.cctv_name);
			holder.statusIcon = (ImageView)view.findViewById(R.id.statusIcon);
			
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		
		CCTV cctv = (CCTV) cctvs.get(i);		
		holder.nameText.setText(cctv.name);
		
		// Visibility is set in both branches because a reused row may still show the icon state of
		// its earlier camera. refreshJpgUrl must not be null, since equals is called on it.
		if (!cctv.stream && cctv.refreshJpgUrl.equals("")) {
			holder.statusIcon.setVisibility(View.GONE);
		} else {
			holder.statusIcon.setVisibility(View.VISIBLE);
		}
		
		return view;
	}
	
	public class ViewHolder {
		public TextView nameText;
		public ImageView statusIcon;
	}
	
}
