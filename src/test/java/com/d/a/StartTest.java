/*
 * Checks the first start. A wiped save opens the language screen with six flag images, and a tap
 * on a flag stores its code and moves to the main menu in that language. Later starts skip the
 * language screen unless the stored language is empty. Each new harness reads the same preferences
 * as the one before, so what one stores carries over to the next.
 */
package com.d.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.bravenex.app.common.Assets;
import com.d.a.game.GemMatchGame;

public class StartTest {

	@Test
	public void firstStartAsksTheLanguageAndTheNextGoesStraightToTheMenu() throws Exception {
		GameHarness.freshSave();
		GameHarness first = new GameHarness();
		assertSame(first.game.languageMenu, first.screen());
		java.util.List<Actor> flags = GameHarness.all(first.screen().backgroundStage);
		// Only images count as flags; every other actor on the background stage is dropped.
		flags.removeIf(actor -> !(actor instanceof Image));
		assertEquals(6, flags.size());

		// The second flag is French.
		first.tap(flags.get(1));
		first.play(0.5f);
		assertSame(first.game.mainMenuScreen, first.screen());
		assertNotNull(first.button("Nouvelle partie"));
		// The choice is written under the key language in the save preferences, which the next
		// harness reads back.
		assertEquals("FR", Gdx.app.getPreferences(GemMatchGame.appName + ".savegame").getString("language"));

		GameHarness next = new GameHarness();
		// The stored code alone sends this start straight to the menu, already in French.
		assertSame(next.game.mainMenuScreen, next.screen());
		TextButton newGame = next.button("Nouvelle partie");
		assertNotNull(newGame);

		// An empty language read back from storage asks again, with the flags loaded.
		Gdx.app.getPreferences(GemMatchGame.appName + ".savegame").putString("language", new String(""));
		Assets.langAtlas = null; // as in a program that starts anew
		GameHarness again = new GameHarness();
		assertSame(again.game.languageMenu, again.screen());
	}

	@Test
	public void backOnTheFirstStartsLanguageScreenLeavesTheProgram() throws Exception {
		GameHarness.freshSave();
		GameHarness harness = new GameHarness();
		assertSame(harness.game.languageMenu, harness.screen());
		// Holding back on this screen leaves the program instead of opening the menu.
		harness.holdBack(2);
		assertTrue(harness.exited());
	}
}
