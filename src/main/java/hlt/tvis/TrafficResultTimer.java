/*
 * A countdown timer with zero length and zero interval whose callbacks do nothing.
 */
package hlt.tvis;

import android.os.CountDownTimer;

class TrafficResultTimer extends CountDownTimer {

	protected TrafficResultTimer() {
		super(0L, 0L);
	}

	@Override
	public void onTick(long millisUntilFinished) {
	}

	@Override
	public void onFinish() {
	}
}
