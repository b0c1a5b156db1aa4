/*
 * Plays each mode from the New game table by tapping and dragging gems. The board is first laid to
 * a known pattern, on which swapping (0,2) with (1,2), or (7,2) with (6,2), makes a line of three.
 * To reach the ends of play quickly, tests set fields such as score, timeLeft, quickElapsed and
 * gem ids directly. They move time on with play and frames, and read texts back by searching the
 * labels on both stages. The cases cover scoring, rejected swaps, combos, special gems, Classic's
 * levels, the end of each timed mode, the shuffle and the hint.
 */
package com.d.a.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.bravenex.app.common.GameScreenState;
import com.bravenex.app.common.SaveData;
import com.d.a.GameHarness;
import com.d.a.board.Board;
import com.d.a.board.Gem;
import com.d.a.board.GemKind;
import com.d.a.mode.GameMode;

/** New games in each mode, played by tapping the gems as a player does. */
public class PlayTest {
	GameHarness harness;
	GameScreen screen;

	@Before
	public void start() throws Exception {
		harness = GameHarness.inEnglish();
		harness.tap("New game");
		screen = harness.game.gameScreen;
	}

	/** Taps the mode's button, then the screen to start play, on a board with no line and two known moves. */
	void newGame(String mode) {
		harness.tap(mode);
		assertSame(screen, harness.screen());
		assertEquals(GameScreenState.GAME_SCREEN_STATE_LEVEL_PRE_RUNNING, screen.state);
		harness.tapScreen();
		assertEquals(GameScreenState.GAME_SCREEN_STATE_LEVEL_RUNNING, screen.state);
		pattern();
	}

	/**
	 * Also used in the middle of a test to restore the known board once earlier moves have changed
	 * it.
	 */
	void pattern() {
		GameHarness.lay(screen.board);
	}

	Gem gem(int row, int column) {
		return screen.board.gems[row][column];
	}

	void swap(int row, int column, int row2, int column2) {
		harness.swap(screen.board, row, column, row2, column2);
	}

	@Test
	public void eachModeOpensItsGameScreen() {
		newGame("Classic");
		assertFalse(screen.hud.timeLabel.isVisible());
		assertTrue(screen.hud.progressBar.isVisible());
		harness.tap("Pause");
		harness.tap("Main menu");

		harness.tap("New game");
		newGame("Time Trial");
		assertTrue(screen.hud.timeLabel.isVisible());
		// Time Trial starts at 30 seconds, and after one second of play less than 29.1 remain.
		assertEquals("00:00:30:00", screen.hud.timeLabel.getText().toString());
		harness.play(1);
		assertTrue(screen.timeLeft < 29.1f);
		assertTrue(screen.hud.progressBar.isVisible());
		harness.tap("Pause");
		harness.tap("Main menu");

		harness.tap("New game");
		newGame("Quick");
		// Quick counts down from one minute; after 1.5 s the clock reads 58 seconds.
		assertEquals("00:01:00:00", screen.hud.timeLabel.getText().toString());
		harness.play(1.5f);
		assertTrue(screen.hud.timeLabel.getText().toString().startsWith("00:00:58"));
		assertTrue(screen.hud.progressBar.isVisible());
		harness.tap("Pause");
		harness.tap("Main menu");

		harness.tap("New game");
		newGame("Infinite");
		harness.play(1.1f);
		// Infinite counts up and shows days as well as a clock.
		assertEquals("0 Days, 00:00:01", screen.hud.timeLabel.getText().toString());
		// Of the four modes, only Infinite hides the progress bar.
		assertFalse(screen.hud.progressBar.isVisible());
	}

	@Test
	public void aSwapThatMakesALineRemovesItAndScores() {
		newGame("Classic");
		// Kept to check that the moved gem leaves the board group once its line is cleared.
		Gem moved = gem(1, 2);
		swap(0, 2, 1, 2);
		harness.play(2);
		// A line of three gives at least 30, and the score label shows the same number.
		assertTrue(screen.score >= 30);
		assertEquals(screen.score + "", screen.hud.scoreLabel.getText().toString());
		assertFalse(screen.board.boardGroup.getChildren().contains(moved, true));
		// The cleared row 0 is refilled with gems of positive id.
		for (int j = 0; j < 3; j++)
			assertTrue(gem(0, j).gemId > 0);
		assertTrue(screen.hud.progressBar.getValue() > 0);
	}

	@Test
	public void aSwapWithoutALineSlidesBackAndFarTapsOnlyDeselect() {
		newGame("Classic");
		// Swapping (3,3) with (3,4) makes no line, so both gems go back to their cells and their
		// old positions.
		Gem a = gem(3, 3), b = gem(3, 4);
		Vector2 where = new Vector2(a.getX(), a.getY());
		swap(3, 3, 3, 4);
		assertSame(a, gem(3, 3));
		assertSame(b, gem(3, 4));
		assertEquals(where, new Vector2(a.getX(), a.getY()));

		// A tap on a gem two cells away only deselects; the next tap then selects again.
		harness.tap(gem(0, 2));
		harness.tap(gem(0, 4));
		harness.tap(gem(1, 2));
		harness.play(1);
		// Gem (1,2) keeps id 5 and nothing scored, so the third tap only selected it.
		assertEquals(5, gem(1, 2).gemId);
		assertEquals(0, screen.score);
	}

