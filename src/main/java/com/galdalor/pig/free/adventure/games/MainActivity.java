/*
 * Hosts the libGDX game in a full-screen Android activity and owns the interstitial ad. The game
 * reaches the ad only by sending handler messages through AdBridge. The first ad load starts in
 * onCreate, before the game view is built.
 */
package com.galdalor.pig.free.adventure.games;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Window;
import android.view.WindowManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class MainActivity extends AndroidApplication
{

    private boolean adShown;
    private AdBridge adBridge;
    // 1: show the interstitial or load a new one; 2: show it on exit, else finish
    public Handler handler = new Handler() {
        @Override
        public final void handleMessage(Message msg) {
            // The handler is created with the activity, so messages are handled on that thread; an
            // unknown code only reaches the log line.
            switch (msg.what) {
                case 1:
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                        break;
                    } else {
                        requestNewInterstitial();
                        break;
                    }
                case 2:
                    if (!interstitialAd.isLoaded()) {
                        finish();
                        break;
                    } else {
                        interstitialAd.show();
                        adShown = true;
                        break;
                    }
            }
            Gdx.app.log("Add", "In ShowStartApp Hanlder");
        }
    };
    private InterstitialAd interstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The first load starts here. If it has not finished when a message arrives, message 1
        // requests another and message 2 finishes the activity.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        final AdRequest request = new AdRequest.Builder().build();
        interstitialAd.loadAd(request);
        // Android needs window features requested before setContentView, which runs at the end of
        // this method.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        // Keeps the screen awake while the game runs.
        config.useWakelock = true;

        // The bridge gets this activity's handler, so a request made on the game thread reaches
        // the ad through the handler's thread.
        adBridge = new AdBridge(this, handler);

        setContentView(initializeForView(new PigGame(adBridge), config));
    }

    /**
     * Posts the load to the UI thread so any thread can call this. Each call builds a fresh
     * request and sets a new listener, which replaces the earlier one.
     */
    public final void requestNewInterstitial() {
        runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                final AdRequest request = new AdRequest.Builder().build();
                interstitialAd.loadAd(request);
                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public final void onAdLoaded() {
                        checkAdLoaded();
                    }
                });
            }
        });
    }

    public final void checkAdLoaded(){
        interstitialAd.isLoaded();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }


}
