/*
 * Keeps a TabHost and a ViewPager in step, with one pager page per tab. The constructor registers
 * this object as the pager's adapter and as both change listeners. addTab appends the fragment
 * class and the tab in the same order, so a tab's index equals its page position. A tab change
 * moves the pager to that index, and a selected page moves the tab.
 */
package hlt.tvis.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TabHost;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

/**
 * Pages of a ViewPager under the tabs of a TabHost: choosing a tab shows its page, and paging
 * selects its tab.
 */
public class TabsAdapter extends FragmentStatePagerAdapter
		implements TabHost.OnTabChangeListener, ViewPager.OnPageChangeListener {
	public final Context context;
	public final TabHost tabHost;
	public final ViewPager viewPager;
	public final ArrayList<Class<?>> tabs = new ArrayList<>();

	public TabsAdapter(FragmentActivity activity, TabHost tabHost, ViewPager viewPager) {
		super(activity.getSupportFragmentManager());
		this.context = activity;
		this.tabHost = tabHost;
		this.viewPager = viewPager;
		tabHost.setOnTabChangedListener(this);
		viewPager.setAdapter(this);
		viewPager.addOnPageChangeListener(this);
	}

	public void addTab(TabHost.TabSpec tabSpec, Class<?> fragmentClass) {
		// TabHost needs content for every tab, so an empty View is given. What the user sees comes
		// from the pager.
		tabSpec.setContent(new TabHost.TabContentFactory() {
			@Override
			public View createTabContent(String tag) {
				return new View(context);
			}
		});
		tabs.add(fragmentClass);
		tabHost.addTab(tabSpec);
		// Without this call the pager would keep the old count and not show the new page.
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return tabs.size();
	}

	@Override
	public Fragment getItem(int position) {
		// Each call builds a new fragment from the stored class name, with an empty argument
		// bundle.
		return Fragment.instantiate(context, tabs.get(position).getName(), new Bundle());
	}

	@Override
	public void onTabChanged(String tabId) {
		viewPager.setCurrentItem(tabHost.getCurrentTab());
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		tabHost.setCurrentTab(position);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