	@Test
	public void draggingOntoANeighbourSwapsAndASecondLineShowsACombo() {
		newGame("Classic");
		// The dragged gem also completes row 6: two lines, the second at combo 2.
		gem(6, 0).gemId = gem(6, 1).gemId = gem(7, 2).gemId = 7;
		Vector2 from = GameHarness.onScreen(gem(7, 2)), to = GameHarness.onScreen(gem(6, 2));
		// Raw touch events go straight to the input processor, which drags (7,2) onto (6,2).
		harness.input.getInputProcessor().touchDown((int) from.x, (int) from.y, 0, 0);
		harness.input.getInputProcessor().touchDragged((int) to.x, (int) to.y, 0);
		harness.input.getInputProcessor().touchUp((int) to.x, (int) to.y, 0, 0);
		// Both lines score together half a second on, each its own three gems: 30, then 60.
		for (int i = 0; i < 60 && screen.score == 0; i++)
			harness.frames(1);
		// 30 for the first line plus 60 for the second at combo 2 makes 90.
		assertEquals(30 + 60, screen.score);
		assertEquals("COMBO 2!", labelText(screen, "COMBO"));
	}

	@Test
	public void linesOfFourAndFiveLeaveSpecialGemsThatBlastWhenMatched() {
		newGame("Infinite");
		// Row 0 becomes 5 5 [5] 5 once (1,2) moves up: a line of four.
		gem(0, 3).gemId = 5;
		Gem moved = gem(1, 2);
		swap(0, 2, 1, 2);
		assertSame(moved, gem(0, 2));
		// The moved gem stays in its cell as a power gem instead of being cleared.
		assertEquals(GemKind.POWER_GEM, moved.getKind());
		assertTrue(screen.score >= 30);

		// Row 7 becomes 6 6 [6] 6 6: a line of five.
		gem(7, 3).gemId = gem(7, 4).gemId = 6;
		Gem superGem = gem(6, 2);
		swap(7, 2, 6, 2);
		assertSame(superGem, gem(7, 2));
		// A line of five leaves a super gem, again in the moved gem's cell.
		assertEquals(GemKind.SUPER_GEM, superGem.getKind());

		// A run of six, as a fall can leave it, goes like a run of five.
		pattern();
		Gem first = gem(3, 0);
		// The run of six is set directly with no swap; within one second the board finds it by
		// itself and scores at least 60.
		for (int j = 0; j < 6; j++)
			gem(3, j).gemId = 7;
		long before = screen.score;
		harness.play(1);
		assertFalse(screen.board.boardGroup.getChildren().contains(first, true));
		assertTrue(screen.score >= before + 60);
	}

	@Test
	public void aPowerGemTakesItsNeighboursAndASuperGemItsColour() {
		newGame("Infinite");
		// The power gem at (0,1) lies in the row-0 line, so it also clears (1,0) to (1,2).
		gem(0, 1).setKind(GemKind.POWER_GEM);
		Gem[] neighbours = { gem(1, 0), gem(1, 1), gem(1, 2) };
		swap(0, 2, 1, 2);
		// Row 0's three gems and row 1's three under the power gem.
		assertTrue(screen.score >= 60);
		for (Gem gem : neighbours)
			assertFalse(screen.board.boardGroup.getChildren().contains(gem, true));

		// A super gem in the row-7 line clears every gem of that line's colour. That colour is id
		// 6, so (3,5), set to 6, goes too.
		gem(7, 0).setKind(GemKind.SUPER_GEM);
		gem(3, 5).gemId = 6;
		Gem sameColour = gem(3, 5);
		swap(7, 2, 6, 2);
		assertFalse(screen.board.boardGroup.getChildren().contains(sameColour, true));
	}

	@Test
	public void reachingClassicsGoalCompletesTheLevelAndTheNextKeepsTheScore() {
		newGame("Classic");
		// The score is set just short, so that the one line made by the swap completes the level.
		screen.score = 480;
		swap(0, 2, 1, 2);
		harness.play(0.5f);
		assertSame(harness.game.levelDoneScreen, harness.screen());
		assertEquals("Level 1 completed!", labelText(harness.screen(), "Level"));

		harness.tapScreen();
		harness.play(0.5f);
		assertSame(screen, harness.screen());
		assertEquals(2, screen.levelNumber);
		assertEquals(1000f, screen.classicGoal, 0);
		// Level 2 carries a total of 500 and a goal of 1000. Level 3's goal of 1500 shows the goal
		// rising by 500 a level.
		assertEquals(500, screen.baseScore + screen.score);
		assertEquals("500", screen.hud.scoreLabel.getText().toString());

		harness.tapScreen();
		pattern();
		screen.score = 980;
		swap(0, 2, 1, 2);
		harness.play(0.5f);
		assertEquals("Level 2 completed!", labelText(harness.screen(), "Level"));
		harness.tapScreen();
		harness.play(0.5f);
		assertEquals(1500f, screen.classicGoal, 0);
		assertEquals(1500, screen.baseScore + screen.score);
	}

