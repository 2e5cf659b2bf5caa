/*
 * Opens the game in a fixed-size desktop window and gives PigGame an ad callback that reacts only
 * to the exit case.
 */
package com.galdalor.pig.free.adventure.games;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

/**
 * Starts the game on the desktop in an 800x480 window. There are no ads here: the exit answer
 * closes the app and the show-or-load message does nothing.
 */
public final class DesktopLauncher {

	public static void main(String[] args) {
		final Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Pig");
		config.setWindowedMode(800, 480);
		// Caps rendering at 60 frames per second while the window has focus.
		config.setForegroundFPS(60);
		new Lwjgl3Application(new PigGame(new AdCallback() {
			@Override
			public void onAdResult(boolean exiting) {
				if (exiting) {
					Gdx.app.exit();
				}
			}
		}), config);
	}
}
