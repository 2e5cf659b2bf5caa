package com.galdalor.pig.free.adventure.games.scene;

import aurelienribon.a.a_2;
import aurelienribon.a.c;
import aurelienribon.a.d;
import aurelienribon.a.f;
import aurelienribon.a.h;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.galdalor.pig.free.adventure.games.Assets;
import com.galdalor.pig.free.adventure.games.level.GameLevel;
import com.galdalor.pig.free.adventure.games.objects.BikeAttachment;
import com.galdalor.pig.free.adventure.games.ui.GameScreen;

public final class Transition implements f {

	private Sprite logo;
	private h actor;
    private GameLevel context;
	private Sprite panel;
	private Sprite banner;
	/**
	 * Keeps play from starting the opening sequence again on every frame.
	 */
	private boolean started;

	public Transition(GameLevel context, h actor) {
        this.context = context;
		this.actor = actor;
		this.started = false;
		panel = new Sprite(Assets.transitionPanel);
		banner = new Sprite(Assets.transitionBanner);
	}


	// tween callback
	@Override
	public void a(a_2<?> caller) {
		// Callbacks are told apart only by the strings "IN_COMPLETE" and "OUT_COMPLETE".
		if (caller.g().equals("IN_COMPLETE")) {
			c.o()
                .a(
                        d.b(banner).o())
					.a(d.b(panel).o())
				.p()
                .a(d.a(banner, 0.6f).a(-800, 328))
                .a((d)(d.a(panel, .8f).a(800, 0)
						.a("OUT_COMPLETE")).a(this))
				.q()
				.a(actor);
		} else if (caller.g().equals("OUT_COMPLETE")) {
			GameScreen.phase = 1;
            // boxIndex 1 to 6 maps to scenes 1, 3, 4, 5, 7 and 2. Any other value shows no scene.
            switch (BikeAttachment.boxIndex) {
                case 1:
                    context.backdrop.showScene(1);
                    break;
                case 2:
                    context.backdrop.showScene(3);
                    break;
                case 3:
                    context.backdrop.showScene(4);
                    break;
                case 4:
                    context.backdrop.showScene(5);
                    break;
                case 5:
                    context.backdrop.showScene(7);
                    break;
                case 6:
                    context.backdrop.showScene(2);
                    break;
            }
			// Clearing this lets the next play call start a fresh transition.
			this.started = false;
            context.background.layer.reset();
		}
	}

	/**
	 * Call once per frame. The first call after a reset starts the sequence, and every call
	 * advances actor by dt.
	 */
	public void play(float dt) {
		if (!this.started) {
			this.started = true;
			c.o().a(d.b(banner).a(-800, 328))
					.a(d.b(panel).a(800, 0)).p()
					.a(d.a(banner, .2f).a(0, 328))
					.a(d.a(panel, .6f).a(0, 0))
					.a((d)(d.a(logo, 1f).a(0, 0)
							.a("IN_COMPLETE")).a(this))
					.q().a(actor);
		}

		actor.a(dt);
	}

	public void render(SpriteBatch batch) {
		// 14 columns by 5 rows of tiles, placed every 60 across and every 100 up, cover 840 by
		// 500.
		for( int col=0; col<14; col++){
			for(int row=0; row<5; row++){
				batch.draw(Assets.transitionTile, 0+col*60, 0+row*100);
			}

		}
		banner.draw(batch);
		panel.draw(batch);
		// Box art is drawn only once the panel's x is below 10.
		if (panel.getX() < 10) {
			// boxIndex is 1-based here, so it must be at least 1 while drawing.
			batch.draw(Assets.boxImages[BikeAttachment.boxIndex - 1], 10, 0);
			batch.draw(Assets.boxTitles[BikeAttachment.boxIndex - 1], 400, 40);
		}
	}
}
