/*
 * Shows six flag images in a centred grid of two per row and three rows on the background stage.
 * Each image gets a click listener that stores its language through SaveData and then calls
 * onLanguageSelected. onLanguageSelected flushes the preferences, calls onGameResume and moves to
 * the game's mainMenuScreen. A back press detaches input, calls onGamePause and exits the app.
 */
package com.d.a.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.bravenex.app.common.SaveData;
import com.calrilia.core.screens.BaseScreen;
import com.d.a.game.GemMatchGame;
import com.bravenex.app.common.Assets;

public final class LanguageMenu extends BaseScreen
{
  public LanguageMenu(GemMatchGame game)
  {
    super(game, Assets.uiSkin);
  }

  // Called by the flag listeners once a language has been stored.
  void onLanguageSelected()
  {
    // Kept for the next start, which then goes straight to the menu.
    SaveData.flushPreferences();
    this.game.onGameResume();
    transitionTo(((GemMatchGame)this.game).mainMenuScreen, true);
  }

  @Override
  public final void onBackPressed()
  {
    // Releases the music and the assets once, then leaves the program as BaseScreen does.
    Gdx.input.setInputProcessor(null);
    this.game.onGamePause();
    Gdx.app.exit();
  }

  @Override
  public final void show()
  {
    super.show();
    // Both roots are emptied because show can run again on the same instance. Without this, every
    // showing would stack another flag table on the old one.
    this.stage.getRoot().clearChildren();
    this.backgroundStage.getRoot().clearChildren();
    Image english = new Image(Assets.langAtlas.findRegion("english"));
    english.addListener(new SelectEnglishListener(this));
    Image french = new Image(Assets.langAtlas.findRegion("french"));
    french.addListener(new SelectFrenchListener(this));
    Image italian = new Image(Assets.langAtlas.findRegion("italian"));
    italian.addListener(new SelectItalianListener(this));
    Image german = new Image(Assets.langAtlas.findRegion("german"));
    german.addListener(new SelectGermanListener(this));
    Image portuguese = new Image(Assets.langAtlas.findRegion("portuguese"));
    portuguese.addListener(new SelectPortugueseListener(this));
    Image spanish = new Image(Assets.langAtlas.findRegion("spanish"));
    spanish.addListener(new SelectSpanishListener(this));
    Table t = new Table();
    // The table covers the whole background stage, so the centred cells sit in the middle of the
    // screen.
    t.setWidth(this.backgroundStage.getWidth());
    t.setHeight(this.backgroundStage.getHeight());
    // These defaults apply to every cell added afterwards, giving each flag 20 units of padding.
    t.defaults().center().pad(20.0F);
    t.add(english);
    t.add(french);
    // Each row call ends a row: English and French on top, Italian and German in the middle,
    // Portuguese and Spanish at the bottom.
    t.row();
    t.add(italian);
    t.add(german);
    t.row();
    t.add(portuguese);
    t.add(spanish);
    t.row();
    this.backgroundStage.addActor(t);
  }
}
