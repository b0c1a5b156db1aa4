package com.d.a;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import java.io.File;
import java.nio.IntBuffer;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.bravenex.app.common.Assets;
import com.d.a.board.Board;
import com.calrilia.core.callback.Callback;
import com.calrilia.core.screens.BaseScreen;
import com.d.a.game.GemMatchGame;
import com.d.a.screens.LoadingScreen;

/**
 * Runs the real GemMatchGame on the headless backend, one frame a call, on the test's thread: a
 * 480x854 screen, a GL that reports every shader compiled and linked, preferences in a temporary
 * folder, and an input that taps through the screen's own input processor.
 */
public class GameHarness {
	public static final float FRAME = 1 / 60f;
	static File prefsDir;

	public final GemMatchGame game;
	public final List<String> requests = new ArrayList<String>();
	public final TestInput input = new TestInput();

	public static class TestInput extends MockInput {
		InputProcessor processor;
		public boolean touched, escape;
		public final List<Integer> vibrations = new ArrayList<Integer>();

		@Override
		public void setInputProcessor(InputProcessor processor) {
			this.processor = processor;
		}

		@Override
		public InputProcessor getInputProcessor() {
			return processor;
		}

		@Override
		public boolean justTouched() {
			return touched;
		}

		@Override
		public boolean isKeyPressed(int key) {
			return escape;
		}

		@Override
		public boolean isPeripheralAvailable(Peripheral peripheral) {
			return true;
		}

		@Override
		public void vibrate(int milliseconds) {
			vibrations.add(milliseconds);
		}

		/** The desktop host has no text dialog: it answers cancel at once. */
		@Override
		public void getTextInput(TextInputListener listener, String title, String text, String hint) {
			listener.canceled();
		}
	}

	static class TestApp extends HeadlessApplication {
		TestApp(HeadlessApplicationConfiguration config) {
			super(new ApplicationAdapter() {}, config);
		}

		/** Whether exit was asked since the last call; the backend then runs on for the next game. */
		boolean exited() {
			executeRunnables();
			boolean exited = !running;
			running = true;
			return exited;
		}
	}

	static class TestGraphics extends MockGraphics {
		@Override
		public int getWidth() {
			return 480;
		}

		@Override
		public int getHeight() {
			return 854;
		}

		@Override
		public int getBackBufferWidth() {
			return 480;
		}

		@Override
		public int getBackBufferHeight() {
			return 854;
		}

		@Override
		public float getDeltaTime() {
			return FRAME;
		}
	}

	/** Starts the headless backend once; each harness then starts a new game on it. */
	static void startBackend() throws Exception {
		if (Gdx.app != null)
			return;
		File home = new File(System.getProperty("user.home"));
		prefsDir = Files.createTempDirectory("gem-prefs").toFile();
		prefsDir.deleteOnExit();
		HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
		config.updatesPerSecond = -1;
		// Headless preferences live under the home folder: point them at the temporary one.
		config.preferencesDirectory = Paths.get(home.getCanonicalPath()).relativize(Paths.get(prefsDir.getCanonicalPath())).toString();
		new TestApp(config);
		GL20 gl = mock(GL20.class);
		when(gl.glCreateShader(anyInt())).thenReturn(1);
		when(gl.glCreateProgram()).thenReturn(1);
		doAnswer(inv -> ((IntBuffer) inv.getArgument(2)).put(0, 1)).when(gl).glGetShaderiv(anyInt(), eq(GL20.GL_COMPILE_STATUS), any(IntBuffer.class));
		doAnswer(inv -> ((IntBuffer) inv.getArgument(2)).put(0, 1)).when(gl).glGetProgramiv(anyInt(), eq(GL20.GL_LINK_STATUS), any(IntBuffer.class));
		Gdx.gl = Gdx.gl20 = gl;
		Gdx.graphics = new TestGraphics();
	}

	/** Empties the save, as on a machine that never ran the game. */
	public static void freshSave() throws Exception {
		startBackend();
		Gdx.app.getPreferences("GemMatch.savegame").clear();
		Gdx.app.getPreferences("GemMatch.savegame").flush();
	}

