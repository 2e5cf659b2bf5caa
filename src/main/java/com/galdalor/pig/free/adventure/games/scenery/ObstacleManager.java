/*
 * Recycles a fixed pool of four background panels and two boxes. reset lays them out starting at x
 * 0. Each update call deactivates items the entity has passed and reactivates them further ahead.
 * Backgrounds are chained end to end through spawnX, while boxes are placed relative to the
 * entity's current position.
 */
package com.galdalor.pig.free.adventure.games.scenery;

import com.galdalor.pig.free.adventure.games.entities.EntityManager;
import com.galdalor.pig.free.adventure.games.hazards.ObstaclePatterns;

import java.util.ArrayList;

public final class ObstacleManager {
	public ArrayList<BackgroundItem>	backgrounds	= new ArrayList<BackgroundItem>();
	public ArrayList<BoxItem>			boxes		= new ArrayList<BoxItem>();

	/**
	 * Left edge for the next background panel; between resets it only grows, so reused panels
	 * always extend the chain to the right.
	 */
	private float						spawnX;

	public ObstacleManager() {
		for (int i = 0; i < 4; i++) {
			backgrounds.add(new BackgroundItem());
		}

		for (int i = 0; i < 2; i++) {
			boxes.add(new BoxItem());
		}
	}

	public final void reset() {
		spawnX = 0;

		for (int i = 0; i < 4; i++) {
			backgrounds.get(i).activate(spawnX);
			// Each panel starts 0.1 short of the previous panel's right edge. Two panels 8 wide go
			// at 0 and 7.9, leaving spawnX at 15.8.
			spawnX += backgrounds.get(i).width - 0.1F;
		}

		// The first box lands at x 0 or 1, the second at 6 to 13.
		boxes.get(0).activate(ObstaclePatterns.random.nextInt(2));
		boxes.get(1).activate(ObstaclePatterns.random.nextInt(8) + 6);
	}

	public final void update() {
		for (int i = 0; i < 4; i++) {
			if (backgrounds.get(i).active) {
				backgrounds.get(i).deactivateIfPassed();
			} else {
				// Only a panel freed on an earlier call is moved here, so recycling a panel takes
				// two update calls.
				backgrounds.get(i).activate(spawnX);
				spawnX += backgrounds.get(i).width - 0.1F;
			}
		}

		for (int i = 0; i < 2; i++) {
			if (boxes.get(i).active) {
				boxes.get(i).deactivateIfPassed();
			} else {
				// A recycled box reappears 20 to 29 to the right of the entity, since nextInt(10)
				// adds 0 to 9.
				boxes.get(i).activate(EntityManager.currentEntity.body.getPosition().x + 20
						+ ObstaclePatterns.random.nextInt(10));
			}
		}
	}
}
