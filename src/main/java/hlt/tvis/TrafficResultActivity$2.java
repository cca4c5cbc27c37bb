package hlt.tvis;

import android.os.CountDownTimer;

class TrafficResultActivity$2 extends CountDownTimer {

	protected TrafficResultActivity$2() {
		super(0L, 0L);
	}

	@Override
	public void onTick(long millisUntilFinished) {
	}

	@Override
	public void onFinish() {
	}
}
