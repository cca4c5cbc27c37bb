/*
 * The shortcut presenter needs only a context from its screen, which it uses to build and style
 * the tabs.
 */
package hlt.tvis.Shortcut;

import android.content.Context;

interface ShortcutView {

	Context getContext();

}
