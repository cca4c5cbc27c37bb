/*
 * Draws one shape at its stored position and keeps redrawing it. onDraw shifts the canvas to the
 * shape's x and y, draws, then shifts back. It then schedules another redraw in 100 ms, so the
 * view repaints about ten times a second. Animator updates also trigger a redraw.
 */
package hlt.tvis.View;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import hlt.tvis.R;
import hlt.tvis.utils.ShapeHolder;

public class RecognizeAnimationView extends View implements ValueAnimator.AnimatorUpdateListener {
    public final Listener listener;
    public AnimatorSet mAnimatorSet = null;
    public final float mCenterOffset;
    public ShapeHolder mShape;
    public float mSize;
    public float mSpeed;
    public final float mStartOffset;

    public RecognizeAnimationView(FragmentActivity activity, Listener listener)
    {
        super(activity);
        this.mSize = this.getResources().getDimension(R.dimen.recognize_shape_size);
        // Offset that centers the shape in the box, for example a 100 px box and a 20 px shape
        // give 50 - 10 = 40.
        this.mCenterOffset = (this.getResources().getDimension(R.dimen.recognize_box_size) / 2f) - (this.mSize / 2f);
        this.mStartOffset = this.mCenterOffset;
        this.listener = listener;
        this.mSpeed = 0.00015f;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator)
    {
        this.invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas)
    {
        canvas.translate(this.mShape.x, this.mShape.y);
        this.mShape.shape.draw(canvas);
        // Undoing the translation puts the canvas origin back for anything drawn after the shape.
        canvas.translate(- this.mShape.x, - this.mShape.y);
        this.postInvalidateDelayed(100);
    }

    public interface Listener {
        void onStarted();

        void onFinished();
    }
}
