/*
 * Fetches disasters near the controller's location on a background thread. When a response
 * arrives, it stores it on the controller and installs a new DisasterAdapter. A null result shows
 * the connection error message, and any exception during the fetch also ends up as null.
 */
package hlt.tvis;

import android.content.Context;

import com.google.android.gms.maps.model.LatLng;

import hlt.tvis.adapter.DisasterAdapter;
import hlt.tvis.asynctask.AsyncTaskImpl;
import hlt.tvis.form.DisasterForm;
import hlt.tvis.framwork.ioc.ServiceLocator;
import hlt.tvis.model.LocationImpl;
import hlt.tvis.response.DisasterResponse;
import hlt.tvis.service.DisasterService;

class DisasterLoadTask extends AsyncTaskImpl<Void, Void, DisasterResponse>
{
    public final DisasterController controller;

    public DisasterLoadTask(DisasterController controller, Context context) {
        super(context);
        this.controller = controller;
    }

    @Override
    public final DisasterResponse runInBackground(Void... params) {
        DisasterResponse values = null;
        try
        {
            DisasterForm form = new DisasterForm();
            LatLng location = controller.location;
            // Coordinates are narrowed from double to float for the form. controller.location must
            // be set before execute, or this throws and the task reports a connection error.
            form.location = new LocationImpl((float) location.latitude, (float) location.longitude);
            form.page = 0;
            form.size = 0;
            DisasterService service = (DisasterService) ServiceLocator.instance.getService(DisasterService.class, "disasterService");
            values = service.apiClient.fetchDisasters(form);
        }

        catch(Exception exception)
        {
            exception.printStackTrace();
        }

        // Null signals failure to onResult, and the exception itself is only printed.
        return values;
    }

    @Override
    public final void onResult(DisasterResponse result) {
        if(result != null) {
            controller.response = result;
            controller.disasters = result.disasters;
            DisasterAdapter disasterAdapter = new DisasterAdapter(controller.activity, controller.disasters);
            controller.setAdapter(disasterAdapter);
        } else {
            TVISUtils.showMessage(controller, controller.getString(R.string.error_connection));
        }
    }
}