	/** The text of the first label on either stage of the screen that starts so. */
	static String labelText(com.calrilia.core.screens.BaseScreen screen, String start) {
		java.util.List<Actor> actors = GameHarness.all(screen.stage);
		actors.addAll(GameHarness.all(screen.backgroundStage));
		for (Actor actor : actors)
			if (actor instanceof Label && ((Label) actor).getText().toString().startsWith(start))
				return ((Label) actor).getText().toString();
		// null when no label starts with the text.
		return null;
	}

	@Test
	public void aClassicBoardWithNoMoveEndsTheGameIntoTheTopTen() {
		newGame("Classic");
		screen.score = 120;
		// Setting (1,2) to 3 and (6,2) to 1 breaks both known moves, so no move is left.
		gem(1, 2).gemId = 3;
		gem(6, 2).gemId = 1;
		harness.play(0.5f);
		assertTrue(screen.board.gameOverShown);
		assertEquals("Game over", labelText(screen, "Game"));
		// After the wait the scores screen opens, with 120 first under the default name PLAYER.
		harness.play(4);
		assertSame(harness.game.scoresScreen, harness.screen());
		assertTrue(SaveData.isGameOverClassic);
		assertEquals(120, SaveData.classicScores[0]);
		assertEquals("PLAYER", SaveData.classicScoreNames[0]);
		assertEquals("Scores-Classic", titleOf(harness));
		assertEquals("120", labelText(harness.screen(), "120"));
		harness.tapScreen();
		harness.play(0.5f);
		assertSame(harness.game.mainMenuScreen, harness.screen());
	}

	/**
	 * Title of the first window on the stage, or null if there is none.
	 */
	static String titleOf(GameHarness harness) {
		for (Actor actor : GameHarness.all(harness.screen().stage))
			if (actor instanceof com.badlogic.gdx.scenes.scene2d.ui.Window)
				return ((com.badlogic.gdx.scenes.scene2d.ui.Window) actor).getTitleLabel().getText().toString();
		return null;
	}

	@Test
	public void timeTrialGainsTimeOnMatches() {
		newGame("Time Trial");
		swap(0, 2, 1, 2);
		// One second went by and a line of three at combo 1 gave at least one second back.
		assertTrue(screen.timeLeft > 29.9f);
	}

	@Test
	public void timeTrialEndsAtZeroEvenWithTwoPowerGemsTinting() {
		newGame("Time Trial");
		// Two power gems sit on the board as the time runs out, and the game must still end.
		gem(3, 3).setKind(GemKind.POWER_GEM);
		gem(4, 5).setKind(GemKind.POWER_GEM);
		screen.score = 120;
		// 0.2 s are left, and five seconds of play cover the end of the game and the wait that
		// follows it.
		screen.timeLeft = 0.2f;
		harness.play(5);
		assertSame(harness.game.scoresScreen, harness.screen());
		assertTrue(SaveData.isGameOverTimeTrial);
		assertEquals(120, SaveData.timeTrialScores[0]);
	}

	@Test
	public void quickEndsAfterSixtySecondsAndBackLeavesTheTopTen() {
		newGame("Quick");
		// Half a second short of the minute: after 0.4 s the game is still on, and within five
		// more seconds it has ended.
		screen.quickElapsed = 59.5f;
		harness.play(0.4f);
		assertFalse(screen.board.gameOverShown);
		harness.play(5);
		assertSame(harness.game.scoresScreen, harness.screen());
		assertTrue(SaveData.isGameOverQuick);
		// Back leaves the scores screen for the main menu.
		harness.holdBack(1);
		harness.play(0.5f);
		assertSame(harness.game.mainMenuScreen, harness.screen());
	}

	@Test
	public void withNoMoveLeftTimeTrialShufflesAndSaysSo() {
		newGame("Time Trial");
		gem(1, 2).gemId = 3;
		gem(6, 2).gemId = 1;
		assertFalse(screen.board.hasPossibleMove());
		// One frame is enough for Time Trial to shuffle instead of ending, and the message shows.
		harness.frames(1);
		assertTrue(screen.board.hasPossibleMove());
		assertFalse(screen.board.gameOverShown);
		assertEquals("No more moves, mixing", labelText(screen, "No more"));
	}

	@Test
	public void hintBlinksAGemOfAPossibleMove() {
		newGame("Classic");
		gem(6, 2).gemId = 1;
		harness.tap("Hint");
		// The only move left swaps (0,2) and (1,2): the lower one blinks.
		assertTrue(gem(1, 2).getActions().size > 0);
		// Only that gem has actions; no other gem on the 8 by 8 board has any.
		for (int i = 0; i < 8; i++)
			for (int j = 0; j < 8; j++)
				if (i != 1 || j != 2)
					assertEquals(0, gem(i, j).getActions().size);
	}
}
