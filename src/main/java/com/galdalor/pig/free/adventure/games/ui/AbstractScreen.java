/*
 * Base for screens: the constructor builds an 800x480 orthographic camera centred at (400, 240),
 * so world units match the view with the origin bottom-left, and subclasses supply update, render
 * and dispose.
 */
package com.galdalor.pig.free.adventure.games.ui;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.galdalor.pig.free.adventure.games.base.GameApp;

public abstract class AbstractScreen {

	// To access core methods from any screen
	protected GameApp game;

	// common camera
	protected OrthographicCamera camera;
	// common sprite batch
	protected SpriteBatch batch;

	public AbstractScreen(GameApp game) {

		this.game = game;
		camera = new OrthographicCamera(800, 480);

		camera.position.set(400, 240, 0);

		camera.update();

		// The batch is the app's shared one, so each new screen sets its projection again.
		batch = game.batch;
		batch.setProjectionMatrix(camera.combined);

	}

	public void onShow() {

	}

	public abstract void render(float deltaTime);

	public abstract void update(float deltaTime);

	public abstract void dispose();

}
