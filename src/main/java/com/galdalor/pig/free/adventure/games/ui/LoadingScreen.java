/*
 * Shows a loading animation while an AssetManager loads the game's atlases, font, music and
 * sounds, then hands everything off and opens the main menu. The constructor loads the background
 * and loading atlas at once, since they are drawn from the first frame, and queues the rest. Each
 * update lets the manager load a bit more; once it reports completion, the manager goes to Assets,
 * AudioManager's audio fields are filled, and the screen switches. render only draws, with
 * elapsed, advanced in update, picking the animation frame.
 */
package com.galdalor.pig.free.adventure.games.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.galdalor.pig.free.adventure.games.Assets;
import com.galdalor.pig.free.adventure.games.AudioManager;
import com.galdalor.pig.free.adventure.games.util.Animation;
import com.galdalor.pig.free.adventure.games.base.GameApp;

public final class LoadingScreen extends AbstractScreen {
	private Animation<Sprite> loadingAnimation;
	private TextureAtlas loadingAtlas;
	private Sprite titleSprite;
	private float elapsed = 0;
	private AssetManager assets;
	/**
	 * Static because the menu and settings screens draw this background after switching away;
	 * dispose leaves its texture alone.
	 */
	public static Sprite background;

	public LoadingScreen(GameApp game) {

		super(game);

		background = new Sprite(new Texture(Gdx.files.internal("data/Jpeg/loadingBase.jpg")), 0, 0,
				800, 480);
		loadingAtlas = new TextureAtlas(Gdx.files.internal("data/PackedLoading/pack"));

		final Sprite loadingSprite = loadingAtlas.createSprite("loadingText", 0);
		final Sprite loadingSprite1 = loadingAtlas.createSprite("loadingText", 1);

		final Sprite loadingSprite2 = loadingAtlas.createSprite("loadingText", 2);
		final Sprite loadingSprite3 = loadingAtlas.createSprite("loadingText", 3);
		titleSprite = loadingAtlas.createSprite("title");

		loadingAnimation = new Animation<Sprite>(0.3f, new Sprite[] { loadingSprite,
				loadingSprite1, loadingSprite2, loadingSprite3 });

		// These calls only queue files; the actual loading happens in update.
		assets = new AssetManager();

		assets.load("data/PackedImages/pack", TextureAtlas.class);
		assets.load("data/packedGoldenObjects/pack", TextureAtlas.class);
		assets.load("data/PackedMenu/pack", TextureAtlas.class);
		assets.load("data/PackedOver/pack", TextureAtlas.class);
		assets.load("data/Packedstore/pack", TextureAtlas.class);
		assets.load("data/PackedSettings/pack", TextureAtlas.class);
		assets.load("data/PackedAchievement/pack", TextureAtlas.class);
		// A pack descriptor with a .txt name; AssetManager picks the loader by the requested
		// class, so it still loads as an atlas.
		assets.load("data/defaultPig.txt", TextureAtlas.class);
		assets.load("data/PackedRefinedImages/pack", TextureAtlas.class);
		assets.load("data/font2.fnt", BitmapFont.class);
		assets.load("Sfx/gameplay1.ogg", Music.class);
		assets.load("Sfx/Bike/bike1.ogg", Music.class);
		assets.load("Sfx/wood Horse/woodhourse1.ogg", Music.class);
		assets.load("Sfx/superpig.ogg", Music.class);
		assets.load("Sfx/Ape.ogg", Sound.class);
		assets.load("Sfx/box.ogg", Sound.class);
		assets.load("Sfx/flying knife/knifeswing.ogg", Music.class);
		assets.load("Sfx/flying knife/knifedodge.ogg", Sound.class);
		assets.load("Sfx/flying knife/knifehit.ogg", Sound.class);
		assets.load("Sfx/rocket.ogg", Music.class);
		assets.load("Sfx/bird2.ogg", Sound.class);
		assets.load("Sfx/blast.ogg", Sound.class);
		assets.load("Sfx/axe/axe1.ogg", Sound.class);
		assets.load("Sfx/flying knife/flyingknife1.ogg", Sound.class);
		assets.load("Sfx/slicer/slicer1.ogg", Sound.class);
		assets.load("Sfx/Electric Obstacle/electric_obstalce1.ogg", Sound.class);
		assets.load("Sfx/static lesar/staticlesar1.ogg", Sound.class);
		assets.load("Sfx/Coins/coin_1.ogg", Sound.class);
		assets.load("Sfx/emp.ogg", Sound.class);
	}

	@Override

	public void update(final float deltaTime) {
		elapsed += deltaTime;

		// update() loads a slice of the queue and returns true once every queued asset is ready;
		// before that nothing can be fetched with get.
		if (assets.update()) {
			Assets.load(assets);

			// Each path must match its load call exactly; a mismatch or a type other than the one
			// queued makes get throw.
			AudioManager.bikeMusic = assets.get(
					"Sfx/Bike/bike1.ogg", Music.class);

			AudioManager.woodenHorseMusic = assets.get(
					"Sfx/wood Horse/woodhourse1.ogg", Music.class);
			AudioManager.superPigMusic = assets.get(
					"Sfx/superpig.ogg", Music.class);
			AudioManager.apeSound = assets.get(
					"Sfx/Ape.ogg", Sound.class);
			AudioManager.boxSound = assets.get(
					"Sfx/box.ogg", Sound.class);
			AudioManager.knifeHitSound = assets.get(
					"Sfx/flying knife/knifehit.ogg", Sound.class);
			AudioManager.knifeSwingMusic = assets.get(
					"Sfx/flying knife/knifeswing.ogg", Music.class);
			AudioManager.knifeDodgeSound = assets.get(
					"Sfx/flying knife/knifedodge.ogg", Sound.class);
			AudioManager.axeSound = assets.get(
					"Sfx/axe/axe1.ogg", Sound.class);
			AudioManager.slicerSound = assets.get(
					"Sfx/slicer/slicer1.ogg", Sound.class);
			AudioManager.laserSound = assets.get(
					"Sfx/static lesar/staticlesar1.ogg", Sound.class);
			AudioManager.electricSound = assets.get(
					"Sfx/Electric Obstacle/electric_obstalce1.ogg",
					Sound.class);
			AudioManager.coinSound = assets.get(
					"Sfx/Coins/coin_1.ogg", Sound.class);
			AudioManager.empSound = assets.get(
					"Sfx/emp.ogg", Sound.class);
			AudioManager.rocketMusic = assets.get(
					"Sfx/rocket.ogg", Music.class);
			AudioManager.gameplayMusic = assets.get(
					"Sfx/gameplay1.ogg", Music.class);
			AudioManager.birdSound = assets.get(
					"Sfx/bird2.ogg", Sound.class);
			AudioManager.blastSound = assets.get(
					"Sfx/blast.ogg", Sound.class);

			// when done loading, set screen to main menu
			game.setScreen(new MainMenuScreen(game));
		}
	}

	@Override
	public void render(final float deltaTime) {
		// Background first, then the current animation frame and the title on top; the draw order
		// sets the layering.
		final GL20 gl = Gdx.gl;
		gl.glClearColor(0, 0, 0, 1);
		gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		batch.begin();
		background.draw(batch);
		loadingAnimation.getKeyFrameAt(elapsed).draw(batch);
		titleSprite.draw(batch);
		batch.end();

	}

	/**
	 * Frees only the loading atlas; neither the manager nor the background texture is disposed
	 * here, and AudioManager's fields still point at sounds the manager owns.
	 */
	@Override
	public void dispose() {
		loadingAtlas.dispose();
	}

}
