/*
 * Builds the two-tab shortcut screen, with Bangkok and region tabs, by wiring a tab host and a
 * view pager into one adapter, and then styles each tab. It also reads a boolean list-scheme flag
 * from the launching intent. The view's context must be a FragmentActivity.
 */
package hlt.tvis.Shortcut;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import hlt.tvis.R;
import hlt.tvis.adapter.TabsAdapter;

public class ShortcutPresenterImpl implements ShortcutPresenter {

	public final ShortcutView view;

	public TabsAdapter tabsAdapter;
	
	public boolean listScheme;

	public ShortcutPresenterImpl(ShortcutView view) {
		this.view = view;
	}

	public final void readListScheme(Intent i) {
		Bundle extras = i.getExtras();
		// Requires the intent to carry extras; a missing "listscheme" key reads as false.
		listScheme = extras.getBoolean("listscheme");
	}
	
	public final void setupTabs(TabHost mTabHost, ViewPager mViewPager) {
		Context context = view.getContext();
		tabsAdapter = new TabsAdapter((FragmentActivity) view
				.getContext(), mTabHost, mViewPager);
		// Each tab uses one localized string as both its tag and its label.
		tabsAdapter.addTab(
				mTabHost.newTabSpec(context
						.getString(R.string.tab_shortcut_bangkok)).setIndicator(
						view.getContext().getString(R.string.tab_shortcut_bangkok)),
				ShortcutBangkokFragment.class);
		tabsAdapter.addTab(
				mTabHost.newTabSpec(context
						.getString(R.string.tab_shortcut_region)).setIndicator(
						view.getContext().getString(R.string.tab_shortcut_region)),
				ShortcutRegionFragment.class);
		TabWidget tbw = (TabWidget) mTabHost.findViewById(android.R.id.tabs);
		// Styling runs over every child of the tab widget after both tabs are added. Each child
		// gets the selector background, the font from assets and black text at 16sp.
		for (int i = 0; i < tbw.getChildCount(); i++) {
			View v = tbw.getChildTabViewAt(i);
			v.setBackgroundResource(R.drawable.tab_indicator_selector);
			Typeface tf = Typeface.createFromAsset(context
					.getAssets(),
					context.getResources()
							.getString(R.string.tab_font_path));
			TextView tv = (TextView) v
					.findViewById(android.R.id.title);
			tv.setTypeface(tf);
			tv.setTextSize(16);
			tv.setTextColor(Color.BLACK);
		}
	}

}
