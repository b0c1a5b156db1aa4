/*
 * Checks the score tables, the progress bar, the language lookups and the translated texts, all
 * through the game's shared static state. The class setup wipes the save and starts the game once.
 * After that every test reads and changes the same static SaveData and Assets. For that reason the
 * language test puts the language back to empty in a finally block, so later code sees English
 * again.
 */
package com.d.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.graphics.Color;
import com.bravenex.app.common.Assets;
import com.bravenex.app.common.ProgressBar;
import com.bravenex.app.common.SaveData;
import com.calrilia.core.language.Languages;
import com.d.a.mode.GameMode;

/** The rules the jobs rest on: the top-ten tables, the progress bar, the languages and their texts. */
public class RulesTest {

	@BeforeClass
	public static void start() throws Exception {
		// The save is wiped before the harness starts, so the game begins with zeroed tables and
		// no chosen language. The harness object is then dropped; only the start-up it runs
		// matters here.
		GameHarness.freshSave();
		new GameHarness();
	}

	@Test
	public void aTopTenTakesScoresInOrderTiesBelowAndKeepsTen() {
		// The reload gives zeroed tables from the wiped save, so a score of 0 can't beat the tenth
		// place.
		SaveData.load();
		assertFalse(SaveData.qualifiesForLeaderboard(0, GameMode.CLASSIC));
		for (int i = 1; i <= 10; i++)
			SaveData.addScore(i * 100, "P" + i, GameMode.QUICK);
		// The tie goes below the P5 already there. Places 0 to 4 hold 1000 down to 600, P5 is at 5
		// and TIE at 6. The lowest score, 100, drops out, leaving 200 at place 9.
		SaveData.addScore(500, "TIE", GameMode.QUICK);
		assertEquals(1000, SaveData.quickScores[0]);
		assertEquals("P5", SaveData.quickScoreNames[5]);
		assertEquals("TIE", SaveData.quickScoreNames[6]);
		assertEquals(200, SaveData.quickScores[9]);
		assertEquals(10, SaveData.quickScores.length);

		// Only a score above the tenth place enters; Infinite keeps no table.
		assertFalse(SaveData.qualifiesForLeaderboard(200, GameMode.QUICK));
		// 201 beats the tenth place, 200, by one.
		assertTrue(SaveData.qualifiesForLeaderboard(201, GameMode.QUICK));
		assertFalse(SaveData.qualifiesForLeaderboard(1000000, GameMode.INFINITE));
		// Adding an Infinite score changes no other table, as the zeros left in Classic and Time
		// Trial show.
		SaveData.addScore(1000000, "INF", GameMode.INFINITE);
		assertEquals(0, SaveData.classicScores[0]);
		assertEquals(0, SaveData.timeTrialScores[0]);
	}

	@Test
	public void theProgressBarClampsItsValueAndKeepsItsWidth() {
		// Values outside 0..100 are clamped to the nearer end.
		ProgressBar bar = new ProgressBar(Color.RED, Assets.progressBarAtlas);
		bar.setValue(150);
		assertEquals(100, bar.getValue(), 0);
		bar.setValue(-5);
		assertEquals(0, bar.getValue(), 0);
		// Setting a value and resizing to the preferred width five times must not make the width
		// grow; it stays 460.
		for (int i = 0; i < 5; i++) {
			bar.setValue(50);
			bar.setWidth(bar.getPrefWidth());
		}
		assertEquals(460, bar.getPrefWidth(), 0.01f);
	}

	@Test
	public void languagesMapNamesAndCodesBothWays() {
		// Each display name, put in capitals, gives a code that maps back to the same name, so the
		// name lookup ignores case.
		for (String name : Languages.getDisplayNames())
			assertEquals(name, Languages.getNameByCode(Languages.getCodeByName(name.toUpperCase())));
		assertEquals("Français", Languages.getNameByCode("fr"));
		// Unknown names and codes both give the empty string rather than null.
		assertEquals("", Languages.getCodeByName("Klingon"));
		assertEquals("", Languages.getNameByCode("XX"));
	}

	@Test
	public void everyTextExistsInEveryLanguageAndEnglishStandsInForNone() {
		String[] keys = { "LOADING", "NEW_GAME", "CONTINUE", "OPTIONS", "EXIT", "CLASSIC", "TIME_TRIAL", "QUICK",
				"INFINITE", "BACK", "SCORES", "ONLINE_SCORES", "MORE_GAMES", "CREDITS", "LANGUAGE", "SOUNDS", "MUSIC",
				"VIBRATION", "LEVEL", "HINT", "PAUSE", "MAIN_MENU", "COMPLETED", "TAP_SCREEN_TO_CONTINUE", "GAME_OVER",
				"NO_MORE_MOVES_MIXING", "NEW_HIGH_SCORE" };
		// Each key must be present in every one of these six languages.
		String[] codes = { "EN", "FR", "IT", "DE", "PT", "ES" };
		try {
			for (String code : codes) {
				SaveData.setLanguage(code);
				for (String key : keys)
					assertNotNull(code + " " + key, Assets.store.get(key));
			}
			// Spanish gives its own word, and the empty language falls back to English.
			SaveData.setLanguage("ES");
			assertEquals("Salir", Assets.store.get("EXIT"));
			SaveData.setLanguage("");
			assertEquals("Exit", Assets.store.get("EXIT"));
		} finally {
			SaveData.setLanguage("");
		}
	}
}
