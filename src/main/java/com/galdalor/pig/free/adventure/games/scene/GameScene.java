package com.galdalor.pig.free.adventure.games.scene;

import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.IntArray;
import com.galdalor.pig.free.adventure.games.entities.EntityManager;
import com.galdalor.pig.free.adventure.games.level.GameLevel;
import com.galdalor.pig.free.adventure.games.scene.core.LevelListener;
import com.galdalor.pig.free.adventure.games.hazards.HazardSpawner;

public final class GameScene implements LevelListener {
	public float nextSpawnX;
	public HazardSpawner spawner = null;
	public final Hud hud = new Hud();
	public final SwipeTrail effect = new SwipeTrail();

	/** Run counters: golden forms lost, and the utility durations started. */
	public static final class Hud {
		public int hits;
		public final IntArray counter = new IntArray();

		public void increment() {
			hits++;
		}
	}

	public GameScene(World world, GameLevel level) {
		spawner = new HazardSpawner(world, level, this);
		reset();
	}

	@Override
	public void update() {
		// nextSpawnX grows per call, not per second: 20 a call, or 40 while currentState is 0.
		if(EntityManager.currentState != 0)
			nextSpawnX += 20;
        else
            nextSpawnX += 40;
	}

	public void reset() {
		// Resetting also resets the spawner, so nextSpawnX and the spawner start over together.
		nextSpawnX = 40;
		spawner.reset();
	}
}
