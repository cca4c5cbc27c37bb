/*
 * Backs the positive button of the add-place dialog by opening FavoriteAddPlaceActivity for one
 * favorite slot. The slot number it was built with is carried to that activity as the "index"
 * extra.
 */
package hlt.tvis.Favorite;

import android.content.DialogInterface;
import android.content.Intent;

class AddPlaceConfirmListener implements DialogInterface.OnClickListener {
    public final int index;
    public final FavoritePresenterImpl presenter;

    public AddPlaceConfirmListener(FavoritePresenterImpl presenter, int index) {
        this.presenter = presenter;
        this.index = index;
    }

    public void onClick(DialogInterface dialog, int which) {
        // The context comes from the presenter's view, so the view must still be attached when the
        // button is tapped.
        Intent favoriteAddPlaceActivityIntent = new Intent(presenter.view.getContext(), FavoriteAddPlaceActivity.class);
        favoriteAddPlaceActivityIntent.putExtra("index", index);
        presenter.view.getContext().startActivity(favoriteAddPlaceActivityIntent);
    }
}
