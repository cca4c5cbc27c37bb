/*
 * Runs one of two UI jobs picked by kind: 0 redraws the route map from a route listener's
 * presenter, and any other kind hides the route activity's layout. The target must fit the kind,
 * or the cast in run fails.
 */
package hlt.tvis.Shortcut;

import android.view.View;

import com.google.android.gms.maps.model.MarkerOptions;

public final class RouteDrawRunnable implements Runnable {

	public final int kind;
	public final Object target;

	public RouteDrawRunnable(Object obj, int kind) {
		this.kind = kind;
		target = obj;
	}

	@Override
	public final void run() {
		switch (kind) {
		case 0:
			ShortcutBangkokRoutePresenterImpl presenter = ((BangkokRouteListener) target).presenter;
			// Clearing first stops earlier routes and markers from piling up. The line is drawn
			// only when route options exist, but both markers are always added.
			presenter.map.clear();
			if (presenter.routeOptions != null) {
				presenter.map.addPolyline(presenter.routeOptions);
			}
			MarkerOptions startOptions = new MarkerOptions();
			startOptions.position(presenter.userLocation);
			startOptions.icon(presenter.userIcon);
			startOptions.draggable(false);
			presenter.map.addMarker(startOptions);
			MarkerOptions endOptions = new MarkerOptions();
			endOptions.position(presenter.destination);
			endOptions.icon(presenter.destinationIcon);
			endOptions.draggable(false);
			presenter.map.addMarker(endOptions);
			presenter.view.onRouteReady();
			break;
		default:
			((ShortcutBangkokRouteActivity) target).layout.setVisibility(View.GONE);
		}

	}
}
