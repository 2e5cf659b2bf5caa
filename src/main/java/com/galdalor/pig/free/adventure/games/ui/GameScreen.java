/*
 * Runs one play session as a phase machine kept in the static phase field: wait for a tap,
 * running, paused, transition, finished. update moves between phases and steps the level only
 * while running. render first lets ParallaxBackground draw the world, then draws the HUD for the
 * current phase in screen coordinates on the same batch. start must run before each session to
 * clear the statics, reset the level and camera, and set active. The pause menu calls back into
 * onButtonPressed. When the run ends, the score is saved and MenuScreen takes over, reading
 * runCoins.
 */
package com.galdalor.pig.free.adventure.games.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.FPSLogger;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.galdalor.pig.free.adventure.games.Assets;
import com.galdalor.pig.free.adventure.games.AudioManager;
import com.galdalor.pig.free.adventure.games.entities.EntityManager;
import com.galdalor.pig.free.adventure.games.base.GameApp;
import com.galdalor.pig.free.adventure.games.level.GameLevel;
import com.galdalor.pig.free.adventure.games.level.ParallaxBackground;
import com.galdalor.pig.free.adventure.games.scene.Transition;
import com.galdalor.pig.free.adventure.games.settings.SaveData;
import com.galdalor.pig.free.adventure.games.ui.buttons.ButtonListener;
import com.galdalor.pig.free.adventure.games.ui.buttons.ButtonTouchHandler;
import com.badlogic.gdx.utils.Align;

public final class GameScreen extends AbstractScreen implements ButtonListener {
    // 0 = waiting for tap, 1 = running, 2 = paused, 3 = transition, 4 = finished
    public static int phase;
    /**
     * Static so MenuScreen can add it to the saved coins; start clears it.
     */
    public static int runCoins;
    /**
     * Screen-space area x 750 to 810, y 0 to 50, tested against unprojected touches; the pause
     * sprite is drawn 20 to the right of its left edge.
     */
    public static final Rectangle pauseButtonBounds = new Rectangle(750, 0, 60, 50);
    /**
     * Gates both update and render; only start sets it true and dispose sets it false.
     */
    private boolean active;
    FPSLogger fpsLogger;
    GameLevel level;
    Vector3 touchPoint;
    private ButtonTouchHandler pauseMenu;
    ParallaxBackground background;
    Transition transition;

    public GameScreen(GameApp game) {
        super(game);
        this.fpsLogger = new FPSLogger();
        this.level = new GameLevel();
        this.touchPoint = new Vector3();
        this.pauseMenu = new ButtonTouchHandler(camera, this);
        // Shares this screen's batch, which its render begins and ends itself.
        this.background = new ParallaxBackground(this.batch, this.level);
        this.transition = new Transition(this.level, game.tweenManager);
    }

    public final void start() {
        // phase and runCoins are static, so values from the previous run are cleared here.
        phase = 0;
        runCoins = 0;
        Gdx.input.setInputProcessor(this.game);
        // Catches the back key so the platform does not handle it.
        Gdx.input.setCatchBackKey(true);
        this.level.reset();
        this.background.resetCamera();
        this.active = true;
        Assets.pauseButton.setPosition(GameScreen.pauseButtonBounds.x + 20.0f, GameScreen.pauseButtonBounds.y);
        AudioManager.playMusic(AudioManager.gameplayMusic);
    }

