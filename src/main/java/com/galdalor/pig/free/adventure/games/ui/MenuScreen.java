/*
 * Shows the results after a run. The constructor adds the run's coins to the saved total and reads
 * the unlocked count once. update polls the buttons, and onButtonPressed acts on new touches.
 * While a message flag is set, the pop-up takes every tap until it is dismissed; otherwise the
 * personal, restart, menu and store buttons switch view or screen. render draws the stats and the
 * pop-up, and about one second after opening it sends the ad callback a single false result.
 */
package com.galdalor.pig.free.adventure.games.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.Vector3;
import com.galdalor.pig.free.adventure.games.Assets;
import com.galdalor.pig.free.adventure.games.base.GameApp;
import com.galdalor.pig.free.adventure.games.settings.SaveData;
import com.galdalor.pig.free.adventure.games.ui.buttons.ButtonListener;
import com.galdalor.pig.free.adventure.games.ui.buttons.ButtonTouchHandler;
import com.badlogic.gdx.utils.Align;

public final class MenuScreen extends AbstractScreen implements ButtonListener {
    /**
     * Public flags set from outside; either one shows the pop-up and blocks the other buttons.
     */
    public boolean beatScoreMessage;
    public boolean networkError;
    private Vector3 touchPoint;
    private boolean showInfo;
    private ButtonTouchHandler buttons;
    private PopupDialog messageBox;
    private HighscoreStage menuPanel;
    /**
     * Read once in the constructor, so the shown count does not change while the screen is open.
     */
    private int unlockedCount;
    /**
     * Adds up frame time until the ad notification is sent; -1 then marks it as done.
     */
    private float elapsed;

    public MenuScreen(GameApp game) {
        super(game);
        this.touchPoint = new Vector3();
        this.showInfo = true;
        this.buttons = new ButtonTouchHandler(camera, this);
        this.messageBox = new PopupDialog(Assets.popupButton, Assets.popupBackground, Assets.font, 200.0f);
        this.menuPanel = new HighscoreStage( game.adCallback, Assets.highscoreBackground, Assets.highscoreRow, Assets.highscoreHeader, Assets.scoreDivider, Assets.highscoreMarker, Assets.font);
        Gdx.input.setInputProcessor(game);
        this.unlockedCount = SaveData.getInstance().getUnlockedCount();
        this.elapsed = 0.0f;
        // Each MenuScreen built adds runCoins once; GameScreen.start sets runCoins back to 0 for
        // the next run.
        SaveData.getInstance().setCoins(SaveData.getInstance().getCoins() + GameScreen.runCoins);
    }

    @Override
    public final void update(final float delta) {
        // Polling stops at the first button reported pressed, and store is checked last.
        if (!this.buttons.isPressed(Assets.restartButton, Button.restart) && !this.buttons.isPressed(Assets.fbLoginButton, Button.fbLogin) && !this.buttons.isPressed(Assets.fbInviteButton, Button.fb_invite) && !this.buttons.isPressed(Assets.friendsButton, Button.friends) && !this.buttons.isPressed(Assets.globalButton, Button.global) && !this.buttons.isPressed(Assets.personalButton, Button.personal) && !this.buttons.isPressed(Assets.menuButton, Button.menu)) {
            this.buttons.isPressed(Assets.storeButton, Button.store);
        }
    }

    @Override
    public final void render(final float delta) {
        final GL20 gl = Gdx.gl;
        gl.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
        gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        Assets.font.setColor(Color.WHITE);
        this.batch.begin();
        LoadingScreen.background.draw(this.batch);
        Assets.gameOverPanel.draw(this.batch);
        Assets.gameOverTitle.draw(this.batch);
        Assets.storeButton.draw(this.batch);
        this.batch.draw(Assets.counterIcon, 770.0f, 402.0f);
        Assets.font.draw(this.batch, this.unlockedCount + "", 775.0f, 425.0f);
        if (this.showInfo) {
            this.batch.draw(Assets.coinAnimation.frameAt(0, 0.0f), 355.0f, 290.0f);
            Assets.font.draw(this.batch, ": " + GameScreen.runCoins, 400.0f, 315.0f, 800.0f, Align.left, true);
            Assets.distanceIcon.setPosition(350.0f, -200.0f);
            Assets.distanceIcon.draw(this.batch);
            // Shows the score GameScreen just saved, twice the distance reached.
            Assets.font.draw(this.batch, ": " + SaveData.getInstance().getScore(), 400.0f, 270.0f, 800.0f, Align.left, true);
            this.batch.draw(Assets.scoreDivider, 250.0f, 230.0f);
            Assets.font.draw(this.batch, "Best Score : " + SaveData.getInstance().getHighscore(), 0.0f, 200.0f, 800.0f, Align.center, true);
            Assets.font.draw(this.batch, "Total Coins : " + SaveData.getInstance().getCoins(), 0.0f, 160.0f, 800.0f, Align.center, true);
            Assets.scoreInfoPanel.draw(this.batch);
        }
        Assets.menuButton.draw(this.batch);
        Assets.restartButton.draw(this.batch);
        Assets.gameOverBanner.draw(this.batch);
        if (this.beatScoreMessage || this.networkError) {
            // If both flags are set, the score message wins.
            if (this.beatScoreMessage) {
                this.messageBox.setMessage(" Beat this score and brag about it");
            } else if (this.networkError) {
                this.messageBox.setMessage("Network Connection not available");
            }
            // Set each frame the pop-up is needed, so it is visible whenever a flag is on.
            this.messageBox.visible = true;
            if (this.messageBox != null) {
                this.messageBox.draw(this.batch);
            }
        }
        this.batch.end();
        // Notify once, about a second after the screen opened
        if (this.elapsed != -1.0f) {
            if (this.game.adCallback != null && this.elapsed > 1.0f) {
                this.game.adCallback.onAdResult(false);
                // -1 cannot come from adding up positive frame times, so it safely marks the
                // notification as sent.
                this.elapsed = -1.0f;
            } else {
                // Time keeps adding up while adCallback is null, so the notification fires on the
                // first frame adCallback appears after one second.
                this.elapsed += Gdx.graphics.getDeltaTime();
            }
        }
    }

    @Override
    public final void dispose() {
    }

    @Override
    public final void onButtonPressed(final Button buttonType) {
        // Acts only on the frame of a new touch, unprojected into this screen's camera units for
        // the pop-up hit test.
        if (Gdx.input.justTouched()) {
            this.camera.unproject(this.touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0.0f));
            if (this.beatScoreMessage || this.networkError) {
                // While the pop-up shows, the pressed button is ignored; a tap that handleTouch
                // accepts clears both flags at once.
                if (this.messageBox != null && this.messageBox.handleTouch(this.touchPoint)) {
                    this.beatScoreMessage = false;
                    this.networkError = false;
                }
            } else {
                System.out.println("buttonType " + buttonType.name());
                switch (buttonType) {
                    case personal: {
                        // Switches back to the stats view and resets the highscore list, if one
                        // exists.
                        this.showInfo = true;
                        if (this.menuPanel != null) {
                            this.menuPanel.resetList();
                            break;
                        }
                        break;
                    }
                    case restart: {
                        game.showGameScreen();
                        break;
                    }
                    case menu: {
                        this.game.setScreen(new MainMenuScreen(this.game));
                        break;
                    }
                    case store: {
                        this.game.setScreen(new ShopScreen(this.game));
                        break;
                    }
                    default: {
                        break;
                    }
                }
            }
        }
    }
}
