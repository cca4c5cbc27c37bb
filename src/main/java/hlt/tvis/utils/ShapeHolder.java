package hlt.tvis.utils;

import android.graphics.drawable.ShapeDrawable;

/**
 * A shape and where it is drawn.
 */
public class ShapeHolder {

    public float x;
    public float y;
    public ShapeDrawable shape;
}
