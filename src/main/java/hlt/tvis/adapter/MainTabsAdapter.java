/*
 * Supplies a pager with four fixed tabs: main menu, around, favorites and settings, each with a
 * title from string resources and an icon resource. The fragments are created once in the
 * constructor and kept in tabs, so getItem returns the same instance for a position on every call.
 * The context must be an AppCompatActivity, because its support fragment manager is passed to the
 * superclass; any other Context fails the cast.
 */
package hlt.tvis.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import hlt.tvis.Around.AroundFragment;
import hlt.tvis.Favorite.FavoriteFragment;
import hlt.tvis.MainMenu.MainMenuFragment;
import hlt.tvis.R;
import hlt.tvis.Settings.SettingsActivity;

import java.util.ArrayList;

public class MainTabsAdapter extends FragmentPagerAdapter {

    /**
     * Holds one tab's fragment together with its title and the drawable resource shown by
     * getTabView.
     */
    public class MainFragment {
        public final Fragment fragment;
        public final String title;
        public final int iconRes;

        public MainFragment(Fragment fragment, String title, int iconRes) {
            this.fragment = fragment;
            this.title = title;
            this.iconRes = iconRes;
        }
    }

    public final ArrayList<MainFragment> tabs = new ArrayList<>();

    public final Context context;

    public MainTabsAdapter(Context context) {
        super(((AppCompatActivity)context).getSupportFragmentManager());
        this.context = context;
        // The order of these adds fixes the positions: 0 main, 1 around, 2 favorites, 3 settings.
        // getItem, getPageTitle, getTabView and isAroundTab all index this list, and an
        // out-of-range position throws IndexOutOfBoundsException.
        this.tabs.add(
                new MainFragment(
                        new MainMenuFragment(),
                        context.getResources().getString(R.string.section_main),
                        R.drawable.home_icon
                )
        );
        this.tabs.add(
                new MainFragment(
                        new AroundFragment(),
                        context.getResources().getString(R.string.section_around),
                        R.drawable.around_icon
                )
        );
        this.tabs.add(
                new MainFragment(
                        new FavoriteFragment(),
                        context.getResources().getString(R.string.section_fav),
                        R.drawable.fav_active_icon)
        );
        this.tabs.add(
                new MainFragment(
                        new SettingsActivity(),
                        context.getResources().getString(R.string.section_settings),
                        R.drawable.settings_icon
                )
        );
    }

    @Override
    public final Fragment getItem(int position) {
        return this.tabs.get(position).fragment;
    }

    @Override
    public final int getCount() {
        return this.tabs.size();
    }

    public final boolean isAroundTab(int position) {
        // This is true when the tab fragment's runtime class is AroundFragment or one of its
        // superclasses, because the check runs from the fragment's class toward AroundFragment.
        return this.tabs.get(position).fragment.getClass().isAssignableFrom(AroundFragment.class);
    }

    public final String getPageTitle(int position) {
        return this.tabs.get(position).title;
    }

    /**
     * Inflates a fresh tab view that shows only the icon. The title is not set here, so callers
     * that want a text label get it from getPageTitle.
     */
    public final View getTabView(int i) {
        View view = View.inflate(this.context, R.layout.main_tab, null);
        ImageView image = (ImageView) view.findViewById(R.id.main_tab_img);
        image.setImageDrawable(this.context.getDrawable(this.tabs.get(i).iconRes));
        return view;
    }
}
