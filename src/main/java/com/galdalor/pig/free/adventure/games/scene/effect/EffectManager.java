package com.galdalor.pig.free.adventure.games.scene.effect;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the effects that are playing. spawn adds the one shared blood splash instance unless it is
 * already alive, update advances live effects and drops dead ones, and render draws whatever the
 * list holds.
 */
public final class EffectManager {
	
	private List<Effect> effects;
	private Effect bloodSplash;
	
	public EffectManager() {
		effects = new ArrayList<Effect>();
		bloodSplash = new BloodSplashEffect();
	}
	public final void reset() {
		effects.clear();
		bloodSplash.reset();
	}
	
	public final void update(float deltaTime) {
		for(int i = 0; i < effects.size(); i++) {
			Effect effect = effects.get(i);
			// An effect that dies during update stays in the list, and is still drawn, until the
			// next update removes it; the i-- keeps the following element from being skipped.
			if(effect.alive)
				effect.update(deltaTime);
			else
				effects.remove(i--);
		}
	}
	
	public final void render(SpriteBatch batch) {
		for(int i = 0; i < effects.size(); i++)
			effects.get(i).render(batch);
	}
	
	public final void spawn(Effect.EffectKind effect) {
		switch(effect) {
		case BLOOD_SPLASH:
			// With a single shared instance, a spawn while it is alive neither restarts it nor
			// adds a second copy.
			if(!bloodSplash.alive) {
				bloodSplash.alive = true;
				effects.add(bloodSplash);
			}
			break;
		}
	}
}