	/** Starts the game from create() and runs it until the loading screen has handed over. */
	public GameHarness() throws Exception {
		startBackend();
		// The same boards every run.
		MathUtils.random.setSeed(1);
		Gdx.input = input;
		game = new GemMatchGame(new Callback() {
			public void onLoaded() { requests.add("loaded"); }
			public void onFailed() { requests.add("failed"); }
			public void onCancelled() { requests.add("cancelled"); }
			public void onMoreGames() { requests.add("more games"); }
			public void onOnlineScores() { requests.add("online scores"); }
			public void onSocial() { requests.add("social"); }
		});
		game.create();
		for (int i = 0; i < 600 && (screen() instanceof LoadingScreen || screen().stage.getRoot().getColor().a < 1); i++) {
			frames(1);
			if (Assets.manager.getProgress() < 1)
				Thread.sleep(5);
		}
	}

	public BaseScreen screen() {
		return (BaseScreen) game.getScreen();
	}

	public void frames(int count) {
		for (int i = 0; i < count; i++)
			game.render();
	}

	/** Whether the game asked the application to quit. */
	public boolean exited() {
		return ((TestApp) Gdx.app).exited();
	}

	/** Runs the given seconds of play. */
	public void play(float seconds) {
		frames(Math.round(seconds / FRAME));
	}

	/** One tap on the screen, as the first tap that starts play or leaves a screen. */
	public void tapScreen() {
		input.touched = true;
		frames(1);
		input.touched = false;
	}

	/** Holds Back (Escape) down over the given frames, as a player's press lasts some frames. */
	public void holdBack(int frames) {
		input.escape = true;
		frames(frames);
		input.escape = false;
	}

	/** A new game on a fresh save, past the language screen with English picked. */
	public static GameHarness inEnglish() throws Exception {
		freshSave();
		GameHarness harness = new GameHarness();
		harness.tap(all(harness.screen().backgroundStage).get(1));
		harness.play(0.5f);
		return harness;
	}

	/** The middle of an actor in screen coordinates. */
	public static Vector2 onScreen(Actor actor) {
		Vector2 point = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
		return actor.getStage().stageToScreenCoordinates(point);
	}

	/** Taps the middle of an actor through the current screen's input processor. */
	public void tap(Actor actor) {
		Vector2 point = onScreen(actor);
		input.processor.touchDown((int) point.x, (int) point.y, 0, 0);
		input.processor.touchUp((int) point.x, (int) point.y, 0, 0);
		frames(1);
	}

	/** Taps the button that shows the given text on the current screen, then lets it settle. */
	public void tap(String text) {
		tap(button(text));
		play(0.6f);
	}

	/**
	 * Lays a board with no line and two moves: (0,2) with (1,2) makes a line of 5s in row 0, and
	 * (6,2) with (7,2) one of 6s in row 7.
	 */
	public static void lay(Board board) {
		for (int i = 0; i < 8; i++)
			for (int j = 0; j < 8; j++)
				board.gems[i][j].gemId = 1 + (i % 2) * 2 + (j % 2);
		board.gems[0][0].gemId = board.gems[0][1].gemId = board.gems[1][2].gemId = 5;
		board.gems[7][0].gemId = board.gems[7][1].gemId = board.gems[6][2].gemId = 6;
	}

	/** Taps one gem, then the other, and lets the board settle. */
	public void swap(Board board, int row, int column, int row2, int column2) {
		tap(board.gems[row][column]);
		tap(board.gems[row2][column2]);
		play(1);
	}

	public TextButton button(String text) {
		BaseScreen screen = screen();
		TextButton found = find(screen.stage.getRoot(), text);
		return found != null ? found : find(screen.backgroundStage.getRoot(), text);
	}

	/** The button with that text nearest the screen's middle, that is the one slid in. */
	public static TextButton find(Group group, String text) {
		TextButton best = null;
		float bestDistance = Float.MAX_VALUE;
		for (Actor actor : all(group))
			if (actor instanceof TextButton && text.contentEquals(((TextButton) actor).getText()) && actor.isVisible()) {
				Vector2 point = actor.localToStageCoordinates(new Vector2());
				float distance = Math.abs(point.x);
				if (distance < bestDistance) {
					best = (TextButton) actor;
					bestDistance = distance;
				}
			}
		return best;
	}

	public static List<Actor> all(Group group) {
		List<Actor> actors = new ArrayList<Actor>();
		for (Actor actor : group.getChildren()) {
			actors.add(actor);
			if (actor instanceof Group)
				actors.addAll(all((Group) actor));
		}
		return actors;
	}

	public static List<Actor> all(Stage stage) {
		return all(stage.getRoot());
	}
}
