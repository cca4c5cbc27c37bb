/*
 * Opens DisasterViewerActivity for a tapped disaster row, passing the controller's whole response,
 * the tapped position and next set to true.
 */
package hlt.tvis;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class DisasterItemClickListener implements AdapterView.OnItemClickListener
{
    public final DisasterController controller;

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        Intent intent = new Intent(controller.activity, DisasterViewerActivity.class);
        // The response is read at tap time, so the viewer gets whatever the latest load stored.
        intent.putExtra("data", controller.response);
        intent.putExtra("index", position);
        intent.putExtra("next", true);
        controller.startActivity(intent);
    }

    public DisasterItemClickListener(DisasterController controller) {
        this.controller = controller;
    }
}
