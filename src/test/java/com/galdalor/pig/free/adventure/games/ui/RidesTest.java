/*
 * Checks how the pig changes form during a run: attachment boxes, utility boxes and an equipped
 * prop put it into ride states, and hazards or the ride's own timer bring back the plain pig. The
 * tests read static state shared across the game, namely EntityManager.currentState,
 * EntityManager.currentEntity and GameScreen.phase. Objects are placed right on the current form's
 * body, so the next rendered frame's physics step makes the contact. State 0 is the pig, 6 is the
 * hit pig, 1 to 5 and 7 are rides, and 8 to 14 are golden or utility forms, as the arrays below
 * pair them.
 */
package com.galdalor.pig.free.adventure.games.ui;

import static com.galdalor.pig.free.adventure.games.GameHarness.field;
import static com.galdalor.pig.free.adventure.games.GameHarness.frames;
import static com.galdalor.pig.free.adventure.games.GameHarness.holdOn;
import static com.galdalor.pig.free.adventure.games.GameHarness.press;
import static com.galdalor.pig.free.adventure.games.GameHarness.release;
import static com.galdalor.pig.free.adventure.games.GameHarness.screen;
import static com.galdalor.pig.free.adventure.games.GameHarness.start;
import static com.galdalor.pig.free.adventure.games.GameHarness.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;

import com.badlogic.gdx.math.Vector2;
import com.galdalor.pig.free.adventure.games.AdCallback;
import com.galdalor.pig.free.adventure.games.PigGame;
import com.galdalor.pig.free.adventure.games.entities.EntityManager;
import com.galdalor.pig.free.adventure.games.entities.GameObject;
import com.galdalor.pig.free.adventure.games.hazards2.ChainsawHazard;
import com.galdalor.pig.free.adventure.games.hazards2.Slicer;
import com.galdalor.pig.free.adventure.games.level.GameLevel;
import com.galdalor.pig.free.adventure.games.objects.BikeAttachment;
import com.galdalor.pig.free.adventure.games.objects.Coin;
import com.galdalor.pig.free.adventure.games.objects.UtilityBox;
import com.galdalor.pig.free.adventure.games.settings.SaveData;


import org.junit.Test;

/** Rides from attachment boxes, utility boxes and golden props, plus their rules. */
public class RidesTest {
	/**
	 * Set by newRun and reused by run for the next runs of the same game.
	 */
	private PigGame game;
	private GameLevel level;

	/** A run on the reused game screen, tapped into phase 1. */
	private GameLevel run() {
		game.showGameScreen();
		tap(game, 400, 240);
		// The level is read after the tap and stored, so hit() and the assertions act on the run
		// just started.
		return level = ((GameScreen) screen(game)).level;
	}

	private GameLevel newRun() {
		game = start(mock(AdCallback.class));
		return run();
	}

	private static Vector2 at() {
		// Follows whichever form is current, so positions stay right after every switch.
		return EntityManager.currentEntity.body.getPosition();
	}

	/** A hazard right on the current form, through the next World.step. */
	private Slicer hit() {
		final Slicer slicer = new Slicer(level.world, level);
		slicer.place(at().x, at().y);
		frames(game, 1);
		// Callers destroy the returned slicer once the state has been checked.
		return slicer;
	}

	private int framesWhileState(int state) {
		int count = 0;
		// The cap of 1000 stops the loop if the state never ends; otherwise the count is the
		// ride's length in frames, for example 300 for 5 s at 60 frames a second.
		while (EntityManager.currentState == state && count < 1000) {
			frames(game, 1);
			count++;
		}
		return count;
	}


