/*
 * Declares the ad callback the game calls, and an enum naming screen states.
 */
package com.galdalor.pig.free.adventure.games;

public interface AdCallback {

        void onAdResult(boolean exiting);

    public static enum ScreenState { 
            GAME, LOADING, STORE, MainMenu, Settings, MODESELECT, FACEBOOK,
            ACHIEVEMENT, FAKE, GAME_OVER
    }
    
}
