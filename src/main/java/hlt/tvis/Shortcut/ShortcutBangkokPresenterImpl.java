/*
 * Fetches the Bangkok shortcut list for the user's current location and gives it to the view as an
 * adapter. The service address depends on the host activity's listScheme flag, so the view's
 * context must be a ShortcutActivity whose presenter has already read its intent. Parse and
 * network failures both go to showToast with a connection message.
 */
package hlt.tvis.Shortcut;

import hlt.tvis.R;
import hlt.tvis.adapter.ShortcutBangkokAdapter;
import hlt.tvis.bootstrap.Bootstrap;
import hlt.tvis.client.ApiClient;
import hlt.tvis.client.ApiClientImpl;
import hlt.tvis.form.ShortcutBangkokForm;
import hlt.tvis.manager.UserLocationManager;
import hlt.tvis.model.LocationImpl;
import hlt.tvis.response.ShortcutBangkokResponse;

import org.json.JSONArray;
import org.json.JSONException;

public class ShortcutBangkokPresenterImpl implements ShortcutBangkokPresenter {

    public final ShortcutBangkokView view;
    /**
     * Last list received, replaced on every successful load.
     */
    public JSONArray array;

    public ShortcutBangkokPresenterImpl(ShortcutBangkokView view) {
        this.view = view;
    }


    public void loadList() {
        String url;
        // The cast requires the fragment to be hosted by ShortcutActivity.
        ShortcutActivity activity = (ShortcutActivity) view.getContext();
        if (activity.presenter.listScheme) {
            url = view.getContext().getString(R.string.service_shortcut_bangkok_expand_list);
        } else {
            url = view.getContext().getString(R.string.service_shortcut_bangkok_list);
        }
        UserLocationManager userLocationManager = UserLocationManager.getInstance(view.getContext());
        LocationImpl location = userLocationManager.loadCurrentLocation();

        ShortcutBangkokForm form = new ShortcutBangkokForm();
        form.url = url;
        form.latitude = location.latitude;
        form.longitude = location.longitude;

        ApiClientImpl client = new ApiClientImpl();
        // The location is appended with "&", so the resource address must already carry a query
        // string.
        client.sendRequest(form.url + "&latitude=" + form.latitude + "&longitude=" + form.longitude, null, new ApiClient.Listener() {
            @Override
            public void onSuccess(String response) {
                try {
                    ShortcutBangkokResponse bangkokResponse = new ShortcutBangkokResponse(response);
                    array = bangkokResponse.data;
                    // The adapter is built with the application context from Bootstrap, not with
                    // the view's context.
                    view.setAdapter(new ShortcutBangkokAdapter(Bootstrap.appContext, array));
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.showToast(view.getContext().getResources().getString(R.string.error_connection));
                }
            }

            @Override
            public void onError(String message) {
                view.showToast(view.getContext().getResources().getString(R.string.error_connection));
            }
        });

    }
}
