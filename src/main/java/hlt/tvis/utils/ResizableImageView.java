/*
 * Measures its height from the measured width and the drawable's intrinsic aspect ratio, ignoring
 * the height spec. With no drawable, or no intrinsic width, it measures as a plain ImageView.
 */
package hlt.tvis.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Fills the view's width and keeps the image's aspect ratio.
 */
public class ResizableImageView extends ImageView {

    public ResizableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable drawable = getDrawable();
        // This check also keeps the division below away from zero, since a drawable with no size
        // reports -1.
        if (drawable == null || drawable.getIntrinsicWidth() <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Integer math with the multiply first: width 1080 with a 400 by 300 image gives
        // 1080*300/400 = 810.
        int height = width * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth();
        setMeasuredDimension(width, height);
    }
}
