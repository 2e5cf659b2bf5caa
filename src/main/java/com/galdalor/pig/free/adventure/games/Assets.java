/*
 * Holds every art, font and data handle the screens draw from as public static fields, filled in
 * one pass by load. load takes nine already-loaded atlases and a font from an AssetManager and
 * turns named regions into sprites, region arrays and two kinds of animation: util.Animation over
 * Sprites and base.Animation over TextureRegions. Some sprites and animations are resized from
 * pixels to world units at PPU pixels per unit; the rest keep pixel sizes. Every field except the
 * camera state and scrollers stays null until load has run, and load must run after the manager
 * has finished loading.
 */
package com.galdalor.pig.free.adventure.games;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasSprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.galdalor.pig.free.adventure.games.base.Animation;

/**
 * Art, font and data handles shared by every screen. load fills them from the atlases that
 * LoadingScreen queues; regions are named after the fields, animation frames by index.
 */
public final class Assets {

	/** Pixels per world unit, as BackgroundItem and BoxItem use. */
	private static final float PPU = 40f;

	/**
	 * Null until load; it is the only non-atlas asset taken from the manager.
	 */
	public static BitmapFont font;
	public static String spikeyBodyFile = "data/piggy";

	/**
	 * Built when the class initialises rather than by load, so it can be read and written before
	 * any atlas exists; every user shares this one instance.
	 */
	public static final CameraState cameraState = new CameraState();
	/**
	 * Two separate instances, so the front and rear strips keep independent offsets.
	 */
	public static final Scroller frontScroller = new Scroller(), rearScroller = new Scroller();

	// main menu
	public static Sprite menuBackLayer, menuMiddleLayer, menuFrontLayer, menuTitle, menuBase, buttonPanel,
			playButton, storeButton, settingsButton, missionsButton, leftArrow, rightArrow;
	public static TextureRegion storeBadge;
	public static AtlasSprite popupPanel, popupOkButton, popupBackground, popupButton;
	/**
	 * Written out in full because the imported Animation is the base type. Sprite-frame animations
	 * in the fields below use the util type; TextureRegion-frame animations use the base type.
	 */
	public static com.galdalor.pig.free.adventure.games.util.Animation<Sprite> titleAnimation;

	// game over and pause
	public static Sprite gameOverPanel, gameOverTitle, gameOverBanner, scoreInfoPanel, menuButton, restartButton,
			distanceIcon, fbLoginButton, fbInviteButton, friendsButton, globalButton, personalButton, pauseButton,
			pauseMenuButton, resumeButton, retryButton, soundOnButton, soundOffButton;
	public static TextureRegion counterIcon, scoreDivider, highscoreBackground, highscoreRow, highscoreHeader,
			highscoreMarker, pauseOverlay;

	// shop
	public static Sprite shopBackground, topBar, bottomBar, backButton, shopTitle, coinsPanel, priceBadge,
			equipButton, buyButton, utilityHeader;
	/**
	 * Each array holds every numbered region that shares one name, in index order, and is empty
	 * when the atlas has none.
	 */
	public static Sprite[] levelMarks, jetpackTab, propsTab, utilityTab, jetpackSprites, propsSprites,
			utilitySprites;

	// settings
	public static Sprite settingsBackground, settingsPanel, settingsLabels;
	public static TextureRegion toggleOn, toggleOff;

	// ride transition
	public static TextureRegion transitionTile, transitionBanner, transitionPanel;
	/**
	 * Filled from numbered regions in index order; empty rather than null when no region has the
	 * name.
	 */
	public static TextureRegion[] boxImages, boxTitles;

	// the pig and its jetpacks
	public static com.galdalor.pig.free.adventure.games.util.Animation<Sprite>[][] piggyAnims;
	public static com.galdalor.pig.free.adventure.games.util.Animation<Sprite> backpackSprites, rocketSprites,
			wingJetpackSprites, bikeChassisAnim, laserFence, teleportIn, teleportOut;
	public static Sprite jetpackBeam;

