/*
 * Opens a ShopScreen on a freshly started game and drives it by tapping the tabs, the arrows and
 * the buy button. Each tab has its own strip of sprites, and the page is found from how far the
 * strip's first sprite has slid. An arrow's alpha drops to 0.3 at the end of a strip. The buy
 * button sells a locked item, equips or takes off an unlocked one, or raises a utility by a level,
 * depending on the tab and the item's state.
 */
package com.galdalor.pig.free.adventure.games.ui;

import static com.galdalor.pig.free.adventure.games.GameHarness.field;
import static com.galdalor.pig.free.adventure.games.GameHarness.frames;
import static com.galdalor.pig.free.adventure.games.GameHarness.press;
import static com.galdalor.pig.free.adventure.games.GameHarness.release;
import static com.galdalor.pig.free.adventure.games.GameHarness.screen;
import static com.galdalor.pig.free.adventure.games.GameHarness.start;
import static com.galdalor.pig.free.adventure.games.GameHarness.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.galdalor.pig.free.adventure.games.AdCallback;
import com.galdalor.pig.free.adventure.games.Assets;
import com.galdalor.pig.free.adventure.games.PigGame;
import com.galdalor.pig.free.adventure.games.entities.EntityManager;
import com.galdalor.pig.free.adventure.games.settings.SaveData;


import org.junit.Test;

/** The shop's tabs, pages, buying, equipping, utilities, PLAY and BACK. */
public class ShopScreenTest {
	private PigGame game;
	private SaveData save;

	/**
	 * Every call starts a new game, so each test begins with the starting 200 coins.
	 */
	private ShopScreen openShop() {
		game = start(mock(AdCallback.class));
		save = SaveData.getInstance();
		final ShopScreen shop = new ShopScreen(game);
		game.setScreen(shop);
		return shop;
	}

	/**
	 * The three tabs are stacked at x 130.
	 */
	private void jetpacks() { tap(game, 130, 325); }
	private void props() { tap(game, 130, 255); }
	private void utilities() { tap(game, 130, 185); }
	private void buy() { tap(game, 500, 82); }

	private void left() {
		tap(game, 265, 200);
		// Thirty frames let the slide finish before the page is read.
		frames(game, 30);
	}

	private void right() {
		tap(game, 685, 200);
		frames(game, 30);
	}

	/** Page of a strip, from where its first page has slid to. */
	private static int page(Sprite[] strip) {
		// The first sprite moves left by one width per page: at x -2w the strip is on page 2.
		return Math.round(-strip[0].getX() / strip[0].getWidth());
	}

	private static float leftAlpha() { return Assets.leftArrow.getColor().a; }
	private static float rightAlpha() { return Assets.rightArrow.getColor().a; }

	@Test
	public void arrowsPageThroughATabAndDimAtItsEnds() {
		openShop();
		// The shop opens on jetpack page 0, so the left arrow is dim and a left tap stays on page
		// 0.
		assertEquals(0.3f, leftAlpha(), 0.001f);
		assertEquals(1f, rightAlpha(), 0.001f);
		left();
		assertEquals(0, page(Assets.jetpackSprites));

		right();
		assertEquals(1, page(Assets.jetpackSprites));
		assertEquals(1f, leftAlpha(), 0.001f);
		right();
		right();
		assertEquals(3, page(Assets.jetpackSprites));
		assertEquals(0.3f, rightAlpha(), 0.001f);
		// A right tap on the last page, 3, does nothing.
		right();
		assertEquals(3, page(Assets.jetpackSprites));
		left();
		assertEquals(2, page(Assets.jetpackSprites));
		assertEquals(1f, rightAlpha(), 0.001f);
	}

	@Test
	public void tabsSwitchWhichStripTheArrowsPage() {
		openShop();
		right();
		props();
		// Switching tabs shows that strip's own page, and the jetpacks keep page 1.
		assertEquals("props open on their first page", 0.3f, leftAlpha(), 0.001f);
		right();
		assertEquals(1, page(Assets.propsSprites));
		assertEquals(1, page(Assets.jetpackSprites));

		utilities();
		right();
		right();
		assertEquals(2, page(Assets.utilitySprites));
		assertEquals("three utility pages", 0.3f, rightAlpha(), 0.001f);
		assertEquals(1, page(Assets.propsSprites));

		jetpacks();
		assertEquals(1f, leftAlpha(), 0.001f);
		// Back on jetpacks, page 1 is not an end, so both arrows are lit.
		assertEquals(1f, rightAlpha(), 0.001f);
		right();
		assertEquals(2, page(Assets.jetpackSprites));
	}

