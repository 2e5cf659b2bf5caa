/*
 * Checks what SaveData keeps across a relaunch and how it derives the high score and the store
 * badge count. Each test starts a game through the harness and then takes the shared instance.
 * relaunch clears the static instance field by reflection, so the next getInstance builds a new
 * object that can only know what save() wrote to the preferences.
 */
package com.galdalor.pig.free.adventure.games.settings;

import static com.galdalor.pig.free.adventure.games.GameHarness.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;

import com.badlogic.gdx.Gdx;
import com.galdalor.pig.free.adventure.games.AdCallback;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;

/** What save() keeps for the next launch, the high score and the store badge count. */
public class SaveDataTest {
	/**
	 * Taken anew before every test, after the harness has started the game.
	 */
	private SaveData save;

	@Before
	public void freshGame() {
		// The game starts before the instance is fetched, so each test begins from what a fresh
		// start leaves, such as the 200 coins checked first.
		start(mock(AdCallback.class));
		save = SaveData.getInstance();
	}

	/** The next launch: a new SaveData on the preferences as they are. */
	private static SaveData relaunch() throws ReflectiveOperationException {
		final Field instance = SaveData.class.getDeclaredField("instance");
		// setAccessible lets the test write the field whatever its declared access.
		instance.setAccessible(true);
		// The target is null because the field is static, and writing null drops the cached object
		// so the next getInstance call constructs a new one.
		instance.set(null, null);
		return SaveData.getInstance();
	}

	@Test
	public void saveKeepsProgressAndCoinsForTheNextLaunchWhichStartsWith200() throws Exception {
		assertEquals(200, save.getCoins());
		save.setMusicOn(false);
		save.setSoundOn(false);
		save.unlockProp(2);
		save.unlockJetpack(1);
		// The level is passed as a char: '2' for slot 0 reads back as the int 2, and the other
		// slots stay 0.
		save.setUtility('2', 0);
		save.setCurrentJetpack(3);
		save.setScore(1234);
		save.setCoins(900);
		save.save();
		// PROPS holds one character per prop, so unlocking prop 2 of four gives "0010".
		assertEquals("0010", Gdx.app.getPreferences("JETPIG2").getString("PROPS"));

		final SaveData next = relaunch();
		assertFalse(next.isMusicOn());
		assertFalse(next.isSoundOn());
		// Vibration was never switched off, so it must read back as on.
		assertTrue(next.isVibrationOn());
		assertEquals(1, next.getProp(2));
		assertEquals(0, next.getProp(1));
		assertEquals(1, next.getJetpack(1));
		assertEquals(2, next.getUtility(0));
		assertEquals(0, next.getUtility(1));
		assertEquals(3, next.getCurrentJetpack());
		assertEquals(1234, next.getHighscore());
		assertEquals(900, next.getCoins());
	}

	@Test
	public void setScoreKeepsTheBestScoreAsHighScore() {
		// The score always takes the latest value, but the high score only rises: 50 then 30
		// leaves it at 50, and 80 lifts it.
		save.setScore(50);
		save.setScore(30);
		assertEquals(30, save.getScore());
		assertEquals(50, save.getHighscore());
		save.setScore(80);
		assertEquals(80, save.getHighscore());
	}

	@Test
	public void unlockedCountCountsLockedItemsPricedStrictlyBelowTheCoinsLessOne() {
		save.setCoins(6000);
		// With 6000 coins, six locked items are cheap enough to be counted.
		assertEquals(6, save.getUnlockedCount());
		save.unlockJetpack(1);
		assertEquals("an unlocked item no longer counts", 5, save.getUnlockedCount());
		save.setCoins(5000);
		assertEquals("prices equal to the coins do not count", 3, save.getUnlockedCount());
		save.setCoins(0);
		// With no coins, nothing is counted.
		assertEquals(0, save.getUnlockedCount());
	}
}
