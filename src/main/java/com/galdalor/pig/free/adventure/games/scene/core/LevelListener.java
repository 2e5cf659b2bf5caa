/*
 * Callback from the spawner after each placed layout.
 */
package com.galdalor.pig.free.adventure.games.scene.core;

/**
 * Told by the hazard spawner each time it has placed a layout, so the next spawn x moves on.
 */
public interface LevelListener {

	void update();
}
