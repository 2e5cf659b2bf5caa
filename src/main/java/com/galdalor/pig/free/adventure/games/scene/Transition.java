/*
 * Runs a tween-driven screen transition between box stages. The first play call slides the banner
 * and panel in from the sides, and the tween tagged IN_COMPLETE then starts a sequence that slides
 * them back out. The tween tagged OUT_COMPLETE sets the game phase, switches entities by
 * BikeAttachment.boxIndex and resets the spawner. play must run each frame, because tweens only
 * move when it updates tweenManager; render draws a tiled backdrop, the sliding sprites and, while
 * the panel sits near the left edge, the current box's image and title.
 */
package com.galdalor.pig.free.adventure.games.scene;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.galdalor.pig.free.adventure.games.Assets;
import com.galdalor.pig.free.adventure.games.level.GameLevel;
import com.galdalor.pig.free.adventure.games.objects.BikeAttachment;
import com.galdalor.pig.free.adventure.games.ui.GameScreen;
import com.galdalor.pig.free.adventure.games.util.SpriteAccessor;

public final class Transition implements TweenCallback {

	private Sprite logo;
	private TweenManager tweenManager;
    private GameLevel level;
	private Sprite panel;
	private Sprite banner;
	/**
	 * Stays true from the first play call until OUT_COMPLETE clears it, so the next play call runs
	 * the whole transition again.
	 */
	private boolean started;

	public Transition(GameLevel level, TweenManager tweenManager) {
        this.level = level;
		this.tweenManager = tweenManager;
		this.started = false;
		panel = new Sprite(Assets.transitionPanel);
		banner = new Sprite(Assets.transitionBanner);
		logo = new Sprite(Assets.transitionPanel);
	}


	// tween callback
	@Override
	public void onEvent(int type, BaseTween<?> caller) {
		if (caller.getUserData().equals("IN_COMPLETE")) {
			// In the out block the panel tween is the longer one at 0.8 s, so it carries the
			// OUT_COMPLETE tag and callback; the banner leaves to x -800 and the panel to x 800.
			Timeline.createSequence()
                .push(
                        Tween.set(banner, SpriteAccessor.POSITION_XY).build())
					.push(Tween.set(panel, SpriteAccessor.POSITION_XY).build())
				.beginParallel()
                .push(Tween.to(banner, SpriteAccessor.POSITION_XY, 0.6f).target(-800, 328))
                .push(Tween.to(panel, SpriteAccessor.POSITION_XY, .8f).target(800, 0)
						.setUserData("OUT_COMPLETE").setCallback(this))
				.end()
				.start(tweenManager);
		} else if (caller.getUserData().equals("OUT_COMPLETE")) {
			GameScreen.phase = 1;
            // boxIndex values 1 to 6 pass 1, 3, 4, 5, 7 and 2 to switchTo; any other value
            // switches nothing but still clears started and resets the spawner.
            switch (BikeAttachment.boxIndex) {
                case 1:
                    level.entities.switchTo(1);
                    break;
                case 2:
                    level.entities.switchTo(3);
                    break;
                case 3:
                    level.entities.switchTo(4);
                    break;
                case 4:
                    level.entities.switchTo(5);
                    break;
                case 5:
                    level.entities.switchTo(7);
                    break;
                case 6:
                    level.entities.switchTo(2);
                    break;
            }
			this.started = false;
            level.scene.spawner.reset();
		}
	}

	/**
	 * Call once per frame. The first call after a reset starts the sequence, and every call
	 * advances tweenManager by dt.
	 */
	public void play(float dt) {
		if (!this.started) {
			this.started = true;
			// Both sprites are first placed off screen, the banner at x -800 and y 328 and the
			// panel at x 800, then slide to x 0 together. The logo tween lasts 1 s, the longest in
			// the block, so IN_COMPLETE fires only after the banner (0.2 s) and panel (0.6 s) have
			// arrived.
			Timeline.createSequence().push(Tween.set(banner, SpriteAccessor.POSITION_XY).target(-800, 328))
					.push(Tween.set(panel, SpriteAccessor.POSITION_XY).target(800, 0)).beginParallel()
					.push(Tween.to(banner, SpriteAccessor.POSITION_XY, .2f).target(0, 328))
					.push(Tween.to(panel, SpriteAccessor.POSITION_XY, .6f).target(0, 0))
					.push(Tween.to(logo, SpriteAccessor.POSITION_XY, 1f).target(0, 0)
							.setUserData("IN_COMPLETE").setCallback(this))
					.end().start(tweenManager);
		}

		tweenManager.update(dt);
	}

	public void render(SpriteBatch batch) {
		// Fourteen columns 60 apart and five rows 100 apart tile an area 840 wide and 500 high.
		for( int col=0; col<14; col++){
			for(int row=0; row<5; row++){
				batch.draw(Assets.transitionTile, 0+col*60, 0+row*100);
			}

		}
		banner.draw(batch);
		panel.draw(batch);
		// The panel is below x 10 only at the end of its slide in and the start of its slide out,
		// so the box art shows while it covers the screen; boxIndex must be at least 1 to index
		// the arrays.
		if (panel.getX() < 10) {
			batch.draw(Assets.boxImages[BikeAttachment.boxIndex - 1], 10, 0);
			batch.draw(Assets.boxTitles[BikeAttachment.boxIndex - 1], 400, 40);
		}
	}
}
