package hlt.tvis.View;

public class RecognizeAnimationView extends android.view.View implements android.animation.ValueAnimator.AnimatorUpdateListener {
    public final hlt.tvis.View.RecognizeAnimationView.Listener listener;
    public android.animation.AnimatorSet mAnimatorSet = null;
    public final float mCenterOffset;
    public hlt.tvis.utils.ShapeHolder mShape;
    public float mSize;
    public float mSpeed;
    public final float mStartOffset;

    public RecognizeAnimationView(androidx.fragment.app.FragmentActivity activity, hlt.tvis.View.RecognizeAnimationView.Listener listener)
    {
        super(activity);
        this.mSize = 100f;
        this.mSpeed = 0f;
        this.mSize = this.getResources().getDimension(2131165980);
        // This offset centres a shape of mSize inside a box of the second dimension. For example,
        // a box of 200 and a size of 100 give 200/2 - 100/2 = 50.
        this.mCenterOffset = (this.getResources().getDimension(2131165981) / 2f) - (this.mSize / 2f);
        this.mStartOffset = this.mCenterOffset;
        this.listener = listener;
        this.mSpeed = 0.00015f;
        return;
    }

    @Override
    public final void onAnimationUpdate(android.animation.ValueAnimator animator)
    {
        this.invalidate();
        return;
    }

    @Override
    public final void onDraw(android.graphics.Canvas canvas)
    {
        // mShape must be set before the first draw. The translate is undone afterwards, so later
        // drawing uses the original origin.
        canvas.translate(this.mShape.x, this.mShape.y);
        this.mShape.shape.draw(canvas);
        canvas.translate(- this.mShape.x, - this.mShape.y);
        // Asks for another frame every 100 ms, so the view keeps redrawing even without an
        // animator.
        this.postInvalidateDelayed(100);
        return;
    }

    public interface Listener {
        void onStarted();

        void onFinished();
    }
}
