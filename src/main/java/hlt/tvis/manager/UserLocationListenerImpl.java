/*
 * Abstract base for UserLocationManager.UserLocationListener. It only logs the class of the
 * context that created it and leaves the listener methods to subclasses.
 */
package hlt.tvis.manager;

import android.content.Context;
import android.util.Log;

abstract public class UserLocationListenerImpl implements UserLocationManager.UserLocationListener
{
    public UserLocationListenerImpl (Context context)
    {
        Log.d(this.getClass().getSimpleName(), "Create UserLocationListenerImpl for " + context.getClass().getSimpleName());
    }
}
