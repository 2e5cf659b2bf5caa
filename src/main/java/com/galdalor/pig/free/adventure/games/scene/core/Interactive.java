/*
 * Marks anything contact handling can meet. The default no-op methods let each type override only
 * the reactions it has.
 */
package com.galdalor.pig.free.adventure.games.scene.core;

import com.galdalor.pig.free.adventure.games.hazards.ObstacleTypes.ObstacleType;

/**
 * Anything a contact or a query can meet: its type picks the contact case, dispose() is its
 * reaction to the pig, registerHit() counts a hit on a golden form.
 */
public interface Interactive {

	ObstacleType getType();

	default void dispose() {
	}

	default void registerHit() {
	}
}
