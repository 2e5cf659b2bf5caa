/*
 * Plays runs end to end through GameHarness: a tap starts the run, and frames are rendered one by
 * one while the tests read the current form's body. The spawner's own obstacles are kept away by
 * raising nextSpawnX, and the tests place hazards themselves, handing them to the spawner's
 * private actor list by reflection so they are updated each frame. A hit is found by polling
 * EntityManager.currentState until it leaves 0, with 6 meaning hit. Also covered are the pause
 * menu, the game-over screen, the speed bands, layout choice and AudioManager's checks of the
 * settings.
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
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.verifyNoInteractions;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.utils.Array;
import com.galdalor.pig.free.adventure.games.AdCallback;
import com.galdalor.pig.free.adventure.games.AudioManager;
import com.galdalor.pig.free.adventure.games.PigGame;
import com.galdalor.pig.free.adventure.games.entities.EntityManager;
import com.galdalor.pig.free.adventure.games.entities.Piggy;
import com.galdalor.pig.free.adventure.games.hazards.ObstaclePatterns;
import com.galdalor.pig.free.adventure.games.hazards.base.PhysicsActor;
import com.galdalor.pig.free.adventure.games.hazards2.*;
import com.galdalor.pig.free.adventure.games.level.GameLevel;
import com.galdalor.pig.free.adventure.games.objects.Coin;
import com.galdalor.pig.free.adventure.games.scene.core.Interactive;
import com.galdalor.pig.free.adventure.games.scene.effect.Effect;
import com.galdalor.pig.free.adventure.games.settings.SaveData;

import java.util.Arrays;

import org.junit.Test;

/** The run, its hazards, the pause menu and the sound settings. */
public class RunTest {
	/**
	 * A fresh mock for every test, since JUnit builds a new test object for each one.
	 */
	private final AdCallback ads = mock(AdCallback.class);

	/**
	 * Builds one hazard on a level near the given pig position, for use by hits.
	 */
	private interface Spawn {
		PhysicsActor at(GameLevel level, float x, float y);
	}


	/**
	 * The body of the current form, which is not always the Piggy.
	 */
	private static Body pig() {
		return EntityManager.currentEntity.body;
	}

	/** A fresh run, tapped off and landed, with the spawner's own obstacles held back. */
	private static GameLevel freshRun(PigGame game) {
		game.showGameScreen();
		tap(game, 400, 240);
		final GameLevel level = ((GameScreen) screen(game)).level;
		// The pig never gets near x 1e6 in a test, so the spawner adds no obstacles of its own.
		level.scene.nextSpawnX = 1e6f;
		// The 30 frames let each test begin from a steady run.
		frames(game, 30);
		return level;
	}

	/** Hands the actor to the level's spawner, which updates it every frame and clears it on reset. */
	@SuppressWarnings("unchecked")
	private static <T extends PhysicsActor> T adopt(GameLevel level, T actor) throws ReflectiveOperationException {
		((Array<PhysicsActor>) field(level.scene.spawner, "actors")).add(actor);
		return actor;
	}

	private static int interactiveBodies(GameLevel level) {
		final Array<Body> bodies = new Array<Body>();
		level.world.getBodies(bodies);
		// Counts obstacles and coins in the world by their Interactive user data, leaving out the
		// current form's own body.
		int count = 0;
		for (Body body : bodies)
			if (body.getUserData() instanceof Interactive && body != pig())
				count++;
		return count;
	}

	private static int framesUntilHit(PigGame game, int max) {
		int n = 0;
		// Returns max when no hit came, which tests use to prove that a hazard stayed harmless for
		// that many frames.
		while (n < max && EntityManager.currentState == 0) {
			game.render();
			n++;
		}
		return n;
	}

	@Test
	public void tapStartsTheRunHoldingClimbsReleasingDropsAndTheDistanceGrows() {
		final PigGame game = start(ads);
		game.showGameScreen();
		frames(game, 10);
		// Before the tap the run has not started: the phase is 0 and the pig stays at x 5.
		assertEquals(0, GameScreen.phase);
		assertEquals(5, pig().getPosition().x, 0.001f);

		tap(game, 400, 240);
		assertEquals(1, GameScreen.phase);
		assertTrue(EntityManager.currentEntity instanceof Piggy);
		frames(game, 40);
		// After 40 frames the pig is past x 10, and its y is taken as ground level.
		final float x = pig().getPosition().x, ground = pig().getPosition().y;
		assertTrue(x > 10);

		press(100, 100);
		// One render registers the press before holdOn keeps it held.
		game.render();
		holdOn();
		frames(game, 20);
		assertTrue("climbs while held", pig().getPosition().y > ground + 1);
		assertTrue("jetpack particles at the pig", ((GameScreen) screen(game)).level.particleEmitter.getBoundingBox().max.x > 100);
		release();
		frames(game, 80);
		// 80 frames after release the pig is back on the ground, within 0.05, and at least 15
		// further along.
		assertEquals("drops back when let go", ground, pig().getPosition().y, 0.05f);
		assertTrue(pig().getPosition().x > x + 15);
		assertEquals(0, EntityManager.currentState);
	}

