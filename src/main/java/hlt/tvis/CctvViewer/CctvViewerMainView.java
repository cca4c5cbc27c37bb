/*
 * What the main presenter needs from its screen: a context and the next and previous control
 * switches.
 */
package hlt.tvis.CctvViewer;

import android.content.Context;

public interface CctvViewerMainView {
    Context getContext();

    void setNextEnabled(boolean enabled);

    void setPrevEnabled(boolean enabled);
}
