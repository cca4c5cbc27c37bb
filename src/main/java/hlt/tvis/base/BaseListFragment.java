/*
 * List fragment base that sends a screen-view hit named after its concrete subclass and then
 * builds ListFragment's standard list layout. Because onCreateView is final, subclasses cannot
 * replace that layout through it and must work with the default list.
 */
package hlt.tvis.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.ListFragment;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import hlt.tvis.bootstrap.Bootstrap;

public class BaseListFragment extends ListFragment{
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        String screenName = getClass().getSimpleName();

        // [START screen_view_hit_new]
        Tracker t = ((Bootstrap) requireActivity().getApplication()).getTracker();
        t.set("&cd", screenName);
        t.send(new HitBuilders.ScreenViewBuilder().build());
        // [END screen_view_hit_new]
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
