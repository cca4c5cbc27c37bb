// Stand-in for the Google Maps SDK's CameraUpdate: turns the camera it is given into the next one.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdate {
    interface Move {
        CameraPosition apply(CameraPosition current);
    }

    final Move move;

    CameraUpdate(Move move) {
        this.move = move;
    }
}
