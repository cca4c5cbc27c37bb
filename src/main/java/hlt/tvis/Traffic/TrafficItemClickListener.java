/*
 * Opens TrafficResultActivity for a tapped road. The whole roads array is passed as a JSON string
 * under "json", with the tapped position as "index" and "next" set to true. The next screen
 * therefore gets the full list together with its starting entry.
 */
package hlt.tvis.Traffic;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import hlt.tvis.TrafficResultActivity;

class TrafficItemClickListener implements AdapterView.OnItemClickListener {

    public final TrafficPresenterImpl presenter;

    public TrafficItemClickListener(TrafficPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        Intent intent = new Intent(presenter.context, TrafficResultActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("json", presenter.roads.toString());
        bundle.putInt("index", position);
        bundle.putBoolean("next", true);
        intent.putExtras(bundle);
        presenter.context.startActivity(intent);
    }
}