	// rides, utility forms and effects
	public static Animation bikeAnimation, apeDownAnimation, apeMiddleAnimation, apeUpAnimation, metalBirdFeetAnim,
			metalBirdWingAnim, metalBirdHeadAnim, rocketAnim, rocketBackgroundAnim, superPigAnim,
			superPigBackgroundAnim, woodenHorseAnim, fartAnim, fartAnimAlt, teleportBeam, bucketFlyAnim,
			bucketNormalAnim, bucketPowerAnim, trailAnimation, burstAnimation, attachmentAnimation;
	public static TextureRegion rearWheelRegion, frontWheelRegion, metalBirdBody, metalBirdWing, metalBirdHead,
			woodenHorseWheel, bucketRegion, attachment;
	public static Sprite bloodSplashSprite, boxSprite, variant0Sprite, variant1Sprite, variant2Sprite;

	// golden forms
	public static Animation apeAnim, apeDownAnim, apeUpAnim, birdLowAnim, birdRisingAnim, birdWingAnim, horseGroundAnim,
			horseAirAnim;
	public static TextureRegion wheelRegion, wheelRegionAlt, birdBody, birdHeadRegion, horseLeg;

	// hazards, pickups and scenery
	public static Animation barrel, chainsaw, electricField, laserBeam, laserEmitterAnimation, explosionAnimation,
			coinAnimation;
	public static TextureRegion axe, chainLink, knife, slicerBladeTexture, spikeyTexture, bombIdleTexture,
			bombChasingTexture, farLayer, nearLayer, backgroundTop, normalBackground, smallWindowBackground,
			largeWindowBackground, box1, box2, sack;
	public static TextureRegion[] knifeFrames;

	/** Camera shake amount; the golden ape clears it. */
	public static final class CameraState {
		public float shake;
	}

	/** Scroll offset of a foreground or rear strip; a new run zeroes it. */
	public static final class Scroller {
		public float offset;
	}

