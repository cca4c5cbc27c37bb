/*
 * Opens a detail screen for a tapped row of the Bangkok shortcut list, passing that row's JSON
 * object as a string extra under the key "json".
 */
package hlt.tvis.Shortcut;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import hlt.tvis.R;
import hlt.tvis.TVISUtils;

import org.json.JSONException;

public final class BangkokItemClickListener implements AdapterView.OnItemClickListener {

	public final ShortcutBangkokFragment fragment;

	public BangkokItemClickListener(ShortcutBangkokFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position,
			long id) {
		ShortcutBangkokPresenterImpl presenter = fragment.presenter;
		ShortcutBangkokView bangkokView = presenter.view;
		Intent intent = new Intent(bangkokView.getContext(), ShortcutBangkokDetailActivity.class);
		Bundle bundle = new Bundle();
		try {
			// The row position indexes the presenter's array directly, so list rows must match
			// array entries one to one. A missing or non-object entry throws JSONException, and a
			// failure message is shown instead of opening the screen.
			bundle.putString("json", presenter.array.getJSONObject(position).toString());
			intent.putExtras(bundle);
			bangkokView.getContext().startActivity(intent);
		} catch (JSONException e) {
			TVISUtils.showMessage((Activity) bangkokView.getContext(),
					bangkokView.getContext().getString(R.string.shortcut_open_failed));
			e.printStackTrace();
		}
	}
}
