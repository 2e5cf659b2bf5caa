/*
 * Base application that owns the sprite batch, tween manager and current screen, and acts as the
 * input processor. create builds these and asks the subclass for the first screen. Each render
 * updates and then draws that screen with the same frame delta. The game screen is built lazily
 * once and reused by later showGameScreen calls.
 */
package com.galdalor.pig.free.adventure.games.base;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.galdalor.pig.free.adventure.games.AdCallback;
import com.galdalor.pig.free.adventure.games.util.SpriteAccessor;
import com.galdalor.pig.free.adventure.games.ui.AbstractScreen;
import com.galdalor.pig.free.adventure.games.ui.GameScreen;
import com.galdalor.pig.free.adventure.games.settings.SaveData;

public abstract class GameApp implements ApplicationListener, InputProcessor  {
	protected AbstractScreen screen;
    public SpriteBatch batch;
    public TweenManager tweenManager = null;
    public GameScreen gameScreen = null;
    public AdCallback adCallback;
    
    public GameApp(AdCallback adCallback){
    	this.adCallback = adCallback;
    }
    
    /**
     * Calls onShow and then dispose on the outgoing screen before storing the new one, so a
     * current screen must already exist, which means create has run.
     */
    public final void setScreen (AbstractScreen screen) {
    	this.screen.onShow();
    	this.screen.dispose();
		this.screen = screen;
	}
    
    public final void showGameScreen()
    {
    	// The first call builds the game screen; later calls reuse that same instance.
    	if(this.gameScreen == null)
    		this.gameScreen = new GameScreen(this);
    	this.setScreen(gameScreen);
    	// start runs after the swap, so the game screen is already current.
    	this.gameScreen.start();
    }
  
    @Override
    public void create() {    	
    	// Called only for its side effect, so save data exists before any screen is built.
    	SaveData.getInstance();
    	Gdx.input.setInputProcessor(this);
		// Also catches the back key, so it reaches this processor rather than being handled by the
		// system.
		Gdx.input.setCatchBackKey(true);
        batch = new SpriteBatch();     
        // Both sprite classes need their own registration, because the tween engine looks
        // accessors up by the exact class of the target.
        Tween.registerAccessor(Sprite.class, new SpriteAccessor());
        Tween.registerAccessor(TextureAtlas.AtlasSprite.class, new SpriteAccessor());
        tweenManager = new TweenManager();
        // Runs after the batch and tween manager exist, so the start screen can use them.
        screen = createStartScreen();
        Gdx.app.log("VJ", "Game on create called");
    }
    
    public abstract AbstractScreen createStartScreen();

    @Override
    public void resume() {
    	Gdx.app.log("VJ", "Game on resume called");
    }
    
    @Override
    public void render() {
    	// The update is done before drawing so the frame shows the updated state.
    	screen.update(Gdx.graphics.getDeltaTime());
    	screen.render(Gdx.graphics.getDeltaTime());
    }

    @Override
    public void resize(int width, int height) {        
    }

    @Override
    public void pause() {
    	Gdx.app.log("VJ", "Game on pause called");
    	screen.onShow();
    }

    @Override
    public void dispose() {
    	Gdx.app.log("VJ", "Game on dispose called");
    	screen.dispose();
    }
}