	/**
	 * Needed for the raw new Animation[5][5] below, since Java cannot create an array of a generic
	 * type directly.
	 */
	@SuppressWarnings("unchecked")
	public static void load(AssetManager manager) {
		// AssetManager.get throws for a path that is not loaded, so these paths must match what
		// was queued and loading must be complete.
		final TextureAtlas menu = manager.get("data/PackedMenu/pack", TextureAtlas.class);
		final TextureAtlas over = manager.get("data/PackedOver/pack", TextureAtlas.class);
		final TextureAtlas store = manager.get("data/Packedstore/pack", TextureAtlas.class);
		final TextureAtlas settings = manager.get("data/PackedSettings/pack", TextureAtlas.class);
		final TextureAtlas transition = manager.get("data/PackedAchievement/pack", TextureAtlas.class);
		final TextureAtlas pig = manager.get("data/defaultPig.txt", TextureAtlas.class);
		final TextureAtlas rides = manager.get("data/PackedRefinedImages/pack", TextureAtlas.class);
		final TextureAtlas golden = manager.get("data/packedGoldenObjects/pack", TextureAtlas.class);
		final TextureAtlas images = manager.get("data/PackedImages/pack", TextureAtlas.class);
		font = manager.get("data/font2.fnt", BitmapFont.class);

		menuBackLayer = sprite(menu, "menuBackLayer");
		menuMiddleLayer = sprite(menu, "menuMiddleLayer");
		menuFrontLayer = sprite(menu, "menuFrontLayer");
		menuTitle = sprite(menu, "menuTitle");
		menuBase = sprite(menu, "menuBase");
		buttonPanel = sprite(menu, "buttonPanel");
		playButton = sprite(menu, "playButton");
		storeButton = sprite(menu, "storeButton");
		settingsButton = sprite(menu, "settingsButton");
		missionsButton = sprite(menu, "missionsButton");
		leftArrow = sprite(menu, "leftArrow");
		rightArrow = sprite(menu, "rightArrow");
		// findRegion returns null for an unknown name, so a region field like this is silently
		// null, while sprite() fails at once.
		storeBadge = menu.findRegion("storeBadge");
		popupPanel = sprite(menu, "popupPanel");
		popupOkButton = sprite(menu, "popupOkButton");
		// One second per frame, ten times slower than every other animation here.
		titleAnimation = spriteAnimation(menu, "title", 1f);

		gameOverPanel = sprite(over, "gameOverPanel");
		gameOverTitle = sprite(over, "gameOverTitle");
		gameOverBanner = sprite(over, "gameOverBanner");
		scoreInfoPanel = sprite(over, "scoreInfoPanel");
		menuButton = sprite(over, "menuButton");
		restartButton = sprite(over, "restartButton");
		distanceIcon = sprite(over, "distanceIcon");
		fbLoginButton = sprite(over, "fbLoginButton");
		fbInviteButton = sprite(over, "fbInviteButton");
		friendsButton = sprite(over, "friendsButton");
		globalButton = sprite(over, "globalButton");
		personalButton = sprite(over, "personalButton");
		popupBackground = sprite(over, "popupBackground");
		popupButton = sprite(over, "popupButton");
		pauseButton = sprite(over, "pauseButton");
		pauseMenuButton = sprite(over, "pauseMenuButton");
		resumeButton = sprite(over, "resumeButton");
		retryButton = sprite(over, "retryButton");
		soundOnButton = sprite(over, "soundOnButton");
		soundOffButton = sprite(over, "soundOffButton");
		counterIcon = over.findRegion("counterIcon");
		scoreDivider = over.findRegion("scoreDivider");
		highscoreBackground = over.findRegion("highscoreBackground");
		highscoreRow = over.findRegion("highscoreRow");
		highscoreHeader = over.findRegion("highscoreHeader");
		highscoreMarker = over.findRegion("highscoreMarker");
		pauseOverlay = over.findRegion("pauseOverlay");

		shopBackground = sprite(store, "shopBackground");
		topBar = sprite(store, "topBar");
		bottomBar = sprite(store, "bottomBar");
		backButton = sprite(store, "backButton");
		shopTitle = sprite(store, "shopTitle");
		coinsPanel = sprite(store, "coinsPanel");
		priceBadge = sprite(store, "priceBadge");
		equipButton = sprite(store, "equipButton");
		buyButton = sprite(store, "buyButton");
		utilityHeader = sprite(store, "utilityHeader");
		// sprites() makes a new Sprite for each region, so these arrays share no Sprite objects
		// with the single sprites above.
		levelMarks = sprites(store, "levelMark");
		jetpackTab = sprites(store, "jetpackTab");
		propsTab = sprites(store, "propsTab");
		utilityTab = sprites(store, "utilityTab");
		jetpackSprites = sprites(store, "jetpack");
		propsSprites = sprites(store, "prop");
		utilitySprites = sprites(store, "utility");

		settingsBackground = sprite(settings, "settingsBackground");
		settingsPanel = sprite(settings, "settingsPanel");
		settingsLabels = sprite(settings, "settingsLabels");
		toggleOn = settings.findRegion("toggleOn");
		toggleOff = settings.findRegion("toggleOff");

		transitionTile = transition.findRegion("transitionTile");
		transitionBanner = transition.findRegion("transitionBanner");
		transitionPanel = transition.findRegion("transitionPanel");
		boxImages = transition.findRegions("boxImage").toArray(TextureRegion.class);
		boxTitles = transition.findRegions("boxTitle").toArray(TextureRegion.class);

		// Five rows of five poses: run, fly, fall, hit, shocked. Every row shows the same pig.
		piggyAnims = new com.galdalor.pig.free.adventure.games.util.Animation[5][5];
		// Only row 0 is built from the atlas, from regions piggy0 to piggy4; rows 1 to 4 point at
		// the same objects. For example, piggyAnims[3][2] is the very object in piggyAnims[0][2],
		// built from piggy2, so changing one changes every row.
		for (int column = 0; column < 5; column++) {
			piggyAnims[0][column] = worldAnimation(pig, "piggy" + column);
			for (int row = 1; row < 5; row++)
				piggyAnims[row][column] = piggyAnims[0][column];
		}
		// These frames keep their pixel size; only worldAnimation rescales.
		backpackSprites = spriteAnimation(pig, "backpack", 0.1f);
		rocketSprites = spriteAnimation(pig, "rocketPack", 0.1f);
		wingJetpackSprites = spriteAnimation(pig, "wingJetpack", 0.1f);
		// A plain pixel-sized Sprite, not an AtlasSprite and not rescaled to world units.
		jetpackBeam = pig.createSprite("jetpackBeam");

		// Each base Animation here runs at the fixed 0.1 seconds per frame that animation() sets.
		bikeAnimation = animation(rides, "bike");
		apeDownAnimation = animation(rides, "apeDown");
		apeMiddleAnimation = animation(rides, "apeMiddle");
		apeUpAnimation = animation(rides, "apeUp");
		metalBirdFeetAnim = animation(rides, "metalBirdFeet");
		metalBirdWingAnim = animation(rides, "metalBirdWingFlap");
		metalBirdHeadAnim = animation(rides, "metalBirdHeadFlap");
		rocketAnim = animation(rides, "rocket");
		rocketBackgroundAnim = animation(rides, "rocketBackground");
		superPigAnim = animation(rides, "superPig");
		superPigBackgroundAnim = animation(rides, "superPigBackground");
		woodenHorseAnim = animation(rides, "woodenHorse");
		fartAnim = animation(rides, "fart");
		fartAnimAlt = animation(rides, "fartAlt");
		teleportBeam = animation(rides, "teleportBeam");
		// Unlike their neighbours, these two use the util type with frames sized in world units.
		teleportIn = worldAnimation(rides, "teleportIn");
		teleportOut = worldAnimation(rides, "teleportOut");
		bucketFlyAnim = animation(rides, "bucketFly");
		bucketNormalAnim = animation(rides, "bucketNormal");
		bucketPowerAnim = animation(rides, "bucketPower");
		trailAnimation = animation(rides, "trail");
		burstAnimation = animation(rides, "burst");
		attachmentAnimation = animation(rides, "attachmentGlow");
		rearWheelRegion = rides.findRegion("rearWheel");
		frontWheelRegion = rides.findRegion("frontWheel");
		metalBirdBody = rides.findRegion("metalBirdBody");
		metalBirdWing = rides.findRegion("metalBirdWing");
		metalBirdHead = rides.findRegion("metalBirdHead");
		woodenHorseWheel = rides.findRegion("woodenHorseWheel");
		bucketRegion = rides.findRegion("bucket");
		attachment = rides.findRegion("attachment");
		// createSprite returns null for an unknown name, and worldSprite would then fail on
		// setSize.
		bloodSplashSprite = worldSprite(rides.createSprite("bloodSplash"));
		boxSprite = worldSprite(rides.createSprite("utilityBox"));
		// The index argument selects the region with that index among those named utilityIcon.
		variant0Sprite = worldSprite(rides.createSprite("utilityIcon", 0));
		variant1Sprite = worldSprite(rides.createSprite("utilityIcon", 1));
		variant2Sprite = worldSprite(rides.createSprite("utilityIcon", 2));

		apeAnim = animation(golden, "goldenApe");
		apeDownAnim = animation(golden, "goldenApeDown");
		apeUpAnim = animation(golden, "goldenApeUp");
		// Stored in a field declared with the pig's animations, but read from the golden atlas.
		bikeChassisAnim = worldAnimation(golden, "goldenBike");
		wheelRegion = golden.findRegion("goldenWheel");
		wheelRegionAlt = golden.findRegion("goldenWheelFront");
		birdBody = golden.findRegion("goldenBirdBody");
		birdHeadRegion = golden.findRegion("goldenBirdHead");
		birdLowAnim = animation(golden, "goldenBirdFeet");
		birdRisingAnim = animation(golden, "goldenBirdHeadFlap");
		birdWingAnim = animation(golden, "goldenBirdWing");
		horseGroundAnim = animation(golden, "goldenHorse");
		horseAirAnim = animation(golden, "goldenHorseJump");
		horseLeg = golden.findRegion("goldenHorseWheel");

		barrel = animation(images, "barrel");
		chainsaw = animation(images, "chainsaw");
		electricField = animation(images, "electricField");
		laserBeam = animation(images, "laserBeam");
		laserEmitterAnimation = animation(images, "laserEmitter");
		explosionAnimation = animation(images, "explosion");
		coinAnimation = animation(images, "coin");
		// World-sized util animation, kept apart from the base animations above it.
		laserFence = worldAnimation(images, "laserFence");
		axe = images.findRegion("axe");
		chainLink = images.findRegion("chainLink");
		knife = images.findRegion("knife");
		knifeFrames = images.findRegions("knifeMarker").toArray(TextureRegion.class);
		slicerBladeTexture = images.findRegion("slicer");
		spikeyTexture = images.findRegion("spikey");
		bombIdleTexture = images.findRegion("bombIdle");
		bombChasingTexture = images.findRegion("bombWarning");
		farLayer = images.findRegion("farLayer");
		nearLayer = images.findRegion("nearLayer");
		backgroundTop = images.findRegion("backgroundTop");
		normalBackground = images.findRegion("normalBackground");
		smallWindowBackground = images.findRegion("smallWindowBackground");
		largeWindowBackground = images.findRegion("largeWindowBackground");
		box1 = images.findRegion("box1");
		box2 = images.findRegion("box2");
		sack = images.findRegion("sack");
	}

