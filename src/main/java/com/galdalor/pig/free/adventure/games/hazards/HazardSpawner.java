/*
 * Builds each obstacle layout from ObstaclePatterns into the physics world, followed by a row of
 * coins. It keeps one growing pool of actors of every type, reuses inactive ones and drives all of
 * them each frame. A call to spawnObstacles reads the level's spawn x, places the obstacles one
 * SPACING apart, then the coins, and finally notifies the listener. update and render pass over
 * the whole pool and then the scene effect.
 */
package com.galdalor.pig.free.adventure.games.hazards;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;
import com.galdalor.pig.free.adventure.games.hazards.ObstacleTypes.ObstacleType;
import com.galdalor.pig.free.adventure.games.hazards.base.PhysicsActor;
import com.galdalor.pig.free.adventure.games.hazards2.AxeHazard;
import com.galdalor.pig.free.adventure.games.hazards2.BarrelHazard;
import com.galdalor.pig.free.adventure.games.hazards2.ChainsawHazard;
import com.galdalor.pig.free.adventure.games.hazards2.ElectricFieldHazard;
import com.galdalor.pig.free.adventure.games.hazards2.KnifeHazard;
import com.galdalor.pig.free.adventure.games.hazards2.LaserBeamHazard;
import com.galdalor.pig.free.adventure.games.hazards2.LaserFenceHazard;
import com.galdalor.pig.free.adventure.games.hazards2.SciFiBomb;
import com.galdalor.pig.free.adventure.games.hazards2.Slicer;
import com.galdalor.pig.free.adventure.games.hazards2.Spikey;
import com.galdalor.pig.free.adventure.games.level.GameLevel;
import com.galdalor.pig.free.adventure.games.objects.BikeAttachment;
import com.galdalor.pig.free.adventure.games.objects.Coin;
import com.galdalor.pig.free.adventure.games.objects.UtilityBox;
import com.galdalor.pig.free.adventure.games.scene.core.LevelListener;

/**
 * Puts the layouts ObstaclePatterns picks into the world, each with a row of coins, at the level's
 * spawn x. Actors are kept and reused once they have left the world.
 */
public final class HazardSpawner {
	/** Distance between the obstacles of one layout. */
	private static final float SPACING = 6f;
	/**
	 * Coins per layout, set one world unit apart.
	 */
	private static final int COINS = 5;
	/**
	 * One of these four values is picked at random for each field or fence.
	 */
	private static final int[] ANGLES = { 0, 45, 90, 135 };

	private final World world;
	private final GameLevel level;
	private final LevelListener listener;
	/**
	 * The pool only grows, and it reaches the largest number of actors of each type that were ever
	 * in use at once.
	 */
	private final Array<PhysicsActor> actors = new Array<PhysicsActor>();

	public HazardSpawner(World world, GameLevel level, LevelListener listener) {
		this.world = world;
		this.level = level;
		this.listener = listener;
	}

	/** Takes every actor out of the world. */
	public void reset() {
		// Actors are destroyed but stay in the array, so later spawns can reuse them.
		for (int i = 0; i < actors.size; i++)
			actors.get(i).destroy();
	}

	/** The bomb's blast clears every obstacle. */
	public void dispose() {
		reset();
	}

	public void spawnObstacles() {
		final ObstacleType[] layout = ObstaclePatterns.pickLayout();
		float x = level.scene.nextSpawnX;
		// For a three-slot layout starting at x 100, obstacles go at 100, 106 and 112. x ends at
		// 118, so the coins sit at 118 to 122.
		for (int slot = 0; slot < layout.length; slot++, x += SPACING)
			spawn(layout[slot], slot, x);

		// nextInt(8) gives 0 to 7, so every coin in the row shares one height from 2 to 9.
		final float coinHeight = 2 + ObstaclePatterns.random.nextInt(8);
		for (int i = 0; i < COINS; i++)
			((Coin) obtain(ObstacleType.COIN)).spawn(x + i, coinHeight);

		// Called only after the obstacles and coins are all placed, so the listener sees the
		// finished layout.
		listener.update();
	}