	@Test
	public void obstaclesAppearOncePastTheSpawnXAndCoinsCountOnce() throws Exception {
		final PigGame game = start(ads);
		game.showGameScreen();
		tap(game, 400, 240);
		final GameLevel level = ((GameScreen) screen(game)).level;
		// The loop stops on the first frame where pig x + 21 reaches nextSpawnX.
		while (pig().getPosition().x + 21 < level.scene.nextSpawnX)
			game.render();
		assertEquals(0, interactiveBodies(level));
		frames(game, 10);
		// Within ten frames of that point a layout with its coins adds at least six bodies.
		assertTrue("a layout and its coins", interactiveBodies(level) >= 6);

		final Coin coin = adopt(level, new Coin(level.world, level));
		// The coin sits 1.2 ahead of the pig, so it is touched within the 3 frames.
		coin.spawn(pig().getPosition().x + 1.2f, pig().getPosition().y);
		frames(game, 3);
		assertEquals(1, GameScreen.runCoins);
		assertFalse(coin.isActive());
		frames(game, 10);
		// Ten more frames do not count the same coin again.
		assertEquals(1, GameScreen.runCoins);
	}

	@Test
	public void everyHazardOnThePigSetsStateSixWithItsOwnEffect() throws Exception {
		final PigGame game = start(ads);
		// Each call starts a new run on the same game. Blade hazards must leave blood, electric
		// ones must set the electric power mode, and the bomb does neither. Most hazards are
		// placed 2 or 3 ahead of the pig; the knife, the laser beam and the bomb place themselves.
		hits(game, "axe", true, false, (l, x, y) -> { final AxeHazard h = new AxeHazard(l.world, l); h.spawn(x + 2, y + 1.3f); return h; });
		hits(game, "barrel", true, false, (l, x, y) -> { final BarrelHazard h = new BarrelHazard(l.world, l); h.spawn(x + 3); return h; });
		hits(game, "chainsaw", true, false, (l, x, y) -> { final ChainsawHazard h = new ChainsawHazard(l.world, l); h.spawn(x + 2, y); return h; });
		hits(game, "knife", true, false, (l, x, y) -> { final KnifeHazard h = new KnifeHazard(l.world, l); h.spawn(); return h; });
		hits(game, "slicer", true, false, (l, x, y) -> { final Slicer h = new Slicer(l.world, l); h.place(x + 2, y); return h; });
		hits(game, "spikey", true, false, (l, x, y) -> { final Spikey h = new Spikey(l.world, l); h.setVariant(1, x + 2); return h; });
		hits(game, "electric", false, true, (l, x, y) -> { final ElectricFieldHazard h = new ElectricFieldHazard(l.world, l); h.spawn(0, x + 3, y); return h; });
		hits(game, "laser beam", false, true, (l, x, y) -> { final LaserBeamHazard h = new LaserBeamHazard(l.world, l); h.spawn(2, 0); return h; });
		hits(game, "laser fence", false, true, (l, x, y) -> { final LaserFenceHazard h = new LaserFenceHazard(l.world, l); h.spawn(0, x + 3, y); return h; });
		final PhysicsActor bomb = hits(game, "sci-fi bomb", false, false, (l, x, y) -> { final SciFiBomb h = new SciFiBomb(l.world, l); h.spawn(); return h; });
		// When it hits, the bomb is within 3 of the pig, having waited rather than having been run
		// into.
		assertTrue("the bomb waits for the pig", Math.abs(bomb.body.getPosition().x - pig().getPosition().x) < 3);
	}

	@Test
	public void aBombHitsThePigOnReachingItsBoxWhileAnotherFallsIntoIt() throws Exception {
		final PigGame game = start(ads);
		final float[] gaps = new float[2];
		for (int bombs = 1; bombs <= 2; bombs++) {
			final GameLevel level = freshRun(game);
			final SciFiBomb bomb = adopt(level, new SciFiBomb(level.world, level));
			bomb.spawn();
			// Renders until the bomb is no more than 8 ahead of the pig.
			while (bomb.body.getPosition().x - pig().getPosition().x > 8)
				game.render();
			if (bombs == 2) {
				final SciFiBomb falling = adopt(level, new SciFiBomb(level.world, level));
				falling.spawn();
				// In the second round another bomb is set 0.3 to the right and 3 above the first,
				// so it falls onto it.
				falling.body.setTransform(bomb.body.getPosition().x + 0.3f, bomb.body.getPosition().y + 3, 0);
			}
			framesUntilHit(game, 600);
			gaps[bombs - 1] = bomb.body.getPosition().x - pig().getPosition().x;
		}
		// The gap at the moment of the hit is the same, within 0.01, with or without the falling
		// bomb.
		assertEquals(gaps[0], gaps[1], 0.01f);
	}

