/*
 * Top-level game object. It starts on a loading screen and handles the Back and Delete keys by
 * screen type: on the main menu it saves and asks to exit, in play it sets the game screen's phase
 * to 2, and on the menu, settings or shop screens it opens a new main menu. Every other input
 * callback returns false and does nothing.
 */
package com.galdalor.pig.free.adventure.games;

import com.badlogic.gdx.Input.Keys;
import com.galdalor.pig.free.adventure.games.base.GameApp;
import com.galdalor.pig.free.adventure.games.ui.AbstractScreen;
import com.galdalor.pig.free.adventure.games.ui.GameScreen;
import com.galdalor.pig.free.adventure.games.ui.LoadingScreen;
import com.galdalor.pig.free.adventure.games.ui.MainMenuScreen;
import com.galdalor.pig.free.adventure.games.ui.MenuScreen;
import com.galdalor.pig.free.adventure.games.ui.SettingsScreen;
import com.galdalor.pig.free.adventure.games.ui.ShopScreen;
import com.galdalor.pig.free.adventure.games.settings.SaveData;

public final class PigGame extends GameApp{

    public PigGame(AdCallback adCallback) {
        super(adCallback);
    }
    boolean firstFrame = true;

    @Override
    public final AbstractScreen createStartScreen() {
        // The first screen is always a LoadingScreen.
        return new LoadingScreen(this);
    }

    @Override  
    public final void create(){
        super.create();
    }

    @Override
    public final boolean keyUp(int keycode) {
        return false;
    }

    @Override
    public final boolean keyDown(int keycode) {
        // Back and Delete act alike, and any screen type not listed below ignores them.
        if(keycode == Keys.BACK || keycode == Keys.DEL)
        {
            if (this.screen instanceof MainMenuScreen) 
            { 
                // Progress is saved before the exit request, because message 2 finishes the
                // activity at once when no ad is loaded.
                SaveData.getInstance().save();
                this.adCallback.onAdResult(true);
            } else if (this.screen instanceof GameScreen) {
                // Only the static phase flag is set here; the game screen decides what phase 2
                // does.
                GameScreen.phase = 2;
            } else if (this.screen instanceof MenuScreen) {
                // The menu, settings and shop screens each go back to a newly built main menu
                // screen.
                this.setScreen(new MainMenuScreen(this));
            } else if (this.screen instanceof SettingsScreen) {
                this.setScreen(new MainMenuScreen(this));
            } else if (this.screen instanceof ShopScreen) {
                this.setScreen(new MainMenuScreen(this));
            }
        }
        // The key is reported as unhandled even after it has been acted on.
        return false;
    }

    @Override
    public final boolean keyTyped(char character) {
        return false;
    }

    @Override
    public final boolean touchDown(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    @Override
    public final boolean touchUp(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    @Override
    public final boolean touchDragged(int screenX, int screenY, int pointer) {
        return false;
    }

    @Override
    public final boolean mouseMoved(int screenX, int screenY) {
        return false;
    }

    @Override
    public final boolean scrolled(float amountX, float amountY) {
        return false;
    }

}
