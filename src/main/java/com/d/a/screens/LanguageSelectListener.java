/*
 * Saves the language picked in the select box. It then refreshes the menu, game HUD, level done
 * and scores screens through the game's resume handler, so their texts switch.
 */
package com.d.a.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.calrilia.core.language.Languages;
import com.bravenex.app.common.SaveData;

/**
 * Language selection listener, refreshes the screens after the change
 */
final class LanguageSelectListener extends ChangeListener {
  final MainMenuPanel panel;

  LanguageSelectListener(MainMenuPanel panel) {
    this.panel = panel;
  }

  @Override
  public final void changed(ChangeEvent event, Actor actor) {
    // The items are language names and must be Strings for the cast. getCodeByName turns the
    // chosen name into the code that SaveData stores.
    SaveData.setLanguage(Languages.getCodeByName((String) ((SelectBox) actor).getSelected()));
    this.panel.owner.game.onGameResume();
  }
}