	private static PhysicsActor hits(PigGame game, String name, boolean bleeds, boolean electric, Spawn spawn) throws Exception {
		final GameLevel level = freshRun(game);
		final PhysicsActor hazard = adopt(level, spawn.at(level, pig().getPosition().x, pig().getPosition().y));
		framesUntilHit(game, 600);
		assertEquals(name, 6, EntityManager.currentState);
		// The blood splash is read from the level's private effects object; the assertion message
		// is the hazard's name.
		assertEquals(name, bleeds, ((Effect) field(field(level, "effects"), "bloodSplash")).alive);
		assertEquals(name, electric, Piggy.powerMode == Piggy.PowerMode.electric);
		return hazard;
	}

	@Test
	public void aHitPigSlowsToAStopAndTheRunEndsOnTheGameOverScreenWithItsScore() throws Exception {
		final PigGame game = start(ads);
		final GameLevel level = freshRun(game);
		adopt(level, new Slicer(level.world, level)).place(pig().getPosition().x + 2, pig().getPosition().y);
		framesUntilHit(game, 100);
		assertEquals(6, EntityManager.currentState);
		// After 60 frames the run is still on the game screen, and the pig has slowed below 3.
		frames(game, 60);
		assertTrue(screen(game) instanceof GameScreen);
		assertTrue("slowing", pig().getLinearVelocity().x < 3);

		// Up to 1000 frames let the pig stop and the game-over screen appear.
		for (int i = 0; i < 1000 && screen(game) instanceof GameScreen; i++)
			game.render();
		assertTrue(screen(game) instanceof MenuScreen);
		assertTrue(pig().getLinearVelocity().x <= 0.1f);
		// The score is twice the pig's final x, within 1: stopping at x 15 gives 30.
		assertEquals(pig().getPosition().x * 2, SaveData.getInstance().getScore(), 1);
		assertTrue(SaveData.getInstance().getScore() > 20);
		// This is the first score of a fresh save, so it is also the high score.
		assertEquals(SaveData.getInstance().getScore(), SaveData.getInstance().getHighscore());
	}

	@Test
	public void knifeBecomesDangerousOnlyAfterFiveSeconds() throws Exception {
		final PigGame game = start(ads);
		final GameLevel level = freshRun(game);
		adopt(level, new KnifeHazard(level.world, level)).spawn();
		// Getting 294 back means no hit during those frames; 5 s is 300 frames at 60 a second.
		assertEquals(294, framesUntilHit(game, 294));
		assertEquals(0, EntityManager.currentState);
		// The next 300 frames cover the moment the knife turns dangerous.
		framesUntilHit(game, 300);
		assertEquals(6, EntityManager.currentState);
	}

	@Test
	public void laserBeamHitsOnlyFromTwoAndAHalfToThreePointSixSecondsAndGoesAfterFour() throws Exception {
		final PigGame game = start(ads);
		GameLevel level = freshRun(game);
		final LaserBeamHazard high = adopt(level, new LaserBeamHazard(level.world, level));
		// This beam is spawned at height 2 and never touches the pig.
		high.spawn(3, 2);
		// It is still active after 236 frames and gone by 244, which brackets 4 s, or 240 frames.
		frames(game, 236);
		assertTrue(high.isActive());
		frames(game, 8);
		assertFalse(high.isActive());
		assertEquals(0, EntityManager.currentState);

		level = freshRun(game);
		adopt(level, new LaserBeamHazard(level.world, level)).spawn(2, 0);
		// No hit in the first 149 frames, just under the 150 frames of 2.5 s.
		assertEquals(149, framesUntilHit(game, 149));
		// The hit comes before 215 frames in all, inside 3.6 s, which is 216 frames.
		assertTrue(framesUntilHit(game, 66) < 66);
		assertEquals(6, EntityManager.currentState);
	}

	@Test
	public void pickLayoutUsesTheRowOfTheCurrentState() {
		// Each pair is a state and the layout row it must pick from: 0 uses row 0, 1 and 8 use row
		// 1, and 12 and 6 use row 7.
		final int[][] stateAndRow = { { 0, 0 }, { 1, 1 }, { 8, 1 }, { 12, 7 }, { 6, 7 } };
		for (int[] pair : stateAndRow) {
			EntityManager.currentState = pair[0];
			// Twenty picks for each state check more than a single choice against the row.
			for (int i = 0; i < 20; i++)
				assertTrue("state " + pair[0], Arrays.asList(ObstaclePatterns.layouts[pair[1]]).contains(ObstaclePatterns.pickLayout()));
		}
		// The state is static, so it is set back to 0 for the tests that follow.
		EntityManager.currentState = 0;
	}

