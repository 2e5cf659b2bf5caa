/*
 * Base for visual effects: each holds a sprite and a kind and starts out not alive; subclasses
 * advance it in update, and it is drawn as its sprite while EffectManager keeps it listed.
 */
package com.galdalor.pig.free.adventure.games.scene.effect;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public abstract class Effect {
	public enum EffectKind {
		BLOOD_SPLASH
	}
	
	protected Sprite sprite;
	
	public boolean alive;
	final EffectKind type;
	
	public Effect(Sprite sprite, EffectKind type) {
		this.sprite = sprite;
		this.alive = false;
		this.type = type;
	}
	
	public void reset() {
		this.alive = false;
	}
	
	public abstract void update(float deltaTime);
	
	public final void render(SpriteBatch batch) {
		sprite.draw(batch);
	}
}
