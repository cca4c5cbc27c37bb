/*
 * Adapts a JSON array of roads to list rows. getCount and getItem read the array directly, and
 * getView reuses the recycled row or inflates a new one, then builds a Traffic from object i and
 * shows its roadName.
 */
package hlt.tvis.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import hlt.tvis.R;
import hlt.tvis.model.Traffic;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Rows of the nearest roads: each shows the road's name.
 */
public class TrafficAdapter extends BaseAdapter {
	public final LayoutInflater inflater;
	public final JSONArray roads;

	public TrafficAdapter(Context context, JSONArray roads) {
		this.inflater = LayoutInflater.from(context);
		this.roads = roads;
	}

	@Override
	public int getCount() { return roads.length(); }

	@Override
	public Object getItem(int i) { return roads.opt(i); }

	@Override
	public long getItemId(int i) { return i; }

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		if (view == null) {
			view = inflater.inflate(R.layout.item_layout_traffic, null);
		}
		try {
			// If element i is not a JSON object, the exception is printed and the row keeps its
			// earlier text, such as a recycled row's old name.
			Traffic traffic = new Traffic(roads.getJSONObject(i));
			((TextView) view.findViewById(R.id.nameroads)).setText(traffic.roadName);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return view;
	}
}
