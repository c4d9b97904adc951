/*
 * Turns touches on the on-screen down button into D-pad down key events, sent through the
 * activity's sendKeyEvent to the web view.
 */
package org.syrenex.webgameWLWZ;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

final class DownKeyTouchListener implements View.OnTouchListener {

	private WebgameActivity activity;

	DownKeyTouchListener(WebgameActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			activity.sendKeyEvent(KeyEvent.ACTION_DOWN,KeyEvent.KEYCODE_DPAD_DOWN);
			break;
		case MotionEvent.ACTION_UP:
			activity.sendKeyEvent(KeyEvent.ACTION_UP,KeyEvent.KEYCODE_DPAD_DOWN);
			break;
		// A move while pressed sends one more key-down, so sliding a finger on the button repeats
		// the key.
		case MotionEvent.ACTION_MOVE:
			activity.sendKeyEvent(KeyEvent.ACTION_DOWN,KeyEvent.KEYCODE_DPAD_DOWN);
			break;
		}

		// Returning false leaves the touch unconsumed, so the button's own handling still runs.
		return false;
	}

}
