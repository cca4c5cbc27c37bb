// Stand-in for the Google Maps SDK's SupportMapFragment: a plain view that hands a GoogleMap
// stand-in to its callbacks on the main thread once the view exists.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class SupportMapFragment extends Fragment {
    private final List<OnMapReadyCallback> pending = new ArrayList<>();
    private GoogleMap map;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Sizes the map to the whole display; the real map takes the size of its own view, which
        // can be smaller.
        int width = view.getResources().getDisplayMetrics().widthPixels;
        int height = view.getResources().getDisplayMetrics().heightPixels;
        map = new GoogleMap(width, height);
        deliver();
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        pending.add(callback);
        if (map != null) {
            deliver();
        }
    }

    private void deliver() {
        new Handler(Looper.getMainLooper()).post(() -> {
            List<OnMapReadyCallback> callbacks = new ArrayList<>(pending);
            pending.clear();
            for (OnMapReadyCallback callback : callbacks) {
                callback.onMapReady(map);
            }
        });
    }
}
