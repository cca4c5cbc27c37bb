/*
 * Turns taps in the favorites list adapter into navigation, dialogs or a change of the user's
 * location, always working through the shared FavoritePresenterImpl. Item taps send the whole
 * favorites array as JSON, with the tapped index, to TrafficResultActivity. Location taps act on
 * the slot when it is marked favorite and otherwise show the add-place dialog. Road taps build a
 * contact dialog and leave the road id in presenter.roadId, where RoadContactCallListener later
 * reads it. Delete taps ask for confirmation and hand the road to RemoveRoadConfirmListener.
 */
package hlt.tvis.Favorite;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import hlt.tvis.R;
import hlt.tvis.TVISUtils;
import hlt.tvis.TrafficResultActivity;
import hlt.tvis.adapter.FavoriteAdapter;
import hlt.tvis.manager.UserLocationManager;
import hlt.tvis.model.FavoriteModel;
import hlt.tvis.model.LocationImpl;

import org.json.JSONException;
import org.json.JSONObject;

class FavoriteItemListener implements FavoriteAdapter.FavoriteListener {
    public final FavoritePresenterImpl presenter;

    public FavoriteItemListener(FavoritePresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFavoriteItemClick(int index) {
        Intent trafficResultIntent = new Intent(presenter.view.getContext(), TrafficResultActivity.class);
        Bundle bundle = new Bundle();
        // The full array is serialized, not just the tapped entry, so presenter.favorites must
        // already be set; toString is called on it directly.
        bundle.putString("json", presenter.favorites.toString());
        bundle.putInt("index", index);
        bundle.putBoolean("next", true);
        trafficResultIntent.putExtras(bundle);
        presenter.view.getContext().startActivity(trafficResultIntent);
    }

    @Override
    public void onLocationButtonClick(int index) {
        FavoriteModel favoriteModel = presenter.favoriteManager.getFavorite(index);
        // The favorite flag tells whether the slot already holds a place: if it does,
        // FavoriteAddPlaceActivity opens for the same index, and if not, the add-place dialog
        // offers to create one.
        if (favoriteModel.favorite) {
            Intent favoriteAddPlaceActivityIntent = new Intent(presenter.view.getContext(), FavoriteAddPlaceActivity.class);
            favoriteAddPlaceActivityIntent.putExtra("index", index);
            presenter.view.getContext().startActivity(favoriteAddPlaceActivityIntent);
        } else {
            FavoritePresenterImpl.showAddPlaceDialog(presenter, index);
        }
    }

    @Override
    public void onLocationRowClick(int index) {
        FavoriteModel favoriteModel = presenter.favoriteManager.getFavorite(index);
        if (favoriteModel.favorite) {
            // Current-location mode is switched off before saving, so the favorite's coordinates
            // become the user's location. Doubles are narrowed to float, which keeps about seven
            // significant digits. For example, 13.756331 survives, but further digits are lost.
            // redirectListener must be set before this tap.
            UserLocationManager manager = UserLocationManager.getInstance(presenter.view.getContext());
            LocationImpl location = new LocationImpl((float) favoriteModel.latitude, (float) favoriteModel.longitude);
            manager.useCurrentLocation = false;
            manager.saveLocation(location, false);
            manager.updateLocation(location, false);
            presenter.redirectListener.onFavoriteRedirect();
        } else {
            FavoritePresenterImpl.showAddPlaceDialog(presenter, index);
        }
    }

    @Override
    public void onRoadClick(final JSONObject road) {
        // A plain Dialog with a custom layout is used, so there is no title bar and the window
        // size is set below.
        final Dialog dialog = new Dialog(presenter.view.getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_road_contact);
        // The font is loaded again from the asset path named in the fontPath string resource on
        // every road tap.
        Typeface typeface = Typeface.createFromAsset(presenter.view.getContext().getAssets(), presenter.view.getContext().getResources().getString(R.string.fontPath));
        try {
            // The id is kept on the shared presenter because RoadContactCallListener reads it from
            // there and dials it as the number.
            presenter.roadId = road.getString("roadid");
            String name = road.getString("name");

            TextView title = dialog.findViewById(R.id.title);
            title.setTypeface(typeface);
            title.setText(name);

            LinearLayout inPanel = dialog.findViewById(R.id.inPanel);
            LinearLayout outPanel = dialog.findViewById(R.id.outPanel);

            TextView tvinTop = dialog.findViewById(R.id.tvinTop);
            TextView tvin = dialog.findViewById(R.id.tvin);
            TextView tvoutTop = dialog.findViewById(R.id.tvoutTop);
            TextView tvout = dialog.findViewById(R.id.tvout);
            // Each direction panel is filled only when its key exists. Otherwise it is set to GONE
            // so it takes no space, so a road with only "in" shows a single panel.
            if (road.has("in")) {
                tvin.setText(road.getString("in"));
                tvinTop.setTypeface(typeface);
                tvin.setTypeface(typeface);
            } else {
                inPanel.setVisibility(View.GONE);
            }
            if (road.has("out")) {
                tvout.setText(road.getString("out"));
                tvoutTop.setTypeface(typeface);
                tvout.setTypeface(typeface);
            } else {
                outPanel.setVisibility(View.GONE);
            }


        } catch (JSONException e) {
            // On a parse error the message is shown, but the code below still wires and shows the
            // dialog with whatever fields were filled before the failure.
            TVISUtils.showMessage((Activity) presenter.view.getContext(), presenter.view.getContext().getString(R.string.error_get_road_contact));
            e.printStackTrace();
        }
        // The buttons are wired outside the try so that the dialog can always be dismissed, even
        // after a parse error.
        TextView cancel = dialog.findViewById(R.id.cancel);
        cancel.setOnClickListener(new RoadContactCancelListener(dialog));
        ImageView call = dialog.findViewById(R.id.call);
        call.setOnClickListener(new RoadContactCallListener(presenter, dialog));

        // The current window attributes are copied first so that only width and height change:
        // full width, with height fitting the content. The show itself is then posted to the UI
        // thread through RoadContactShowRunnable.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(layoutParams);

        ((Activity) presenter.view.getContext()).runOnUiThread(new RoadContactShowRunnable(dialog));
    }

    @Override
    public void onAddClick() {
        // The add button starts FavoriteAddRoadActivity with no extras.
        Intent favoriteAddRoadActivityIntent = new Intent(presenter.view.getContext(), FavoriteAddRoadActivity.class);
        presenter.view.getContext().startActivity(favoriteAddRoadActivityIntent);
    }

    @Override
    public void onFavoriteDelete(JSONObject road) {
        try {
            // The name is read first. If "name" is missing, the JSONException skips the whole
            // dialog and only the stack trace is printed.
            final String roadName = road.getString("name");
            AlertDialog.Builder builder = new AlertDialog.Builder(presenter.view.getContext());
            builder.setTitle(R.string.cutroad_title);
            builder.setMessage(presenter.view.getContext().getString(R.string.data_favorite_cutroadbody, roadName));
            builder.setNegativeButton(R.string.btn_dialog_cancel, new RemoveRoadCancelListener());
            // The confirm button reuses the cutroad title string as its label. It gets this
            // listener so that RemoveRoadConfirmListener can reach the presenter through it.
            builder.setPositiveButton(R.string.cutroad_title, new RemoveRoadConfirmListener(this, road));
            builder.create();
            builder.show();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
