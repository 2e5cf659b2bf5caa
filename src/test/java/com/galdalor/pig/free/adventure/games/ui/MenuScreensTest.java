/*
 * Drives the whole game through GameHarness with a mocked AdCallback, checking which screen is
 * shown, what is saved and how often onAdResult is called. Taps are screen coordinates and frames
 * are rendered explicitly, so animated changes such as the title flying off need until or frames
 * before the new screen appears. start leaves the game on the main menu, whose own ad request
 * counts in every verify below. The back key saves and reports true only from the main menu, while
 * every other screen goes back to the main menu without calling the ad callback.
 */
package com.galdalor.pig.free.adventure.games.ui;

import static com.galdalor.pig.free.adventure.games.GameHarness.field;
import static com.galdalor.pig.free.adventure.games.GameHarness.frames;
import static com.galdalor.pig.free.adventure.games.GameHarness.screen;
import static com.galdalor.pig.free.adventure.games.GameHarness.start;
import static com.galdalor.pig.free.adventure.games.GameHarness.tap;
import static com.galdalor.pig.free.adventure.games.GameHarness.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.galdalor.pig.free.adventure.games.AdCallback;
import com.galdalor.pig.free.adventure.games.Assets;
import com.galdalor.pig.free.adventure.games.AudioManager;
import com.galdalor.pig.free.adventure.games.PigGame;
import com.galdalor.pig.free.adventure.games.settings.SaveData;


import org.junit.Test;

/** Loading, the main menu, the back key, settings and the game-over screen. */
public class MenuScreensTest {
	/**
	 * JUnit builds a new test object for each test, so every test gets a fresh mock with no
	 * recorded calls.
	 */
	private final AdCallback ads = mock(AdCallback.class);


	@Test
	public void loadingFillsEveryAssetThenOpensTheMainMenuWhichAsksForAnAdOnce() {
		final PigGame game = start(ads);

		assertTrue(screen(game) instanceof MainMenuScreen);
		assertNotNull(Assets.font);
		assertNotNull(Assets.piggyAnims[4][4]);
		assertNotNull(AudioManager.gameplayMusic);
		assertNotNull(AudioManager.blastSound);
		// The main menu asks for an ad with false as it opens.
		verify(ads).onAdResult(false);
		game.setScreen(new MainMenuScreen(game));
		// The count stays at one after a second MainMenuScreen is set, so the request is not
		// repeated for each new menu object.
		verify(ads, times(1)).onAdResult(false);
	}

	@Test
	public void mainMenuButtonsOpenTheirScreensAfterTheTitleFliesOff() throws Exception {
		final PigGame game = start(ads);
		// Right after the tap the screen is still the main menu; until renders frames until the
		// settings screen has been set.
		tap(game, 600, 282);
		assertTrue(screen(game) instanceof MainMenuScreen);
		until(game, SettingsScreen.class);
		assertTrue(screen(game) instanceof SettingsScreen);

		// BACK from settings returns to the main menu, so the next tap lands on a menu button.
		game.keyDown(Keys.BACK);
		tap(game, 600, 122);
		until(game, ShopScreen.class);
		assertTrue(screen(game) instanceof ShopScreen);

		// DEL leaves the shop the same way BACK does.
		game.keyDown(Keys.DEL);
		tap(game, 600, 352);
		until(game, GameScreen.class);
		assertTrue(screen(game) instanceof GameScreen);
	}

	@Test
	public void missionsPopupClosesOnOkAndArrowsSlideTheButtons() throws Exception {
		final PigGame game = start(ads);
		final MainMenuScreen menu = (MainMenuScreen) screen(game);
		// The popup is read from the menu's field through the harness, so its visibility can be
		// checked after each tap.
		final PopupDialog popup = (PopupDialog) field(menu, "popup");

		tap(game, 600, 212);
		assertTrue(popup.visible);
		tap(game, 600, 352);
		assertTrue("buttons under the popup stay dead", popup.visible);
		// This tap closes the popup.
		tap(game, 400, 162);
		assertFalse(popup.visible);

		// Each tap starts a slide that takes 30 frames to finish: the first moves the play button
		// to x 0, the second brings it back to x 300.
		tap(game, 755, 230);
		frames(game, 30);
		assertEquals(0, Assets.playButton.getX(), 0.01f);
		tap(game, 475, 230);
		frames(game, 30);
		assertEquals(300, Assets.playButton.getX(), 0.01f);
	}

