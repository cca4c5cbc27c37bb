/*
 * Sends a screen-view hit named after the runtime class, so each subclass reports its own name. It
 * creates no view because onCreateView returns null.
 */
package hlt.tvis.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import hlt.tvis.bootstrap.Bootstrap;

public class BaseFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        String screenName = getClass().getSimpleName();

        // [START screen_view_hit_new]
        Tracker t = ((Bootstrap) requireActivity().getApplication()).getTracker();
        // &cd is the tracker's screen-name field; an anonymous subclass would report an empty name
        // here.
        t.set("&cd", screenName);
        t.send(new HitBuilders.ScreenViewBuilder().build());
        // [END screen_view_hit_new]
        return null;
    }
}
