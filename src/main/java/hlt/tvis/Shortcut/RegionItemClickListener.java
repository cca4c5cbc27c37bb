/*
 * Maps a tapped row of the region shortcut list to a bundled image and opens the image viewer on
 * it. No URL is passed, so the viewer shows the local drawable.
 */
package hlt.tvis.Shortcut;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import hlt.tvis.R;

class RegionItemClickListener implements AdapterView.OnItemClickListener {

	public final ShortcutRegionFragment fragment;

	public RegionItemClickListener(ShortcutRegionFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		ShortcutRegionPresenterImpl presenter = fragment.presenter;
		
		int drawable;
        // Only positions 1, 2, 4, 5, 7 and 8 have an image; any other position, such as 0, 3 or 6,
        // sends resource id 0 to the viewer.
        switch (position)
        {
        case 1:
            drawable = R.drawable.region_item_1;
            break;

        case 2:
            drawable = R.drawable.region_item_2;
            break;

        case 4:
            drawable = R.drawable.region_item_4;
            break;

        case 5:
            drawable = R.drawable.region_item_5;
            break;

        case 7:
            drawable = R.drawable.region_item_7;
            break;

        case 8:
            drawable = R.drawable.region_item_8;
            break;

        default:
            drawable = 0;
            break;
        }
        
		Intent intent = new Intent(presenter.view.getContext(), ShortcutImageViewerActivity.class);
		Bundle bundle = new Bundle();
		// A null URL makes the viewer take its image from the "res" extra instead of loading one.
		bundle.putString("url", null);
		bundle.putInt("res", drawable);
		intent.putExtras(bundle);
		presenter.view.getContext().startActivity(intent);
	}
}
