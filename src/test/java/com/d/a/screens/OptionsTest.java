/*
 * Checks the options table. Picking a language in the select box changes the stored language and
 * the texts of the menu, game and level-done screens at once. The sound, music and vibration check
 * boxes act on the spot and are read back from storage on the next start. Music is a mock, so the
 * test can see its stop and play calls.
 */
package com.d.a.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import java.util.Arrays;

import org.junit.Test;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.bravenex.app.common.SaveData;
import com.d.a.GameHarness;

public class OptionsTest {

	@Test
	public void theLanguageBoxSwitchesEveryScreenAtOnce() throws Exception {
		GameHarness harness = GameHarness.inEnglish();
		harness.tap("Options");
		SelectBox<?> languages = null;
		// The last select box found on the background stage is taken as the language box.
		for (Actor actor : GameHarness.all(harness.screen().backgroundStage))
			if (actor instanceof SelectBox)
				languages = (SelectBox<?>) actor;
		((SelectBox<String>) languages).setSelected("Deutsch");

		assertEquals("DE", SaveData.getLanguage());
		assertNotNull(harness.button("Zurück"));
		assertNotNull(harness.button("Neues Spiel"));
		assertNotNull(GameHarness.find(harness.game.gameScreen.stage.getRoot(), "Tipp"));
		assertNotNull(GameHarness.find(harness.game.gameScreen.stage.getRoot(), "Hauptmenü"));
		// The level-done label is already German even though no level was played.
		assertTrue(PlayTest.labelText(harness.game.levelDoneScreen, "Level").endsWith(" geschafft!"));
	}

	@Test
	public void togglesActAtOnceAndBackKeepsThemForTheNextStart() throws Exception {
		GameHarness harness = GameHarness.inEnglish();
		Music music = mock(Music.class);
		SaveData.setMusic(music);
		harness.tap("Options");

		harness.tap("Sounds");
		assertFalse(SaveData.soundsEnabled);

		// The stubbed isPlaying picks the way the Music toggle goes: music that plays is stopped,
		// and music that doesn't is started.
		when(music.isPlaying()).thenReturn(true);
		harness.tap("Music");
		verify(music).stop();
		when(music.isPlaying()).thenReturn(false);
		harness.tap("Music");
		verify(music).play();

		harness.input.vibrations.clear();
		// Vibration goes off and then back on. Turning it on vibrates once for 500, which the
		// harness records; the third tap turns it off again.
		harness.tap("Vibration");
		harness.tap("Vibration");
		assertEquals(Arrays.asList(500), harness.input.vibrations);
		harness.tap("Vibration");

		// Back keeps the toggles. The new harness reads sounds off, music on after two taps and
		// vibration off after three.
		harness.tap("Back");
		GameHarness next = new GameHarness();
		assertFalse(SaveData.soundsEnabled);
		assertTrue(SaveData.musicEnabled);
		assertFalse(SaveData.vibrationEnabled);
		assertFalse(((CheckBox) next.button("Sounds")).isChecked());
		assertFalse(((CheckBox) next.button("Vibration")).isChecked());
		assertTrue(((CheckBox) next.button("Music")).isChecked());
	}
}
