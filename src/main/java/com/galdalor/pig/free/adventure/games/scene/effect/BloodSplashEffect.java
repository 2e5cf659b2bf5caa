/*
 * Flashes the blood splash sprite at the current entity's x for 0.4 s with a pulsing alpha, then
 * marks itself dead so EffectManager drops it.
 */
package com.galdalor.pig.free.adventure.games.scene.effect;

import com.galdalor.pig.free.adventure.games.Assets;
import com.galdalor.pig.free.adventure.games.entities.EntityManager;

public final class BloodSplashEffect extends Effect {

	private float direction = 1f;
	private float timer;
	private float alpha;

	public BloodSplashEffect() {
		super(Assets.bloodSplashSprite, EffectKind.BLOOD_SPLASH);
	}

	@Override
	public final void reset() {
		super.reset();
		timer = 0;
	}

	@Override
	public final void update(float deltaTime) {
		if(alive) {
			timer += deltaTime;
			if(timer > .4f) {
				timer = 0;
				alive = false;
			}
			else {
				// alpha bounces between 0 and 1
				direction = alpha > 1 ? -1 : alpha < 0 ? 1 : direction;
				// At 8 per second alpha crosses from 0 to 1 in about 0.125 s, so it pulses about
				// three times before the 0.4 s limit.
				alpha += (direction) * deltaTime * 8;
				sprite.setPosition(EntityManager.currentEntity.body.getPosition().x - 4, 0);
				sprite.setColor(1,1,1,alpha);
			}
		}
	}
}
