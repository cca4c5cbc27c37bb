// Stand-in for Play services' GooglePlayServicesUtil.
package com.google.android.gms.common;

import android.content.Context;

public final class GooglePlayServicesUtil {
    public static final int GOOGLE_PLAY_SERVICES_VERSION_CODE = 12451000;

    private GooglePlayServicesUtil() {
    }

    /**
     * Only status 18 counts here; the real method can also answer true for other statuses while an
     * install is in progress.
     */
    public static boolean isPlayServicesPossiblyUpdating(Context context, int status) {
        return status == 18;
    }
}
