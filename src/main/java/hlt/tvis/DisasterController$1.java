package hlt.tvis;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

class DisasterController$1 implements SwipeRefreshLayout.OnRefreshListener
{
    public final DisasterController controller;

    public DisasterController$1(DisasterController controller) {
        this.controller = controller;
    }

    @Override
    public final void onRefresh() {
        DisasterController controller = this.controller;
        controller.activity.getString(R.string.text_loading);
        DisasterController$3 loadTask = new DisasterController$3(controller, controller.activity);
        controller.loadTask = loadTask;
        loadTask.execute(new Void[0]);
    }
}