    @Override
    public final void update(final float delta) {
        if (!this.active) {
            return;
        }
        switch (phase) {
            case 0: {
                // Until the first tap the level is never updated, so the world stays frozen.
                if (Gdx.input.justTouched()) {
                    phase = 1;
                    break;
                }
                break;
            }
            case 1: {
                if (Gdx.input.isTouched()) {
                    // The touch is unprojected into this screen's camera units, the same units as
                    // pauseButtonBounds.
                    this.camera.unproject(this.touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0.0f));
                    // Only a new touch pauses, so holding a finger down (used for flying) never
                    // opens the pause menu.
                    if (Gdx.input.justTouched() && GameScreen.pauseButtonBounds.contains(this.touchPoint.x, this.touchPoint.y)) {
                        phase = 2;
                    }
                }
                // The run ends when the state is 6, horizontal speed is at most 0.1 and the pig is
                // below y 1.74. level.update below still runs this frame, after the screen switch.
                if (EntityManager.currentState == 6 && this.level.entities.piggy.body.getLinearVelocity().x <= 0.1f && this.level.entities.piggy.body.getPosition().y < 1.74f) {
                    phase = 4;
                    // Score is twice the current entity's x, not the pig's, truncated: x 63.4
                    // gives 126.
                    SaveData.getInstance().setScore((int) (EntityManager.currentEntity.body.getPosition().x * 2.0f));
                    this.game.setScreen(new MenuScreen(this.game));
                    this.level.scene.spawner.reset();
                    AudioManager.pauseAllMusic();
                }
                // Runs on every running frame, including the one that just set phase 2 or 4.
                this.level.update(delta);
                break;
            }
            case 2: {
                // The chain stops at the first button reported pressed, so at most one button acts
                // per frame. Sound is checked last and always against soundOffButton, whichever
                // sound sprite is drawn.
                if (!this.pauseMenu.isPressed(Assets.pauseMenuButton, Button.menu) && !this.pauseMenu.isPressed(Assets.resumeButton, Button.resume) && !this.pauseMenu.isPressed(Assets.retryButton, Button.retry)) {
                    this.pauseMenu.isPressed(Assets.soundOffButton, Button.sound);
                }
                break;
            }
            case 3: {
                // In the transition phase only the transition advances; the level is not updated.
                this.transition.play(delta);
                break;
            }
        }
    }

    @Override
    public final void render(final float delta) {
        // Clearing happens even when inactive, so an inactive screen shows a blank frame.
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        if (!this.active) {
            return;
        }
        // The background begins and ends the same batch itself, so this must run before
        // batch.begin. SpriteBatch.begin throws if the batch is already drawing.
        this.background.render(delta);
        // Resets the HUD projection because the background left its world matrix on the batch.
        this.camera.update();
        this.batch.setProjectionMatrix(this.camera.combined);
        this.batch.begin();
        switch (GameScreen.phase) {
            case 0: {
                Assets.font.draw(this.batch, "TAP TO START", 0.0f, 240.0f, 800.0f, Align.center, true);
                break;
            }
            case 1: {
                Assets.distanceIcon.setPosition(685.0f, -40.0f);
                Assets.distanceIcon.draw(this.batch);
                // Uses the same formula as the saved score, so the shown distance matches it.
                Assets.font.draw(this.batch, (int) (EntityManager.currentEntity.body.getPosition().x * 2.0f) + "", 730.0f, 430.0f);
                this.batch.draw(Assets.coinAnimation.frameAt(1, 0.0f), 700.0f, 445.0f);
                Assets.font.draw(this.batch, GameScreen.runCoins + "", 740.0f, 470.0f);
                // The jetpack effect shows only when state 0 has the pig in the air (1), or when
                // state 12 has the ape in state 1.
                if ((EntityManager.currentState == 0 || EntityManager.currentState == 12) && (this.level.entities.piggy.phase == 1 && EntityManager.currentState == 0 || this.level.entities.goldenBucket.flightState == 1 && EntityManager.currentState == 12)) {
                    float flyerY;
                    if (EntityManager.currentState == 0) {
                        // Body y is turned into HUD pixels at 40 per unit, minus 60: y 3 gives 60.
                        flyerY = this.level.entities.piggy.body.getPosition().y * 40.0F - 60.0F;
                    } else {
                        flyerY = this.level.entities.goldenBucket.body.getPosition().y * 40.0F - 60.0F;
                    }
                    if (Gdx.input.isTouched()) {
                        // Jetpack 1 draws a beam, rocket and backpack; 3 draws wings; 0 and 2 use
                        // the particle emitter.
                        if (SaveData.getInstance().getCurrentJetpack() == 1) {
                            Assets.jetpackBeam.setPosition(110.0f, 25.0f);
                            // The beam starts at y 25 and its height grows with flyerY, so it
                            // reaches up to the flyer.
                            Assets.jetpackBeam.setSize(Assets.jetpackBeam.getWidth(), 20.0f + flyerY);
                            Assets.jetpackBeam.draw(this.batch);
                            final Sprite rocket = Assets.rocketSprites.getKeyFrameAt(0);
                            rocket.setPosition(85.0f, 20.0f);
                            rocket.draw(this.batch);
                            final Sprite backpack = Assets.backpackSprites.getKeyFrameAt(0);
                            backpack.setPosition(100.0f, flyerY + 10.0f);
                            backpack.draw(this.batch);
                        } else if (SaveData.getInstance().getCurrentJetpack() == 3) {
                            final Sprite wingJetpack = Assets.wingJetpackSprites.getKeyFrameAt(0);
                            wingJetpack.setPosition(-40.0f, flyerY - 100.0f);
                            wingJetpack.draw(this.batch);
                        } else if (SaveData.getInstance().getCurrentJetpack() == 0 || SaveData.getInstance().getCurrentJetpack() == 2) {
                            this.level.particleEffect.setPosition(125.0f, 45.0f + flyerY);
                            this.level.particleEmitter.setPosition(125.0f, flyerY + 45.0f);
                        }
                    } else if (SaveData.getInstance().getCurrentJetpack() == 0 || SaveData.getInstance().getCurrentJetpack() == 2) {
                        // When not touched, the particles are moved off screen rather than
                        // stopped.
                        this.level.particleEffect.setPosition(-10.0f, -10.0f);
                        this.level.particleEmitter.setPosition(-10.0f, -10.0f);
                    }
                    if (SaveData.getInstance().getCurrentJetpack() == 0 || SaveData.getInstance().getCurrentJetpack() == 2) {
                        // The emitter is drawn whether touched or not; only its position decides
                        // if it is visible.
                        this.level.particleEmitter.draw(this.batch, delta);
                    }
                }
                Assets.pauseButton.draw(this.batch);
                break;
            }
            case 2: {
                this.batch.draw(Assets.pauseOverlay, 0.0f, 0.0f, 800.0f, 480.0f);
                Assets.font.setColor(Color.WHITE);
                Assets.pauseMenuButton.draw(this.batch);
                Assets.resumeButton.draw(this.batch);
                Assets.retryButton.draw(this.batch);
                // Shows the button that matches the saved music flag.
                if (SaveData.getInstance().isMusicOn()) {
                    Assets.soundOnButton.draw(this.batch);
                    break;
                }
                Assets.soundOffButton.draw(this.batch);
                break;
            }
            case 3: {
                this.transition.render(this.batch);
                break;
            }
        }
        this.batch.end();
    }

    @Override
    public final void onShow() {
        // Returning to this screen mid-run lands in the pause menu instead of resuming play at
        // once.
        if (GameScreen.phase == 1) {
            GameScreen.phase = 2;
        }
    }

    @Override
    public final void dispose() {
        System.out.println("Disposing gameScreen");
        // Only marks the screen inactive; nothing is released here.
        this.active = false;
    }

    @Override
    public final void onButtonPressed(final Button buttonType) {
        switch (buttonType) {
            case resume: {
                GameScreen.phase = 1;
                break;
            }
            case retry: {
                // Starting over goes through the game, which handles building or restarting the
                // session.
                this.game.showGameScreen();
                break;
            }
            case menu: {
                AudioManager.pauseAllMusic();
                this.game.setScreen(new MainMenuScreen(this.game));
                break;
            }
            case sound: {
                // The new value is the opposite of the music flag; the music and sound flags are
                // both set to it, so they end up equal.
                final boolean isSoundOn = !SaveData.getInstance().isMusicOn();
                SaveData.getInstance().setMusicOn(isSoundOn);
                if (isSoundOn) {
                    AudioManager.playMusic(AudioManager.gameplayMusic);
                } else {
                    AudioManager.pauseMusic(AudioManager.gameplayMusic);
                }
                SaveData.getInstance().setSoundOn(isSoundOn);
                break;
            }
            default: {
                break;
            }
        }
    }
}
