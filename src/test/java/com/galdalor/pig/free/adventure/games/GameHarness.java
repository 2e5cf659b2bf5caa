/*
 * Boots one shared headless libGDX application with mocked GL, graphics and input, then builds and
 * drives PigGame frame by frame. start clears saved state and static game fields, then renders
 * until the main menu appears. Tests steer input with press, holdOn and release, and read private
 * state through reflection helpers. Every frame advances the game by exactly 1/60 second, so a
 * frame count is also game time.
 */
package com.galdalor.pig.free.adventure.games;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.graphics.GL20;
import com.galdalor.pig.free.adventure.games.base.GameApp;
import com.galdalor.pig.free.adventure.games.entities.EntityManager;
import com.galdalor.pig.free.adventure.games.settings.SaveData;
import com.galdalor.pig.free.adventure.games.ui.AbstractScreen;
import com.galdalor.pig.free.adventure.games.ui.GameScreen;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.IntBuffer;

/**
 * Runs the game on libGDX's headless backend: a Mockito GL20 whose shaders compile and link, a
 * fixed 60 fps clock and an Input that the test drives. Points are in the 800x480 screen camera's
 * units, y up.
 */
public final class GameHarness {
	/**
	 * Static mocks shared by every test in the JVM; their stubs are set once in boot.
	 */
	public static final GL20 gl = mock(GL20.class);
	public static final Graphics graphics = mock(Graphics.class);
	public static final Input input = mock(Input.class);
	private static HeadlessApplication app;
	private static boolean touched, justTouched;
	private static int touchX, touchY;

	private GameHarness() {
	}

	/**
	 * Runs only once per JVM; later calls return at the null check.
	 */
	private static synchronized void boot() {
		if (app != null)
			return;
		final File home = new File("target/test-home");
		home.mkdirs();
		// Set before the application is built, so preference files land under target rather than
		// in the real home directory.
		System.setProperty("user.home", home.getAbsolutePath());
		app = new HeadlessApplication(new ApplicationAdapter() {
		}, new HeadlessApplicationConfiguration());
		// Nonzero handles make shader and program creation look successful.
		when(gl.glCreateShader(anyInt())).thenReturn(1);
		when(gl.glCreateProgram()).thenReturn(1);
		// Writes 1 into the status buffer, so every shader compiles and every program links.
		doAnswer(i -> ((IntBuffer) i.getArgument(2)).put(0, 1)).when(gl).glGetShaderiv(anyInt(), eq(GL20.GL_COMPILE_STATUS), any(IntBuffer.class));
		doAnswer(i -> ((IntBuffer) i.getArgument(2)).put(0, 1)).when(gl).glGetProgramiv(anyInt(), eq(GL20.GL_LINK_STATUS), any(IntBuffer.class));
		// A fixed delta makes runs repeatable: 60 frames are one second of game time.
		when(graphics.getDeltaTime()).thenReturn(1 / 60f);
		when(graphics.getWidth()).thenReturn(800);
		when(graphics.getHeight()).thenReturn(480);
		when(graphics.getBackBufferWidth()).thenReturn(800);
		when(graphics.getBackBufferHeight()).thenReturn(480);
		when(input.isTouched()).thenAnswer(i -> touched);
		// Only pointer 0 is ever reported as down, so the game sees a single finger.
		when(input.isTouched(anyInt())).thenAnswer(i -> touched && (Integer) i.getArgument(0) == 0);
		when(input.justTouched()).thenAnswer(i -> justTouched);
		when(input.getX()).thenAnswer(i -> touchX);
		when(input.getY()).thenAnswer(i -> touchY);
		// Assigned after the application is built, replacing what the backend installed in these
		// statics.
		Gdx.gl = Gdx.gl20 = gl;
		Gdx.graphics = graphics;
		Gdx.input = input;
	}

	/** A new game on fresh preferences and save data, run until its main menu shows. */
	public static PigGame start(AdCallback ads) {
		boot();
		try {
			// Clears the SaveData singleton so the next game loads save data afresh.
			final Field instance = SaveData.class.getDeclaredField("instance");
			instance.setAccessible(true);
			instance.set(null, null);
			final Field adPending = Class.forName("com.galdalor.pig.free.adventure.games.ui.MainMenuScreen").getDeclaredField("adPending");
			adPending.setAccessible(true);
			adPending.set(null, true);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
		// Clears the preferences and writes them out, so the new game starts from empty settings.
		Gdx.app.getPreferences("JETPIG2").clear();
		Gdx.app.getPreferences("JETPIG2").flush();
		GameScreen.phase = 0;
		EntityManager.currentState = 0;
		release();
		final PigGame game = new PigGame(ads);
		game.create();
		// Each pass sleeps 1 ms. After 5000 passes it returns whatever screen is showing, so
		// callers should check for themselves.
		for (int i = 0; i < 5000 && !(screen(game) instanceof com.galdalor.pig.free.adventure.games.ui.MainMenuScreen); i++) {
			game.render();
			sleep();
		}
		return game;
	}

	public static AbstractScreen screen(GameApp game) {
		try {
			final Field field = GameApp.class.getDeclaredField("screen");
			field.setAccessible(true);
			return (AbstractScreen) field.get(game);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** A private field's value, for state the game keeps to itself. */
	public static Object field(Object owner, String name) {
		try {
			// Looks only at fields declared on the owner's own runtime class, not inherited ones;
			// anything else fails as an AssertionError.
			final Field field = owner.getClass().getDeclaredField(name);
			field.setAccessible(true);
			return field.get(owner);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	public static void frames(GameApp game, int count) {
		for (int i = 0; i < count; i++)
			game.render();
	}

	/** Presses at (x, y) for one frame, then lifts the finger for one frame. */
	public static void tap(GameApp game, float x, float y) {
		press(x, y);
		game.render();
		release();
		game.render();
	}

	/** A finger held down from now on: its first frame counts as a fresh touch. */
	public static void press(float x, float y) {
		touched = justTouched = true;
		touchX = (int) x;
		// Converts the y-up point to input's y-down coordinates and truncates both values: y 100
		// becomes 380.
		touchY = (int) (480 - y);
	}

	/** After the first frame of a press: still held, no longer fresh. */
	public static void holdOn() {
		justTouched = false;
	}

	public static void release() {
		touched = justTouched = false;
	}

	/** Frames until the screen is of the given type, as menus switch only after their tweens. */
	public static void until(GameApp game, Class<? extends AbstractScreen> type) {
		// Stops after 600 frames, which is ten seconds of game time, even if the screen never
		// changes.
		for (int i = 0; i < 600 && !type.isInstance(screen(game)); i++)
			game.render();
	}

	private static void sleep() {
		try {
			Thread.sleep(1);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
}
