package hlt.tvis;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class DisasterController$2 implements AdapterView.OnItemClickListener
{
    public final DisasterController controller;

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        DisasterController controller = this.controller;
        Intent intent = new Intent(controller.activity, DisasterViewerActivity.class);
        intent.putExtra("data", controller.response);
        intent.putExtra("index", position);
        intent.putExtra("next", true);
        controller.startActivity(intent);
    }

    public DisasterController$2(DisasterController controller) {
        this.controller = controller;
    }
}
