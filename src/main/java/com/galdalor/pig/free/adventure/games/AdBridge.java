/*
 * Passes the game's ad requests to the activity's handler: an exiting result sends message 2, and
 * any other result sends message 1.
 */
package com.galdalor.pig.free.adventure.games;

import android.os.Handler;

public final class AdBridge implements AdCallback {

	private MainActivity activity;
	Handler handler;

	public AdBridge(MainActivity activity, Handler handler){
		this.activity = activity;
                this.handler = handler;
	}

    @Override
    public final void onAdResult(boolean exiting) {
        if (exiting) {
            handler.sendEmptyMessage(2);
        } else {
            handler.sendEmptyMessage(1);
        }
    }

}
