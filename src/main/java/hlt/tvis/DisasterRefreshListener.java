/*
 * Starts a new DisasterLoadTask on swipe-to-refresh and stores it on the controller as its current
 * load task.
 */
package hlt.tvis;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

class DisasterRefreshListener implements SwipeRefreshLayout.OnRefreshListener
{
    public final DisasterController controller;

    public DisasterRefreshListener(DisasterController controller) {
        this.controller = controller;
    }

    @Override
    public final void onRefresh() {
        controller.activity.getString(R.string.text_loading);
        DisasterLoadTask loadTask = new DisasterLoadTask(controller, controller.activity);
        controller.loadTask = loadTask;
        // Each refresh builds and runs a new task instead of reusing the one already held in
        // controller.loadTask.
        loadTask.execute(new Void[0]);
    }
}