	/** An AtlasSprite keeps a stripped region's offset, so it lands where its page put it. */
	private static AtlasSprite sprite(TextureAtlas atlas, String name) {
		// findRegion gives null for an unknown name, and the AtlasSprite constructor then fails,
		// so load stops at the first missing name.
		return new AtlasSprite(atlas.findRegion(name));
	}

	private static Sprite[] sprites(TextureAtlas atlas, String name) {
		// Sprites come out ordered by region index, as createSprites sorts them.
		return atlas.createSprites(name).toArray(Sprite.class);
	}

	private static Animation animation(TextureAtlas atlas, String name) {
		// Every base Animation gets 0.1 seconds per frame; an unknown name yields an animation
		// with no frames.
		return new Animation(0.1f, atlas.findRegions(name).toArray(TextureRegion.class));
	}

	private static com.galdalor.pig.free.adventure.games.util.Animation<Sprite> spriteAnimation(TextureAtlas atlas,
			String name, float frameDuration) {
		return new com.galdalor.pig.free.adventure.games.util.Animation<Sprite>(frameDuration, sprites(atlas, name));
	}

	/** Frames sized in world units, for callers that draw the sprite as it is. */
	private static com.galdalor.pig.free.adventure.games.util.Animation<Sprite> worldAnimation(TextureAtlas atlas,
			String name) {
		final Sprite[] frames = sprites(atlas, name);
		// The sprites are resized in place before the animation wraps them, so the animation holds
		// the world-sized objects.
		for (Sprite frame : frames)
			worldSprite(frame);
		return new com.galdalor.pig.free.adventure.games.util.Animation<Sprite>(0.1f, frames);
	}

	private static Sprite worldSprite(Sprite sprite) {
		// Converts pixel size to world units. For example, an 80 by 40 pixel region becomes 2 by 1
		// units at 40 pixels per unit.
		sprite.setSize(sprite.getRegionWidth() / PPU, sprite.getRegionHeight() / PPU);
		// Must follow setSize, since the origin is computed from the current size; rotation and
		// scaling then pivot on the centre.
		sprite.setOriginCenter();
		return sprite;
	}
}
