/*
 * Help screen opened from the game's menu: it shows the about layout, closes itself on Back, and
 * passes every other key to default handling.
 */
package org.syrenex.webgameWLWZ;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

public class About extends Activity {
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {

        case KeyEvent.KEYCODE_HOME:

            return super.onKeyDown(keyCode, event);

        case KeyEvent.KEYCODE_BACK:
        	
        	// Finishing here and returning true keeps Back from reaching the default handler.
        	finish();
            return true;

        default:

            return super.onKeyDown(keyCode, event);

        }
    }
}
