package hlt.tvis.utils;

import android.view.MotionEvent;
import android.view.View;

/**
 * Turns a horizontal swipe, or a tap on the next or previous button, into a direction: 0 next,
 * 1 previous. A direction is passed on only while its button is clickable.
 */
public class OnPanTouchListener {

    public interface OnPanDirectionListener {
        void onPanDirection(int direction);
    }

    public static final int MIN_DISTANCE = 100;

    public final OnPanDirectionListener listener;
    public final View nextButton;
    public final View prevButton;
    public float downX;
    public float downY;

    public OnPanTouchListener(OnPanDirectionListener listener, View nextButton, View prevButton) {
        this.listener = listener;
        this.nextButton = nextButton;
        this.prevButton = prevButton;
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pan(0);
            }
        });
        prevButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pan(1);
            }
        });
    }

    public final void handleTouch(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            float deltaX = event.getX() - downX;
            if (Math.abs(deltaX) >= MIN_DISTANCE && Math.abs(deltaX) > Math.abs(event.getY() - downY)) {
                // A swipe to the left brings the next item, a swipe to the right the previous one.
                pan(deltaX < 0 ? 0 : 1);
            }
        }
    }

    public final void pan(int direction) {
        View button = direction == 0 ? nextButton : prevButton;
        if (button.isClickable()) {
            listener.onPanDirection(direction);
        }
    }
}
