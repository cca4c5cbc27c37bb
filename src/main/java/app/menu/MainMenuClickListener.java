/*
 * Sends a main-menu tap to one of two places, chosen by the index fixed at construction. Index 2
 * starts a new rain radar activity. Any other index selects a page of the activity's ViewPager.
 */
package app.menu;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import hlt.tvis.R;
import hlt.tvis.RainRadar.NativeRainActivity;

/**
 * The main menu's buttons: 0 shows the favourites tab, 1 the settings tab, 2 opens the rain radar.
 */
public class MainMenuClickListener implements View.OnClickListener {

    public final Fragment fragment;
    public final int index;

    public MainMenuClickListener(Fragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        if (index == 2) {
            fragment.startActivity(new Intent(fragment.requireActivity(), NativeRainActivity.class));
        } else {
            ViewPager pager = fragment.requireActivity().findViewById(R.id.viewpager);
            // Pages are offset by two from the index. Index 0 selects page 2, and index 1 selects
            // page 3.
            pager.setCurrentItem(index + 2);
        }
    }
}