	@Test
	public void storeBadgeCountsWhatTheCoinsCouldUnlock() throws Exception {
		final PigGame game = start(ads);
		SaveData.getInstance().setCoins(6000);
		// pigCount is set when the screen is built, so the coins go in first; 6000 coins give 6,
		// as in SaveDataTest.
		assertEquals(6, field(new MainMenuScreen(game), "pigCount"));
	}

	@Test
	public void backKeySavesAndExitsFromTheMainMenuAndReturnsToItElsewhere() {
		final PigGame game = start(ads);
		SaveData.getInstance().setCoins(900);
		SaveData.getInstance().unlockProp(2);
		// BACK on the main menu writes the props and coins to the preferences and calls
		// onAdResult(true).
		game.keyDown(Keys.BACK);
		verify(ads).onAdResult(true);
		assertEquals("0010", Gdx.app.getPreferences("JETPIG2").getString("PROPS"));
		assertEquals(900, Gdx.app.getPreferences("JETPIG2").getInteger("COINS"));

		game.setScreen(new SettingsScreen(game));
		game.keyDown(Keys.DEL);
		assertTrue(screen(game) instanceof MainMenuScreen);
		game.setScreen(new ShopScreen(game));
		game.keyDown(Keys.BACK);
		assertTrue(screen(game) instanceof MainMenuScreen);
		game.setScreen(new MenuScreen(game));
		game.keyDown(Keys.BACK);
		assertTrue(screen(game) instanceof MainMenuScreen);
		// The BACK and DEL presses on the other screens add no second true call.
		verify(ads, times(1)).onAdResult(true);
	}

	@Test
	public void settingsRowsFlipTheirOwnToggleOnly() {
		final PigGame game = start(ads);
		game.setScreen(new SettingsScreen(game));
		final SaveData save = SaveData.getInstance();

		// The rows share x 537: y 320 is music, 220 sound and 120 vibration, and each tap flips
		// only its own setting.
		tap(game, 537, 320);
		assertFalse(save.isMusicOn());
		assertTrue(save.isSoundOn());
		tap(game, 537, 220);
		assertFalse(save.isSoundOn());
		tap(game, 537, 120);
		assertFalse(save.isVibrationOn());
		tap(game, 537, 320);
		assertTrue(save.isMusicOn());
		// A tap away from the rows changes nothing.
		tap(game, 100, 100);
		assertTrue(save.isMusicOn());
		assertFalse(save.isSoundOn());
	}

	@Test
	public void gameOverBanksTheRunCoinsAndOffersRestartMenuAndStore() {
		final PigGame game = start(ads);
		GameScreen.runCoins = 7;
		// The run's coins are added when the screen is built: 200 starting coins plus 7 give 207
		// before any frame.
		game.setScreen(new MenuScreen(game));
		assertEquals(207, SaveData.getInstance().getCoins());

		frames(game, 30);
		// The only false call after 30 frames is still the main menu's from start; the game-over
		// screen adds its own between frame 30 and frame 70, and none in the next 100.
		verify(ads, times(1)).onAdResult(false);
		frames(game, 40);
		verify(ads, times(2)).onAdResult(false);
		frames(game, 100);
		verify(ads, times(2)).onAdResult(false);

		// The bottom row at y 122 holds three buttons: x 600 opens the shop, x 400 the main menu
		// and x 200 a new run.
		tap(game, 600, 122);
		assertTrue(screen(game) instanceof ShopScreen);
		game.setScreen(new MenuScreen(game));
		tap(game, 400, 122);
		assertTrue(screen(game) instanceof MainMenuScreen);
		game.setScreen(new MenuScreen(game));
		tap(game, 200, 122);
		assertTrue(screen(game) instanceof GameScreen);
		// None of these ways out of the game-over screen calls onAdResult with true.
		verify(ads, never()).onAdResult(true);
	}
}