	@Test
	public void attachmentBoxesPlayTheTransitionIntoTheirRideWhichAHazardOrItsOwnTimerEnds() throws Exception {
		final EntityManager forms = newRun().entities;
		final GameObject[] rides = { forms.bike, forms.gravityApe, forms.metalBird, forms.woodenHorse, forms.rocket, forms.superPig };
		// Box n pairs with rides[n - 1] and states[n - 1]: box 1 gives the bike in state 1, and
		// box 6 gives the super pig in state 2.
		final int[] states = { 1, 3, 4, 5, 7, 2 };
		for (int box = 1; box <= 6; box++) {
			level.scene.spawner.reset(); // only the test's box near the pig
			final BikeAttachment attachment = new BikeAttachment(level.world, level);
			attachment.spawn(box, at().x, at().y);
			frames(game, 1);
			// Touching the box moves the game into phase 3, the transition.
			assertEquals(3, GameScreen.phase);
			// Up to 300 frames let the transition finish and return to phase 1.
			for (int i = 0; i < 300 && GameScreen.phase == 3; i++)
				frames(game, 1);
			// The box is destroyed after use so it cannot be touched again in the next round.
			attachment.destroy();
			assertEquals(1, GameScreen.phase);
			assertEquals(states[box - 1], EntityManager.currentState);
			assertSame(rides[box - 1], EntityManager.currentEntity);

			// Boxes 1 to 4 are ended by a hit after 30 frames on the ride; boxes 5 and 6 end on
			// their own timer.
			if (box <= 4) {
				frames(game, 30);
				final Slicer slicer = hit();
				slicer.destroy();
			} else {
				final int ridden = framesWhileState(states[box - 1]);
				// The window of 298 to 304 allows a few frames either side of 5 s at 60 frames a
				// second.
				assertTrue("ends after 5 s, took " + ridden + " frames", ridden >= 298 && ridden <= 304);
			}
			// Either way the plain pig comes back and the scene effect starts with its head at the
			// pig's position.
			assertEquals(0, EntityManager.currentState);
			assertSame(forms.piggy, EntityManager.currentEntity);
			assertTrue((Boolean) field(level.scene.effect, "active"));
			assertTrue(((Vector2) field(level.scene.effect, "head")).epsilonEquals(at(), 1e-4f));
		}
	}

	@Test
	public void utilityBoxIsQueuedInTheContactGrantedOnceOnItsUpdateAndLastsItsUpgradedTime() {
		newRun();
		// Level 1 is set on utility slots 1 and 2 before any box is taken.
		SaveData.getInstance().setUtility('1', 1);
		SaveData.getInstance().setUtility('1', 2);
		// Variant n of the box gives states[n]: 10 is the fart cloud, 9 the teleporter and 12 the
		// golden bucket.
		final int[] states = { 10, 9, 12 };
		for (int variant = 0; variant < 3; variant++) {
			level.scene.spawner.reset();
			final UtilityBox box = new UtilityBox(level.world, level);
			box.spawn(variant, at().x, at().y);
			frames(game, 1);
			// The contact frame only queues the switch, so the state is still the pig's.
			assertEquals("queued, not yet switched", 0, EntityManager.currentState);
			box.dispose();
			// The switch is applied on the box's update; a second update grants nothing more, and
			// the box ends up inactive.
			box.update(1 / 60f);
			box.update(1 / 60f);
			assertFalse(box.isActive());
			assertEquals(states[variant], EntityManager.currentState);

			if (variant == 0) {
				assertEquals("fart cloud built once, for 3 + 3 x 1 s", "[6]", level.scene.hud.counter.toString());
				// 360 frames, give or take 2, is the 6 s of the fart cloud.
				assertEquals(360, framesWhileState(10), 2);
			} else if (variant == 1) {
				// 180 frames is 3 s for the teleporter.
				assertEquals(180, framesWhileState(9), 2);
			} else {
				final Slicer first = hit();
				assertEquals("one hit keeps the bucket", 12, EntityManager.currentState);
				// A second hit ends the bucket, and the pig comes back.
				final Slicer second = hit();
				first.destroy();
				second.destroy();
			}
			assertEquals(0, EntityManager.currentState);
			assertSame(level.entities.piggy, EntityManager.currentEntity);
		}
	}

	@Test
	public void equippedPropStartsTheRunGoldenAndAHitTurnsItIntoThePlainRide() {
		game = start(mock(AdCallback.class));
		final int[] golden = { 14, 8, 11, 13 };
		// Each prop's golden state turns into its plain ride on a hit: prop 0 goes from 14 to the
		// wooden horse in 5, prop 1 from 8 to the bike in 1, prop 2 from 11 to the metal bird in
		// 4, and prop 3 from 13 to the gravity ape in 3.
		final int[] plain = { 5, 1, 4, 3 };
		for (int prop = 0; prop < 4; prop++) {
			SaveData.getInstance().setCurrentProp(prop);
			// Every round starts a new run on the same game, so the prop equipped just before is
			// the one the run starts with.
			run();
			assertEquals(golden[prop], EntityManager.currentState);
			hit().destroy();
			assertEquals(plain[prop], EntityManager.currentState);
			// The HUD's count carries over from run to run on this game, so it equals prop + 1.
			assertEquals("golden forms lost", prop + 1, level.scene.hud.hits);
		}
	}

