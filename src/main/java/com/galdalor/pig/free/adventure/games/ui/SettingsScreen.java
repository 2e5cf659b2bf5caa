/*
 * Shows three on/off switches for music, sound and vibration kept in SaveData; a touch flips the
 * one whose rectangle it falls in, and render reads the flags each frame to pick the on or off
 * image.
 */
package com.galdalor.pig.free.adventure.games.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.galdalor.pig.free.adventure.games.Assets;
import com.galdalor.pig.free.adventure.games.base.GameApp;
import com.galdalor.pig.free.adventure.games.settings.SaveData;

public final class SettingsScreen extends AbstractScreen {
	/**
	 * Static but set in each constructor: three 175x90 areas at x 450, with bottoms at 275, 175
	 * and 75.
	 */
	public static final Rectangle musicBounds = new Rectangle();
	public static final Rectangle sfxBounds = new Rectangle();
	public static final Rectangle notificationBounds = new Rectangle();
	private final Vector3 touch = new Vector3();

	public SettingsScreen(GameApp app) {
		super(app);
		musicBounds.set(450, 275, 175, 90);
		sfxBounds.set(450, 175, 175, 90);
		notificationBounds.set(450, 75, 175, 90);
	}

	@Override
	public void update(final float deltaTime) {
		if (Gdx.input.justTouched()) {
			// Screen pixels become world coordinates of the 800x480 camera view before hit
			// testing.
			camera.unproject(touch.set(Gdx.input.getX(), Gdx.input.getY(), 0));
			if (musicBounds.contains(touch.x, touch.y)) {
				SaveData.getInstance().setMusicOn(!SaveData.getInstance().isMusicOn());

			} else if (sfxBounds.contains(touch.x, touch.y)) {
				SaveData.getInstance().setSoundOn(!SaveData.getInstance().isSoundOn());

			}
			// Separate from the chain above, but the rectangles don't overlap (y 75-165, 175-265,
			// 275-365), so one touch flips at most one flag.
			if (notificationBounds.contains(touch.x, touch.y)) {
				SaveData.getInstance().setVibrationOn(
						!SaveData.getInstance().isVibrationOn());

			}

		}

	}

	@Override
	public void render(final float deltaTime) {
		final GL20 gl = Gdx.gl;
		gl.glClearColor(0, 0, 0, 1);
		gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		batch.begin();
		LoadingScreen.background.draw(batch);

		Assets.settingsBackground.draw(batch);
		Assets.settingsPanel.draw(batch);
		Assets.settingsLabels.draw(batch);
		// On images sit 50 in and off images 45; the music row draws 20 up, the others 30.
		if (SaveData.getInstance().isMusicOn()) {
			batch.draw(Assets.toggleOn, musicBounds.x + 50, musicBounds.y + 20);
		} else {
			batch.draw(Assets.toggleOff, musicBounds.x + 45, musicBounds.y + 20);
		}

		if (SaveData.getInstance().isSoundOn()) {
			batch.draw(Assets.toggleOn, sfxBounds.x + 50, sfxBounds.y + 30);
		} else {
			batch.draw(Assets.toggleOff, sfxBounds.x + 45, sfxBounds.y + 30);
		}

		if (SaveData.getInstance().isVibrationOn()) {
			batch.draw(Assets.toggleOn, notificationBounds.x + 50, notificationBounds.y + 30);
		} else {
			batch.draw(Assets.toggleOff, notificationBounds.x + 45, notificationBounds.y + 30);
		}

		batch.end();

	}

	@Override
	public void dispose() {

	}
}
