package hlt.tvis.Shortcut;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

/**
 * Maps a tapped region row to a bundled drawable and opens it in the image viewer.
 */
class ShortcutRegionFragment$1 implements android.widget.AdapterView.OnItemClickListener {

	public final ShortcutRegionFragment fragment;

	public ShortcutRegionFragment$1(ShortcutRegionFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		ShortcutRegionPresenterImpl presenter = fragment.presenter;
		
		// Only rows 1, 2, 4, 5, 7 and 8 have an image. Every other position passes 0 as "res".
		int drawable;
        switch (position)
        {
        case 1:
            drawable = 2131231011;
            break;

        case 2:
            drawable = 2131230933;
            break;

        case 4:
            drawable = 2131231006;
            break;

        case 5:
            drawable = 2131230932;
            break;

        case 7:
            drawable = 2131231014;
            break;

        case 8:
            drawable = 2131230934;
            break;

        default:
            drawable = 0;
            break;
        }
        
		Intent intent = new Intent(presenter.view.getContext(), ShortcutImageViewerActivity.class);
		Bundle bundle = new Bundle();
		// A null "url" makes the viewer take its bundled-drawable path using "res".
		bundle.putString("url", null);
		bundle.putInt("res", drawable);
		intent.putExtras(bundle);
		presenter.view.getContext().startActivity(intent);
	}
}
