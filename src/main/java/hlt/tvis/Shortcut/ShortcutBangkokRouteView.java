/*
 * Callbacks the Bangkok route presenter uses to update its screen and close it.
 */
package hlt.tvis.Shortcut;

import android.content.Context;

interface ShortcutBangkokRouteView {

	void showToast(String message);

	void showTitle(String routeName);

	void onRouteReady();

	Context getContext();

	void finish();

}
