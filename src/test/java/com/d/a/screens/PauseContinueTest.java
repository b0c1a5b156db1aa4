/*
 * Plays on the game screen through the harness to check pausing and continuing. The pause window
 * stops the board and has its own toggles, and the back key pauses too. A game left through the
 * main menu comes back under Continue with the same score, time and gems, even in a new harness.
 * GameHarness.lay sets a known board, on which swapping (0,2) with (1,2), or (7,2) with (6,2),
 * makes a line.
 */
package com.d.a.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.anyFloat;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.reset;
import static org.mockito.Mockito.verify;

import org.junit.Test;

import com.badlogic.gdx.audio.Sound;
import com.bravenex.app.common.Assets;
import com.bravenex.app.common.GameScreenState;
import com.bravenex.app.common.SaveData;
import com.d.a.GameHarness;

public class PauseContinueTest {

	@Test
	public void pauseStopsTheBoardItsTogglesActAndContinueResumes() throws Exception {
		GameHarness harness = GameHarness.inEnglish();
		GameScreen screen = harness.game.gameScreen;
		Sound match = mock(Sound.class);
		// A mock match sound lets the test see whether a match is heard.
		Assets.matchSound = match;
		harness.tap("New game");
		harness.tap("Classic");
		// The tap on the screen starts the level out of its pre-running state.
		harness.tapScreen();
		GameHarness.lay(screen.board);

		harness.tap("Pause");
		assertEquals(GameScreenState.GAME_SCREEN_STATE_LEVEL_PAUSED, screen.state);
		assertTrue(screen.hud.pauseWindow.isVisible());
		assertFalse(SaveData.isGameOverClassic);
		// The window is modal: the board takes no taps.
		harness.swap(screen.board, 0, 2, 1, 2);
		// The swap was ignored, since (1,2) still holds id 5.
		assertEquals(5, screen.board.gems[1][2].gemId);

		harness.tap("Sounds");
		assertFalse(SaveData.soundsEnabled);
		harness.tap("Vibration");
		assertFalse(SaveData.vibrationEnabled);
		harness.tap("Continue");
		assertEquals(GameScreenState.GAME_SCREEN_STATE_LEVEL_RUNNING, screen.state);
		assertFalse(screen.hud.pauseWindow.isVisible());
		// With sounds off, this match scores without playing the match sound.
		harness.swap(screen.board, 0, 2, 1, 2);
		assertTrue(screen.score > 0);
		verify(match, never()).play(anyFloat());

		// The back key pauses as well; sounds on again make the next match heard.
		harness.holdBack(1);
		assertTrue(screen.hud.pauseWindow.isVisible());
		harness.tap("Sounds");
		harness.tap("Continue");
		harness.swap(screen.board, 7, 2, 6, 2);
		// Played at volume 0.5.
		verify(match).play(0.5f);
		// The recorded calls are cleared once checked.
		reset(match);

		harness.tap("Pause");
		harness.tap("Main menu");
		assertSame(harness.game.mainMenuScreen, harness.screen());
	}

	@Test
	public void continueBringsBackTheLeftGameAlsoAfterARestart() throws Exception {
		GameHarness harness = GameHarness.inEnglish();
		GameScreen screen = harness.game.gameScreen;
		harness.tap("New game");
		harness.tap("Time Trial");
		harness.tapScreen();
		GameHarness.lay(screen.board);
		harness.swap(screen.board, 0, 2, 1, 2);
		harness.tap("Pause");
		// Score, time left, the clock text and the gem ids are taken while paused, before leaving
		// for the menu.
		long score = screen.score;
		float timeLeft = screen.timeLeft;
		String clock = screen.hud.timeLabel.getText().toString();
		int[][] ids = ids(screen);
		harness.tap("Main menu");

		harness.tap("Continue");
		harness.tap("Time Trial");
		assertSame(screen, harness.screen());
		// Continue returns the same screen object. The carried total may sit in baseScore rather
		// than score, so their sum is compared.
		assertEquals(score, screen.baseScore + screen.score);
		assertEquals(timeLeft, screen.timeLeft, 0);
		assertEquals(score + "", screen.hud.scoreLabel.getText().toString());
		assertTrue(java.util.Arrays.deepEquals(ids, ids(screen)));

		// A new harness must bring the game back from storage alone. It comes back waiting for a
		// tap, at level 1, with the same total, time, clock and board.
		GameHarness next = new GameHarness();
		screen = next.game.gameScreen;
		next.tap("Continue");
		next.tap("Time Trial");
		assertSame(screen, next.screen());
		assertEquals(GameScreenState.GAME_SCREEN_STATE_LEVEL_PRE_RUNNING, screen.state);
		assertEquals(1, screen.levelNumber);
		assertEquals(score, screen.baseScore + screen.score);
		assertEquals(timeLeft, screen.timeLeft, 0);
		assertEquals(clock, screen.hud.timeLabel.getText().toString());
		assertTrue(java.util.Arrays.deepEquals(ids, ids(screen)));
	}

	/**
	 * Gem ids of the 8 by 8 board, row by row, so two boards can be compared with deepEquals.
	 */
	static int[][] ids(GameScreen screen) {
		int[][] ids = new int[8][8];
		for (int i = 0; i < 8; i++)
			for (int j = 0; j < 8; j++)
				ids[i][j] = screen.board.gems[i][j].gemId;
		return ids;
	}
}