	@Test
	public void piggySpeedRisesWithDistanceAndIsRestoredOnlyBelowSpeedOverOnePointOne() {
		final PigGame game = start(ads);
		game.showGameScreen();
		final Piggy piggy = ((GameScreen) screen(game)).level.entities.piggy;
		// Speed rises by 0.5 per distance band, from 3.5 at x 100 to 5.5 at x 650.
		final float[][] xAndSpeed = { { 100, 3.5f }, { 200, 4f }, { 350, 4.5f }, { 500, 5f }, { 650, 5.5f } };
		for (float[] band : xAndSpeed) {
			piggy.body.setTransform(band[0], 5, 0);
			// Starting from zero velocity, one update sets the band speed.
			piggy.body.setLinearVelocity(0, 0);
			piggy.update(1 / 60f);
			assertEquals("x " + band[0], band[1], piggy.body.getLinearVelocity().x, 0.001f);
		}
		piggy.body.setTransform(100, 5, 0);
		piggy.body.setLinearVelocity(3.2f, 0);
		piggy.update(1 / 60f);
		// At x 100 the band speed is 3.5, and 3.5 / 1.1 is about 3.18, so 3.2 is left as it is.
		assertEquals(3.2f, piggy.body.getLinearVelocity().x, 0.001f);
		piggy.body.setLinearVelocity(3.1f, 0);
		piggy.update(1 / 60f);
		// 3.1 is below 3.18, so the update restores 3.5.
		assertEquals(3.5f, piggy.body.getLinearVelocity().x, 0.001f);
	}

	@Test
	public void pauseButtonAndBackKeyFreezeTheRunAndResumeRestartsIt() {
		final PigGame game = start(ads);
		freshRun(game);
		// The pause button at the top right sets phase 2, and the pig does not move during the 30
		// frames.
		tap(game, 780, 25);
		assertEquals(2, GameScreen.phase);
		final float x = pig().getPosition().x;
		frames(game, 30);
		assertEquals(x, pig().getPosition().x, 0.0001f);

		// Resume sets phase 1 again, and the pig moves on.
		tap(game, 400, 302);
		assertEquals(1, GameScreen.phase);
		frames(game, 10);
		assertTrue(pig().getPosition().x > x);

		// BACK during a run pauses as well.
		game.keyDown(Input.Keys.BACK);
		assertEquals(2, GameScreen.phase);
	}

	@Test
	public void pauseMenuSoundFlipsBothSettingsRetryStartsOverAndMenuLeaves() {
		final PigGame game = start(ads);
		final SaveData save = SaveData.getInstance();
		freshRun(game);
		game.keyDown(Input.Keys.BACK);
		final boolean music = save.isMusicOn();
		// Both settings are compared first because one button flips them together.
		assertEquals(music, save.isSoundOn());
		tap(game, 400, 92);
		assertEquals(!music, save.isMusicOn());
		assertEquals(!music, save.isSoundOn());
		tap(game, 400, 92);
		assertEquals(music, save.isMusicOn());
		assertEquals(music, save.isSoundOn());

		GameScreen.runCoins = 4;
		// Retry sets phase 0, clears the run's coins and puts the pig back at x 5.
		tap(game, 400, 232);
		assertEquals(0, GameScreen.phase);
		assertEquals(0, GameScreen.runCoins);
		assertEquals(5, pig().getPosition().x, 0.001f);

		tap(game, 400, 240);
		game.keyDown(Input.Keys.BACK);
		// After a new run and a pause, this button leaves for the main menu.
		tap(game, 400, 162);
		assertTrue(screen(game) instanceof MainMenuScreen);
	}

	@Test
	public void soundsAndMusicPlayOnlyWhileTheirSettingIsOn() {
		start(ads);
		final SaveData save = SaveData.getInstance();
		final Sound sound = mock(Sound.class);
		final Music music = mock(Music.class);
		save.setSoundOn(false);
		save.setMusicOn(false);
		AudioManager.playSound(sound);
		AudioManager.playMusic(music);
		// With both settings off, neither mock is touched.
		verifyNoInteractions(sound, music);

		save.setSoundOn(true);
		AudioManager.playSound(sound);
		AudioManager.playMusic(music);
		verify(sound).play();
		// Sound being on does not let music play.
		verifyNoInteractions(music);

		save.setMusicOn(true);
		AudioManager.playMusic(music);
		verify(music).play();
		// Music plays looped.
		verify(music).setLooping(true);
	}
}
