/*
 * Shows the region shortcut list, filled from a JSON array in a raw resource. onCreateView creates
 * the presenter. Android then calls onViewCreated, which uses that presenter's view to read the
 * resource, prepares the regions through the presenter class and installs the adapter. Taps go to
 * RegionItemClickListener.
 */
package hlt.tvis.Shortcut;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import hlt.tvis.R;
import hlt.tvis.adapter.ShortcutRegionListAdapter;
import hlt.tvis.base.BaseFragment;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;

import org.json.JSONArray;

public class ShortcutRegionFragment extends BaseFragment implements
		ShortcutRegionView {

	public ShortcutRegionPresenterImpl presenter;

	public ListView listView;

	@Override
	public final void onViewCreated(View v, Bundle savedInstanceState) {
		listView = (ListView) v.findViewById(R.id.shortcutregion_list);
		listView.setDividerHeight(0);
		listView.setOnItemClickListener(new RegionItemClickListener(this));

		// Read the region list from the raw JSON resource
		ShortcutRegionView regionView = presenter.view;
		JSONArray array = new JSONArray();
		// The stream is closed in the finally block whatever happens while reading or parsing.
		InputStream stream = regionView.getContext().getResources().openRawResource(R.raw.shortcut_regions);
		Writer writer = new StringWriter();
		char[] buffer = new char[1024];
		try {
			Reader reader = new BufferedReader(new InputStreamReader(stream, "UTF-8"));
			int read;
			// Copies the UTF-8 text into a string in chunks of up to 1024 characters until read
			// returns -1 at the end of the stream.
			while ((read = reader.read(buffer)) != -1) {
				writer.write(buffer, 0, read);
			}
			JSONArray regions = new JSONArray(writer.toString());
			// Entries are copied one by one. getJSONObject throws if an element is not an object;
			// that error, like any other, is caught below and leaves the list without an adapter.
			for (int i = 0; i < regions.length(); i++) {
				array.put(regions.getJSONObject(i));
			}
			JSONArray prepared = ShortcutRegionPresenterImpl.prepareRegions(array);
			regionView.setAdapter(new ShortcutRegionListAdapter(
					(Activity) regionView.getContext(), prepared));
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				stream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		presenter = new ShortcutRegionPresenterImpl(this);
		View rootView = inflater.inflate(R.layout.fragment_list,
				container, false);
		return rootView;
	}

	@Override
	public final void setAdapter(ShortcutRegionListAdapter adapter) {
		listView.setAdapter(adapter);
	}

}
