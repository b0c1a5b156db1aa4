/*
 * Listener for the English flag in LanguageMenu: a click stores the English code through
 * SaveData.setLanguage, then onLanguageSelected flushes preferences and opens the main menu.
 */
package com.d.a.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.calrilia.core.language.Languages;
import com.bravenex.app.common.SaveData;

final class SelectEnglishListener extends ClickListener
{
  final LanguageMenu owner;

  SelectEnglishListener(LanguageMenu owner)
  {
    this.owner = owner;
  }

  @Override
  public final void clicked(InputEvent event, float x, float y)
  {
    SaveData.setLanguage(Languages.getEnglish().code);
    this.owner.onLanguageSelected();
  }
}
