/*
 * Builds a 480 by 480 window of ten name and score rows for the owning ScoresScreen's mode. The
 * rows are read from the SaveData arrays that match that mode. The labels are created once in the
 * constructor. onAttach refills their text, so scores saved after construction still appear.
 * updateTexts sets the window title from Assets.store. getName and getScore read owner.mode on
 * every call, so both the rows and the title follow whatever mode the owner holds at that moment.
 */
package com.d.a.screens;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.utils.Align;
import com.calrilia.core.screens.ScaledTable;
import com.bravenex.app.common.Assets;
import com.bravenex.app.common.SaveData;

final class ScoresTable extends ScaledTable
{
  final ScoresScreen owner;
  Window window;
  Label[] nameLabels;
  Label[] valueLabels;

  public ScoresTable(ScoresScreen owner)
  {
    super(owner.game);
    this.owner = owner;

    this.window = new Window("", owner.skin);
    this.window.setSize(480.0F, 480.0F);
    this.window.defaults().pad(20.0F);

    // Ten rows are fixed here and in onAttach. Each SaveData score and name array must have at
    // least ten entries, or indexing throws.
    this.nameLabels = new Label[10];
    this.valueLabels = new Label[10];
    for (int i = 0; i < 10; i++) {
      this.nameLabels[i] = new Label(getName(i), owner.skin);
      this.nameLabels[i].setAlignment(Align.left);
      this.valueLabels[i] = new Label(String.valueOf(getScore(i)), owner.skin);
      this.valueLabels[i].setAlignment(Align.right);
      // Rows alternate in colour: row 0 is white, row 1 gray, row 2 white, and so on.
      Color c = i % 2 == 0 ? Color.WHITE : Color.GRAY;
      this.nameLabels[i].setColor(c);
      this.valueLabels[i].setColor(c);
      // Both cells expand and fill horizontally, so each row splits its width: the name is aligned
      // left and the score right.
      this.window.add(this.nameLabels[i]).left().expand().fillX();
      this.window.add(this.valueLabels[i]).right().expand().fillX();
      this.window.row();
    }

    this.table.defaults().center();
    this.table.setWidth(480.0F);
    this.table.row();
    this.table.add(this.window).expand().fillX();
  }

  private long getScore(int index) {
    // Any mode other than the three cases leaves 0 here; getName leaves an empty string the same
    // way.
    long result = 0L;
    switch (this.owner.mode) {
    case CLASSIC:
      result = SaveData.classicScores[index];
      break;
    case TIME_TRIAL:
      result = SaveData.timeTrialScores[index];
      break;
    case QUICK:
      result = SaveData.quickScores[index];
    }
    return result;
  }

  private String getName(int index) {
    String result = "";
    switch (this.owner.mode) {
    case CLASSIC:
      result = SaveData.classicScoreNames[index];
      break;
    case TIME_TRIAL:
      result = SaveData.timeTrialScoreNames[index];
      break;
    case QUICK:
      result = SaveData.quickScoreNames[index];
    }
    return result;
  }

  @Override
  public final void onAttach() {
    for (int i = 0; i < 10; i++) {
      this.nameLabels[i].setText(getName(i));
      this.valueLabels[i].setText(String.valueOf(getScore(i)));
    }
  }

  @Override
  public final void updateTexts() {
    String m = "";
    switch (this.owner.mode) {
    case CLASSIC:
      m = Assets.store.get("CLASSIC");
      break;
    case TIME_TRIAL:
      m = Assets.store.get("TIME_TRIAL");
      break;
    case QUICK:
      m = Assets.store.get("QUICK");
    }
    // The title joins the SCORES entry, a hyphen and the mode's entry. For example, the entries
    // "Scores" and "Classic" give "Scores-Classic".
    this.window.getTitleLabel().setText(new StringBuilder(String.valueOf(Assets.store.get("SCORES"))).append("-").append(m).toString());
  }
}
