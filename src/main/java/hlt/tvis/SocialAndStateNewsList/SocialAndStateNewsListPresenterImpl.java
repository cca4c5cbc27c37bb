/*
 * Loads a list of events from a URL given in the launching intent, shows it in the view, and
 * reloads on swipe. loadNews builds a query from the saved location plus a radius and count, taken
 * from preferences or fixed when the list comes from a scheme, and sends it through ApiClientImpl.
 * On success the parsed events become results and a SocialStateAdapter, and the view is updated on
 * the UI thread. Tapping an item opens SocialViewerActivity with the whole results array and the
 * tapped index.
 */
package hlt.tvis.SocialAndStateNewsList;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import hlt.tvis.Settings.SettingsManager;
import hlt.tvis.SocialViewer.SocialViewerActivity;
import hlt.tvis.adapter.SocialStateAdapter;
import hlt.tvis.client.ApiClient;
import hlt.tvis.client.ApiClientImpl;
import hlt.tvis.form.SocialStateForm;
import hlt.tvis.manager.UserLocationManager;
import hlt.tvis.model.LocationImpl;
import hlt.tvis.response.SocialStateResponse;

import org.json.JSONArray;
import org.json.JSONException;

class SocialAndStateNewsListPresenterImpl implements SocialAndStateNewsListPresenter {

    public final Context context;

    public final SocialAndStateNewsListView view;

    /**
     * Set by readArguments from the "listscheme" extra; it switches loadNews to fixed count and
     * radius.
     */
    public boolean isFromScheme = false;

    /**
     * Replaced on each successful load and null before the first; item taps serialize whichever
     * array is current.
     */
    public JSONArray results;
    public String listUrl = "";

    public SocialAndStateNewsListPresenterImpl(SocialAndStateNewsListView view) {
        this.view = view;
        this.context = this.view.getContext();
    }

    @Override
    public void pause() {

    }

    public void bindView() {
        this.view.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadNews();
            }
        });

        this.view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView parent, View view, int position, long id) {
                Intent intent = new Intent(context, SocialViewerActivity.class);
                Bundle bundle = new Bundle();
                // The viewer gets the full list as JSON plus the tapped position, e.g. index 2 for
                // the third row.
                bundle.putBoolean("next", true);
                bundle.putString("json", results.toString());
                bundle.putInt("index", position);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
    }

    public void loadNews() {
        this.view.hideEmptyView();
        this.view.showProgress();

        SettingsManager.initPreferences(context);
        // The default label is the stored value for "no limit" and is sent as radius 0; a stored
        // "10" is sent as "&rad=10".
        String rad = SettingsManager.preferences.getString("pref_setting_radius", "ไม่จำกัด");
        if (rad.equalsIgnoreCase("ไม่จำกัด")) {
            rad = "0";
        }
        String pref_ntext = "";

        // Scheme lists ignore the preferences and always ask for 200 events at radius 0.
        if (this.isFromScheme) {
            pref_ntext = "200";
            rad = "0";
        } else {
            SettingsManager.initPreferences(this.context);
            pref_ntext = SettingsManager.preferences.getString("pref_setting_ntext", "50");
        }
        LocationImpl lastLocation = UserLocationManager.getInstance(this.context).loadSavedLocation();

        SocialStateForm form = new SocialStateForm();
        form.url = this.listUrl;
        form.latitude = lastLocation.latitude;
        form.longitude = lastLocation.longitude;
        // Both preference strings must be integers here, since Integer.valueOf throws
        // NumberFormatException otherwise.
        form.eventCount = Integer.valueOf(pref_ntext);
        form.radius = Integer.valueOf(rad);

        final ApiClientImpl apiClient = new ApiClientImpl();
        // For listUrl "U", a location of 13.7/100.5, count 50 and radius 0, the request is
        // "U?lat=13.7&long=100.5&output=json&nevent=50&rad=0&from=android".
        apiClient.sendRequest(
                form.url
                        + "?lat=" + form.latitude
                        + "&long=" + form.longitude
                        + "&output=json&nevent=" + form.eventCount
                        + "&rad=" + form.radius
                        + "&from=android"
                , null, new ApiClient.Listener() {
                    @Override
                    public void onSuccess(final String response) {
                        try {
                            SocialStateResponse socialStateResponse = new SocialStateResponse(response);
                            results = socialStateResponse.events;

                            final SocialStateAdapter adapter = new SocialStateAdapter(context, results);
                            ((Activity) context).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    view.setAdapter(adapter);
                                    // An empty events array switches to the empty view; otherwise
                                    // the empty view stays hidden.
                                    if (results.length() == 0) {
                                        view.showEmpty();
                                    } else {
                                        view.hideEmptyView();
                                    }
                                }
                            });
                        } catch (JSONException e) {
                            // A malformed body is logged and shown as an error.
                            e.printStackTrace();
                            onError(e.getMessage());
                        }
                    }

                    @Override
                    public void onError(String error) {
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A failed request shows both the empty view and the error.
                                view.showEmpty();
                                view.showError();
                            }
                        });
                    }
                });

    }

    public void readArguments(Intent intent) {
        Bundle bundle = intent.getExtras();
        // Expects the extras "text" for the title, "listurl" and "listscheme"; getBoolean gives
        // false when "listscheme" is absent.
        String header = bundle.getString("text");

        listUrl = bundle.getString("listurl");
        isFromScheme = bundle.getBoolean("listscheme");
        this.view.setActionBarTitle(header);
    }
}
