/*
 * Fragment that shows the user's favorites list. Android calls onAttach, onCreateView,
 * onViewCreated and onResume in that order, and the code depends on that order. onAttach stores
 * the host as the redirect listener, onCreateView creates the presenter, onViewCreated finds the
 * list and passes the listener to the presenter, and onResume reloads both favorite stores and
 * rebuilds the adapter. The fragment also requests call-phone permission for the presenter and
 * places the call once the permission is granted.
 */
package hlt.tvis.Favorite;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import hlt.tvis.R;
import hlt.tvis.adapter.FavoriteAdapter;
import hlt.tvis.base.BaseFragment;
import hlt.tvis.manager.FavoriteManager;
import hlt.tvis.manager.FavoriteRoadManager;

public class FavoriteFragment extends BaseFragment implements FavoriteView {
  public FavoritePresenterImpl presenter;
  public ListView listView;

  public FavoriteFragment() {
  }

  public interface OnFavoriteRedirectListener {
    void onFavoriteRedirect();
  }

  /**
   * The listener is static, so every instance shares it; each onAttach overwrites it with the
   * newest host.
   */
  public static OnFavoriteRedirectListener redirectListener = null;

  @Override
  public final void setAdapter(FavoriteAdapter adapter) {
    listView.setAdapter(adapter);
  }

  @Override
  public final void onResume(){
    super.onResume();
    FavoriteView view = presenter.view;
    // Both stores are recreated and reloaded on every resume, so the list reflects whatever is
    // saved at that moment.
    presenter.favoriteManager = new FavoriteManager(view.getContext());
    presenter.roadManager = new FavoriteRoadManager(view.getContext());
    presenter.favoriteManager.load();
    FavoriteRoadManager roadManager = presenter.roadManager;
    roadManager.load();
    // The list rows come from the road manager's roads; the favorite manager is passed to the
    // adapter alongside them.
    presenter.favorites = roadManager.roads;
    presenter.favoriteListener = new FavoriteItemListener(presenter);
    view.setAdapter(new FavoriteAdapter((Activity) view.getContext(), presenter.favorites, presenter.favoriteManager, presenter.favoriteListener));
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_favorite, container, false);

    presenter = new FavoritePresenterImpl(this);

    return view;
  }

  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {
    this.listView = (ListView) view.findViewById(R.id.list_view);
    listView.setDivider(requireActivity().getResources().getDrawable(R.drawable.delimiter1));
    // This relies on onAttach having run first; the presenter receives the same static listener.
    presenter.redirectListener = redirectListener;
  }


  /**
   * The activity containing this fragment must implement
   * {@link OnFavoriteRedirectListener}.
   */

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    try {
      // The cast fails if the host does not implement the interface, and the rethrown exception
      // names the host.
      redirectListener = (OnFavoriteRedirectListener) context;
    } catch (ClassCastException e) {
      throw new ClassCastException(context.toString()
              + " must implement OnFavoriteRedirectListener");
    }
  }

  @Override
  public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    // 7777 must match requestCallPermission. An empty result, as on a cancelled request, does
    // nothing.
    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && requestCode == 7777) {
      // The call is dialed with the presenter's current roadId.
      presenter.callNumber(presenter.roadId);
    }
  }

  @Override
  public final void requestCallPermission() {
    String[] permissions = new String[]{
            Manifest.permission.CALL_PHONE
    };
    // Because the fragment's own requestPermissions is used, the answer comes back to this
    // fragment's onRequestPermissionsResult.
    requestPermissions(permissions, 7777);
  }
}