	@Test
	public void switchToPutsEachFormWhereTheLastOneWasAndRespawnBringsThePigBackWithoutLeakingBodies() {
		final EntityManager forms = newRun().entities;
		// The index is the state number; 0 and 6 are null because both keep the pig as the current
		// form.
		final GameObject[] byState = { null, forms.bike, forms.superPig, forms.gravityApe, forms.metalBird, forms.woodenHorse, null, forms.rocket,
				forms.goldenBike, forms.teleportActor, forms.fartCloud, forms.goldenBird, forms.goldenBucket, forms.goldenApe, forms.goldenHorse };
		// The starting count of bodies; every switch and respawn must leave this count unchanged.
		final int bodies = level.world.getBodyCount();
		for (int state = 1; state < byState.length; state++) {
			if (byState[state] == null)
				continue;
			final Vector2 from = at().cpy();
			forms.switchTo(state);
			assertSame(byState[state], EntityManager.currentEntity);
			assertEquals(from.x, at().x, 1e-4f);
			assertEquals("the teleporter appears at height 6", state == 9 ? 6f : from.y, at().y, 1e-4f);
			// While another form is current, the pig has no body.
			assertNull(forms.piggy.body);

			// respawn brings the pig back at the ride's x and removes the ride's body.
			forms.respawn();
			assertSame(forms.piggy, EntityManager.currentEntity);
			assertEquals(0, EntityManager.currentState);
			assertEquals(from.x, at().x, 1e-4f);
			assertEquals(bodies, level.world.getBodyCount());
			assertNull(byState[state].body);
		}
		// State 6 sets the state but keeps the pig as the current form.
		forms.switchTo(6);
		assertEquals(6, EntityManager.currentState);
		assertSame(forms.piggy, EntityManager.currentEntity);
		// The reset is applied on the next frame, and with the pig current it keeps the pig's body
		// rather than rebuilding it.
		forms.scheduleReset();
		frames(game, 1);
		assertNotNull("a reset with the pig current keeps its body", forms.piggy.body);
		assertEquals(bodies, level.world.getBodyCount());
	}

	@Test
	public void woodenHorseFallsLighterWhileHeldAndLandsWithFullGravity() {
		final EntityManager forms = newRun().entities;
		level.scene.spawner.reset();
		level.scene.nextSpawnX = 1e6f; // no hazard ends the ride
		// State 5 is the wooden horse; 30 frames let it settle before the press.
		forms.switchTo(5);
		frames(game, 30);
		press(400, 240);
		frames(game, 1);
		// holdOn keeps the pointer down through the frames that follow.
		holdOn();
		// The gravity scale stays 1 until the horse is falling while held, so the loop waits for
		// it to drop.
		for (int i = 0; i < 600 && forms.woodenHorse.body.getGravityScale() == 1; i++)
			frames(game, 1);
		assertEquals("held in the fall", 0.5f, forms.woodenHorse.body.getGravityScale(), 0);
		// Phase 1 lasts while the horse is in the air; the loop waits for the landing.
		for (int i = 0; i < 600 && forms.woodenHorse.phase == 1; i++)
			frames(game, 1);
		release();
		assertEquals("landed", 0, forms.woodenHorse.phase);
		assertEquals(1, forms.woodenHorse.body.getGravityScale(), 0);
	}

	@Test
	public void contactsRopePushesTheSawCoinsCountOnRidesAndAHazardKillsThePig() {
		newRun();
		final ChainsawHazard saw = new ChainsawHazard(level.world, level);
		// The links overlap the pig (half height 0.5); the saw's top stays just below it.
		saw.spawn(at().x, at().y - 2.2f);
		// One frame gives the contact between the pig and the rope links.
		frames(game, 1);
		assertEquals("the rope does not kill", 0, EntityManager.currentState);
		assertTrue("pushed along +x", saw.body.getLinearVelocity().x > 0);
		saw.destroy();

		// The bike, the super pig and the rocket each collect a coin without leaving their state.
		for (int state : new int[] { 1, 2, 7 }) {
			level.entities.switchTo(state);
			final int coins = GameScreen.runCoins;
			final Coin coin = new Coin(level.world, level);
			coin.spawn(at().x, at().y);
			frames(game, 1);
			// The coin counts on its own update after the contact frame, adding one to the run's
			// coins and deactivating itself.
			coin.update(1 / 60f);
			assertFalse(coin.isActive());
			assertEquals(coins + 1, GameScreen.runCoins);
			assertEquals("a coin is no hazard", state, EntityManager.currentState);
		}

		level.entities.respawn();
		// Back on the pig, a single hit sets state 6.
		hit();
		assertEquals(6, EntityManager.currentState);
	}
}
