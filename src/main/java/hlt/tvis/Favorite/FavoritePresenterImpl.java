/*
 * Holds the state that the favorites screen's listeners share: the view, the favorite and road
 * managers, the current roads array, the adapter listener, the road id chosen in the contact
 * dialog, and the redirect listener. Only view is set here. The other fields are public and stay
 * null until something assigns them. The class also builds the add-place dialog and places phone
 * calls.
 */
package hlt.tvis.Favorite;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.core.content.ContextCompat;

import hlt.tvis.R;
import hlt.tvis.adapter.FavoriteAdapter;
import hlt.tvis.manager.FavoriteManager;
import hlt.tvis.manager.FavoriteRoadManager;

import org.json.JSONArray;

class FavoritePresenterImpl implements FavoritePresenter {
    public final FavoriteView view;
    public FavoriteManager favoriteManager;
    public FavoriteRoadManager roadManager;
    public JSONArray favorites;
    public FavoriteAdapter.FavoriteListener favoriteListener;
    public String roadId;
    public FavoriteFragment.OnFavoriteRedirectListener redirectListener;


    public FavoritePresenterImpl(FavoriteView view) {
        this.view = view;
    }

    /**
     * This method is static and takes the presenter explicitly, so listeners can call it with the
     * presenter they hold.
     */
    public static void showAddPlaceDialog(FavoritePresenterImpl presenter, int index) {
        FavoriteView view = presenter.view;
        AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
        builder.setTitle(view.getContext().getString(R.string.no_favorite_title));
        builder.setMessage(view.getContext().getString(R.string.no_favorite_text));
        builder.setNegativeButton(R.string.cancel, new AddPlaceCancelListener());
        builder.setPositiveButton(R.string.add, new AddPlaceConfirmListener(presenter, index));
        builder.create();
        builder.show();
    }

    public void callNumber(String number) {
        final Intent callIntent = new Intent(Intent.ACTION_CALL);
        // The URI is the phone string resource with the number appended. A null number would be
        // appended as the text "null".
        callIntent.setData(Uri.parse(view.getContext().getString(R.string.phone) + number));
        callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Without the CALL_PHONE grant the call is skipped without notice. RoadContactCallListener
        // checks the permission and requests it before calling this.
        if (ContextCompat.checkSelfPermission(view.getContext(), Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            view.getContext().startActivity(callIntent);
        }
    }
}