	private void spawn(ObstacleType type, int slot, float x) {
		// nextInt(7) gives a height from 2 to 8. It is drawn for every type, even those that
		// ignore it, so the shared random sequence advances the same way whatever the layout.
		final float height = 2 + ObstaclePatterns.random.nextInt(7);
		switch (type) {
		case ELECTRIC_FEILD:
			((ElectricFieldHazard) obtain(type)).spawn(ANGLES[ObstaclePatterns.random.nextInt(ANGLES.length)], x, height);
			break;
		case LASER_FENCE:
			((LaserFenceHazard) obtain(type)).spawn(ANGLES[ObstaclePatterns.random.nextInt(ANGLES.length)], x, height);
			break;
		case SLICER:
			((Slicer) obtain(type)).place(x, height);
			break;
		case SPIKEY:
			((Spikey) obtain(type)).setVariant(slot % 2, x);
			break;
		case AXE:
			((AxeHazard) obtain(type)).spawn(x, 10f);
			break;
		case CHAINSAW:
			((ChainsawHazard) obtain(type)).spawn(x, 6f);
			break;
		case SCIFIBOMB:
			((SciFiBomb) obtain(type)).spawn();
			break;
		case BARREL:
			((BarrelHazard) obtain(type)).spawn(x);
			break;
		case LASER_BEAM:
			((LaserBeamHazard) obtain(type)).spawn(ObstaclePatterns.random.nextInt(4), ObstaclePatterns.random.nextInt(3));
			break;
		case KNIFE:
			((KnifeHazard) obtain(type)).spawn();
			break;
		case UTILITY_BOX:
			((UtilityBox) obtain(type)).spawn(ObstaclePatterns.random.nextInt(3), x, height);
			break;
		default:
			// The attachment boxes: boxIndex 1 to 6 in ObstacleType order.
			((BikeAttachment) obtain(ObstacleType.ATTACHMENT_BOX)).spawn(type.ordinal() - ObstacleType.ATTACHMENT_BOX_BIKE.ordinal() + 1, x, height);
			break;
		}
	}

	/** An actor of that type that is out of the world, or a new one. */
	private PhysicsActor obtain(ObstacleType type) {
		// Linear scan for the first inactive actor whose getType matches; when none is found, a
		// new one is created and appended.
		for (int i = 0; i < actors.size; i++) {
			final PhysicsActor actor = actors.get(i);
			if (!actor.isActive() && actor.getType() == type)
				return actor;
		}
		final PhysicsActor actor = create(type);
		actors.add(actor);
		return actor;
	}

	private PhysicsActor create(ObstacleType type) {
		switch (type) {
		case ELECTRIC_FEILD:
			return new ElectricFieldHazard(world, level);
		case LASER_FENCE:
			return new LaserFenceHazard(world, level);
		case SLICER:
			return new Slicer(world, level);
		case SPIKEY:
			return new Spikey(world, level);
		case AXE:
			return new AxeHazard(world, level);
		case CHAINSAW:
			return new ChainsawHazard(world, level);
		case SCIFIBOMB:
			return new SciFiBomb(world, level);
		case BARREL:
			return new BarrelHazard(world, level);
		case LASER_BEAM:
			return new LaserBeamHazard(world, level);
		case KNIFE:
			return new KnifeHazard(world, level);
		case UTILITY_BOX:
			return new UtilityBox(world, level);
		case COIN:
			return new Coin(world, level);
		default:
			return new BikeAttachment(world, level);
		}
	}

	public void update(float deltaTime) {
		// Runs over every pooled actor, inactive ones included, then advances the scene effect.
		for (int i = 0; i < actors.size; i++)
			actors.get(i).update(deltaTime);
		level.scene.effect.update(deltaTime);
	}

	public void render(SpriteBatch batch) {
		for (int i = 0; i < actors.size; i++)
			actors.get(i).draw(batch);
		// The effect is drawn after the actors, so it appears on top of them.
		level.scene.effect.render(batch);
	}
}
