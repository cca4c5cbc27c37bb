package hlt.tvis.base;

import android.os.Bundle;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Abstract Fragment that reuses its root view and lets subclasses inflate and bind it
 */
public abstract class AbstractFragment extends Fragment {
    /**
     * Kept across onCreateView calls, so the previous view can be returned when inflation throws.
     */
    public View rootView;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        // A view can have only one parent, so detach the old root before the container attaches a
        // view again.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        // Order: inflate, then bind in onRootViewReady, then onAfterInflate.
        try {
            rootView = inflateView(inflater, container, savedInstanceState);
            onRootViewReady(rootView);
            onAfterInflate();
        } catch (InflateException e) {
            /* keep the existing view and return it as it is */
        }
        // After an InflateException, rootView keeps its previous value (null on the first call),
        // and both callbacks are skipped.
        return rootView;
    }
	
	public abstract View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);
	
	public abstract void onRootViewReady(View rootView);
	
	public abstract void onAfterInflate();
}
