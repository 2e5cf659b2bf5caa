/*
 * Runs the main menu: it draws layered backgrounds, an animated title and a sliding button panel,
 * and turns button presses into screen changes. The ButtonTouchHandler gets this screen as
 * listener; onButtonPressed slides the buttons with tweens and, for play, store or settings,
 * records a pending action and deactivates the menu. While inactive, update moves the menu title
 * up and left, and only after it rises past y 300 does the recorded screen change happen. A
 * visible popup takes touches on its own.
 */
package com.galdalor.pig.free.adventure.games.ui;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector3;
import com.galdalor.pig.free.adventure.games.Assets;
import com.galdalor.pig.free.adventure.games.base.GameApp;
import com.galdalor.pig.free.adventure.games.settings.SaveData;
import com.galdalor.pig.free.adventure.games.ui.buttons.ButtonListener;
import com.galdalor.pig.free.adventure.games.ui.buttons.ButtonTouchHandler;
import com.galdalor.pig.free.adventure.games.util.SpriteAccessor;

public final class MainMenuScreen extends AbstractScreen implements
		ButtonListener {
	private float animTime, fadeAlpha;
	private Sprite currentTitle;
	private Vector3 touchPoint;
	private int pigCount;
	private ButtonTouchHandler buttons;
	private boolean menuActive;
	private ButtonListener.Button pendingAction;
	private aurelienribon.tweenengine.TweenManager tweenManager;
	private PopupDialog popup;
	/**
	 * x of the buttons when slid out; slid in, they sit at 0.
	 */
	private final float slideTarget = 300;
	/**
	 * Static, so it survives new MainMenuScreen instances. The block guarded by it runs for only
	 * the first instance whose app.adCallback is non-null.
	 */
	static boolean adPending = true;

	public MainMenuScreen(GameApp app) {
		super(app);
		fadeAlpha = 0;
		touchPoint = new Vector3();
		pigCount = 0;

		tweenManager = app.tweenManager;

		// setup title animation & right arrow position
		currentTitle = Assets.titleAnimation.getKeyFrameAt(animTime);
		Assets.rightArrow.setPosition(450, 200);

		// setup listeners and properties
		buttons = new ButtonTouchHandler(camera, this);
		menuActive = true;

		// The exit animation always starts the title from the origin when a menu screen is built.
		Assets.menuTitle.setPosition(0, 0);
		pendingAction = null;

		popup = new PopupDialog(Assets.popupOkButton, Assets.popupPanel, Assets.font, 20);
		popup.setMessage("COMING SOON !!!!!!!!");

		// All buttons start slid out, at slideTarget.
		Assets.buttonPanel.setPosition(slideTarget, 0);
		Assets.missionsButton.setPosition(slideTarget, 0);
		Assets.playButton.setPosition(slideTarget, 0);
		Assets.settingsButton.setPosition(slideTarget, 0);
		Assets.storeButton.setPosition(slideTarget, 0);

		pigCount = SaveData.getInstance().getUnlockedCount();

		if (app.adCallback != null && adPending) {
			app.adCallback.onAdResult(false);
			adPending = false;

		}

	}

	@Override
	public void update(final float deltaTime) {
		// update tween manager and time
		tweenManager.update(deltaTime);
		animTime += deltaTime;
		// Wraps into 0 up to just under 2, e.g. animTime 3.5 gives 1.5; render uses it as the left
		// arrow's alpha.
		fadeAlpha = (animTime % 2.0f);

		// update current title animation
		currentTitle = Assets.titleAnimation.getKeyFrameAt(animTime);

		// Buttons out (x 300): the left arrow shows at 730 and the right arrow moves out of the
		// 800-wide view to 900. Buttons in: the left arrow goes off view instead and the right
		// arrow keeps its tweened spot.
		if (Assets.playButton.getX() > 290) {
			Assets.leftArrow.setPosition(730, 200);

			Assets.rightArrow.setPosition(900, 200);
		} else {
			Assets.leftArrow.setPosition(900, 200);
		}
		if (menuActive) {

			// A visible popup takes every touch, so no menu button fires behind it; otherwise the
			// empty-bodied chain calls isPressed for its result and stops at the first button that
			// reports a press.
			if (popup.visible) {

				// updating popup touch

				if (Gdx.input.justTouched()) {
					camera.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));

					popup.handleTouch(touchPoint);
				}

			} else if (buttons.isPressed(Assets.leftArrow, ButtonListener.Button.leftArrow))
				;

			else if (buttons.isPressed(Assets.rightArrow, ButtonListener.Button.rightArrow))
				;

			else if (buttons.isPressed(Assets.playButton, ButtonListener.Button.play))
				;

			else if (buttons.isPressed(Assets.settingsButton, ButtonListener.Button.settings))
				;

			else if (buttons.isPressed(Assets.storeButton, ButtonListener.Button.store))
				;

			else
				buttons.isPressed(Assets.missionsButton, ButtonListener.Button.missions);

		}

		else {

			// At 500 units a second on each axis, a title starting at (0, 0) passes y 300 after
			// about 0.6 s, which lets the pending action below run.
			Assets.menuTitle.setPosition(Assets.menuTitle.getX() - 500 * deltaTime, Assets.menuTitle.getY()
					+ 500 * deltaTime);
		}

		// check for pending action

		if (pendingAction != null && Assets.menuTitle.getY() > 300) {

			// Only play, store and settings ever set a pending action.
			switch (pendingAction) {

			case play:

				game.showGameScreen();

				break;

			case store:
				game.setScreen(new ShopScreen(game));
				break;

			case settings:
				game.setScreen(new SettingsScreen(game));
				break;

			default:
				break;

			}
		}
	}

	@Override
	public void render(final float deltaTime) {
		// clear screen
		final GL20 gl = Gdx.gl;
		gl.glClearColor(0, 0, 0, 1);
		gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		// begin drawing
		batch.begin();

		// draw background & title
		LoadingScreen.background.draw(batch);
		Assets.menuBackLayer.draw(batch);
		Assets.menuMiddleLayer.draw(batch);
		Assets.menuFrontLayer.draw(batch);
		// An active menu shows the animated title frame; once leaving, it shows the static title
		// that update moves.
		if (menuActive)
			currentTitle.draw(batch);
		else
			Assets.menuTitle.draw(batch);

		// draw buttons
		Assets.menuBase.draw(batch);
		Assets.buttonPanel.draw(batch);
		Assets.missionsButton.draw(batch);
		Assets.playButton.draw(batch);
		Assets.settingsButton.draw(batch);
		Assets.storeButton.draw(batch);

		Assets.leftArrow.setColor(1, 1, 1, fadeAlpha);
		Assets.rightArrow.draw(batch);
		Assets.leftArrow.draw(batch);
		// The font is shared: black for the popup text, then back to white for the count.
		Assets.font.setColor(Color.BLACK);
		popup.draw(batch);
		Assets.font.setColor(1, 1, 1, 1);
		// The badge follows the store button: at x 0 it sits at 765, at x 300 at 1065, off the
		// view.
		final float storeX = Assets.storeButton.getX() + 765;
		batch.draw(Assets.storeBadge, storeX, 222);
		Assets.font.draw(batch, "" + pigCount, storeX + 5, 245);

		batch.end();
	}

	@Override
	public void dispose() {
	}

	// ***********************************************************
	// ** TWEEN STUFF
	// ***********************************************************

	private void animateButtonsIn(final float to) {
		// animate buttons sliding in/out

		Timeline.createSequence().beginParallel()
				.push(Tween.to(Assets.buttonPanel, SpriteAccessor.POSITION_XY, 0.1F).target(to, 0.0F))
				.push(Tween.to(Assets.playButton, SpriteAccessor.POSITION_XY, 0.1F).target(to, 0.0F))
				.push(Tween.to(Assets.settingsButton, SpriteAccessor.POSITION_XY, 0.1F).target(to, 0.0F))
				.push(Tween.to(Assets.storeButton, SpriteAccessor.POSITION_XY, 0.1F).target(to, 0.0F))
				.push(Tween.to(Assets.missionsButton, SpriteAccessor.POSITION_XY, 0.1F).target(to, 0.0F))
				.push(Tween.to(Assets.rightArrow, SpriteAccessor.POSITION_XY, 0.1F).target(450 + to, 200))
				.end().start(tweenManager);
	}

	/**
	 * Play, store and settings slide everything to x 300 over 0.1 s and leave the menu; the left
	 * arrow slides the buttons to 0 and the right arrow to 450, the right arrow slides them back
	 * and sets the menu active. Missions only opens the popup.
	 */
	@Override
	public void onButtonPressed(final ButtonListener.Button id) {
		switch (id) {

		case play:
			animateButtonsIn(slideTarget);
			pendingAction = ButtonListener.Button.play;
			menuActive = false;

			break;

		case store:
			animateButtonsIn(slideTarget);
			pendingAction = ButtonListener.Button.store;
			menuActive = false;
			break;

		case settings:
			animateButtonsIn(slideTarget);
			pendingAction = ButtonListener.Button.settings;
			menuActive = false;
			break;

		case missions:
			popup.visible = true;

			break;

		case leftArrow:
			animateButtonsIn(0);
			break;

		case rightArrow:
			menuActive = true;
			animateButtonsIn(slideTarget);
			break;

		default:
			break;

		}
	}
}
