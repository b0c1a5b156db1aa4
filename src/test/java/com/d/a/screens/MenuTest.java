/*
 * Drives the main menu through the harness. Each menu button slides its table to x 24 and Back
 * slides it away again. Under Continue the modes are disabled while no game is saved, and the
 * image links record their requests in order. The scores table shows what SaveData stored.
 * Positions are read in stage coordinates, so the offsets of parent tables count.
 */
package com.d.a.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.bravenex.app.common.SaveData;
import com.d.a.GameHarness;
import com.d.a.game.GemMatchGame;
import com.d.a.mode.GameMode;

/** The sliding main menu, its links and its tables. */
public class MenuTest {

	/**
	 * Stage x of the actor's local origin; a table slid off to the left gives a negative value.
	 */
	static float x(Actor actor) {
		return actor.localToStageCoordinates(new Vector2()).x;
	}

	@Test
	public void eachMenuButtonSlidesItsTableInAndBackSlidesItOut() throws Exception {
		GameHarness harness = GameHarness.inEnglish();
		TextButton newGame = harness.button("New game");
		harness.tap("New game");
		// Just after the tap the slide is still under way, so the new table is only checked to lie
		// within 0..48 and the old one to be past the left edge.
		assertTrue(x(harness.button("Infinite")) >= 0 && x(harness.button("Infinite")) < 48);
		assertTrue(x(newGame) < 0);
		harness.tap("Back");
		// Once Back is tapped, the main table returns to its rest x of 24, within half a pixel.
		assertEquals(24, x(newGame), 0.5f);

		// With no game saved every mode under Continue is grey and ignores taps.
		harness.tap("Continue");
		TextButton classic = harness.button("Classic");
		assertEquals(24, x(classic), 0.5f);
		assertEquals(Color.GRAY, classic.getColor());
		assertEquals(Touchable.disabled, classic.getTouchable());
		harness.tap(classic);
		harness.play(0.5f);
		assertSame(harness.game.mainMenuScreen, harness.screen());
		harness.tap("Back");

		harness.tap("Options");
		assertEquals(24, x(harness.button("Vibration")), 0.5f);
		harness.tap("Back");

		// The "..." button opens a second table. More games and Online scores are tapped with no
		// check, and Credits opens its own table with Back at x 24.
		harness.tap("...");
		harness.tap("More games");
		harness.tap("Online scores");
		harness.tap("Credits");
		assertEquals(24, x(harness.button("Back")), 0.5f);
		assertNotNull(PlayTest.labelText(harness.screen(), GemMatchGame.strings[2]));
		harness.tap("Back");
		// Two Backs are needed: one leaves the credits and one leaves the second table.
		harness.tap("Back");
		assertEquals(24, x(newGame), 0.5f);

		// Tapping each image on the stage must give exactly these three requests, in this order.
		for (Actor actor : GameHarness.all(harness.screen().stage))
			if (actor instanceof Image)
				harness.tap(actor);
		assertEquals(Arrays.asList("more games", "online scores", "social"), harness.requests);

		harness.tap("Exit");
		assertTrue(harness.exited());
	}

	@Test
	public void scoresShowTheThreeTablesAsSaved() throws Exception {
		GameHarness.inEnglish();
		SaveData.addScore(900, "ANN", GameMode.CLASSIC);
		SaveData.addScore(700, "BOB", GameMode.TIME_TRIAL);
		SaveData.addScore(500, "CY", GameMode.QUICK);
		// A second Quick score shows the table keeps both, the higher one first.
		SaveData.addScore(50, "DI", GameMode.QUICK);
		// Both saved and flushed, so the new harness reads them back from storage.
		SaveData.saveStatistics();
		SaveData.flushPreferences();

		GameHarness next = new GameHarness();
		next.tap("...");
		next.tap("Scores");
		StringBuilder rows = new StringBuilder();
		int labels = 0;
		for (Actor actor : GameHarness.all(next.screen().backgroundStage))
			if (actor instanceof Label && !(actor.getParent() instanceof TextButton) && x(actor) >= 0 && x(actor) < 480) {
				rows.append(((Label) actor).getText()).append(' ');
				labels++;
			}
		String text = rows.toString();
		assertTrue(text, text.startsWith("Classic ANN 900 PLAYER 0 "));
		assertTrue(text, text.contains("Time Trial BOB 700 PLAYER 0 "));
		assertTrue(text, text.contains("Quick CY 500 DI 50 PLAYER 0 "));
		// 3 titles plus 3 tables of ten rows, each row a name and a score label, makes 63. Empty
		// rows read PLAYER 0.
		assertEquals(3 + 3 * 10 * 2, labels);
	}
}