	@Test
	public void buyTakesThePriceAndUnlocksWhenCoinsSuffice() {
		openShop();
		save.setCoins(5000);
		buy();
		assertEquals("nothing is sold on jetpack page 0", 5000, save.getCoins());
		assertEquals(0, save.getJetpack(0));

		right();
		// The jetpack on page 1 costs 5000, which takes the coins to 0.
		buy();
		assertEquals(0, save.getCoins());
		assertEquals(1, save.getJetpack(1));

		props();
		right();
		save.setCoins(4100);
		// The prop on page 1 costs 4000: 4100 leaves 100.
		buy();
		assertEquals(100, save.getCoins());
		assertEquals(1, save.getProp(1));
		assertEquals(0, save.getProp(0));
	}

	@Test
	public void shortCoinsOpenThePopupWhichBlocksTheShopUntilOk() throws Exception {
		final ShopScreen shop = openShop();
		final PopupDialog popup = (PopupDialog) field(shop, "messageBox");
		save.setCoins(2999);
		props();
		// 2999 coins are too few for prop 0, so the popup opens and nothing is bought.
		buy();
		assertTrue(popup.visible);
		assertEquals(2999, save.getCoins());
		assertEquals(0, save.getProp(0));

		// While the popup is open, the back button and the arrows do nothing.
		tap(game, 110, 62);
		right();
		assertTrue(screen(game) instanceof ShopScreen);
		assertEquals(0, page(Assets.propsSprites));
		assertTrue(popup.visible);

		// The popup's OK closes it, and the arrows work again.
		tap(game, 400, 178);
		assertFalse(popup.visible);
		right();
		assertEquals(1, page(Assets.propsSprites));
	}

	@Test
	public void equipThenEquippedChooseAndClearTheJetpackAndTheProp() {
		openShop();
		// Items unlocked directly in SaveData are equipped by the buy button without a purchase.
		save.unlockJetpack(2);
		save.unlockProp(1);
		right();
		right();
		buy();
		assertEquals(2, save.getCurrentJetpack());
		buy();
		// A second press takes the jetpack off, which reads as -1.
		assertEquals(-1, save.getCurrentJetpack());

		props();
		right();
		buy();
		assertEquals(1, save.getCurrentProp());
		buy();
		assertEquals(-1, save.getCurrentProp());
		// Coins are still the starting 200.
		assertEquals("equipping is free", 200, save.getCoins());
	}

	@Test
	public void playWithTheJetpackTakenOffStartsARun() {
		openShop();
		save.unlockJetpack(2);
		right();
		right();
		buy();
		buy();
		assertEquals(-1, save.getCurrentJetpack());
		// The PLAY button starts a run even though no jetpack is equipped.
		tap(game, 600, 352);
		assertTrue(screen(game) instanceof GameScreen);
		tap(game, 400, 240);
		press(100, 100);
		frames(game, 40);
		release();
		assertEquals(1, GameScreen.phase);
		// Holding for 40 frames still moves the pig past x 10, and the run stays in phase 1.
		assertTrue(EntityManager.currentEntity.body.getPosition().x > 10);
	}

	@Test
	public void utilitiesRiseALevelPerPurchaseUpToThree() {
		openShop();
		// Utility slot 1 costs 500, then 2500, then 5000: 9000 goes to 8500, 6000 and 1000.
		save.setCoins(9000);
		utilities();
		right();
		buy();
		assertEquals(1, save.getUtility(1));
		assertEquals(8500, save.getCoins());
		buy();
		assertEquals(2, save.getUtility(1));
		assertEquals(6000, save.getCoins());
		buy();
		assertEquals(3, save.getUtility(1));
		assertEquals(1000, save.getCoins());

		// At level 3 a further press costs nothing and changes nothing.
		buy();
		assertEquals(3, save.getUtility(1));
		assertEquals(1000, save.getCoins());
		assertEquals(0, save.getUtility(0));
		assertEquals(0, save.getUtility(2));
	}

	@Test
	public void playStartsARunAndBackReturnsToTheMainMenu() {
		openShop();
		tap(game, 600, 352);
		assertTrue(screen(game) instanceof GameScreen);

		game.setScreen(new ShopScreen(game));
		// The button at 110, 62 returns to the main menu.
		tap(game, 110, 62);
		assertTrue(screen(game) instanceof MainMenuScreen);
	}
}
