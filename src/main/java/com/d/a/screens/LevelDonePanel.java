package com.d.a.screens;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.bravenex.app.common.Assets;
import com.calrilia.core.screens.ScaledTable;

/** This ScaledTable holds the level done UI. */
final class LevelDonePanel extends ScaledTable {
	
	  /** The LevelDoneScreen that this UI is a part of. */
 final LevelDoneScreen screen;

	//Table for main labels
	Table labelsTable = new Table();
	Label titleLabel;
	Label hintLabel;


/** Builds the level done labels. */
	public LevelDonePanel(LevelDoneScreen s) {
		super(s.game);
		screen = s;
		titleLabel = new Label("", screen.skin);
		hintLabel = new Label("", screen.skin);

		// Main panel is just a vertical column.
		labelsTable.debug();
		labelsTable.add(titleLabel);
		labelsTable.row();
		labelsTable.add(hintLabel);
		labelsTable.row();
		table.defaults().center();
		table.add(labelsTable).center().expand();
}

	/** Refreshes text labels in case language changed. */
	@Override
	public void onAttach() {
		// Clearing first keeps labelsTable from being added twice when the screen is shown again.
		table.clear();
		titleLabel.setText(Assets.store.get("LEVEL")+" "+screen.progress.getLevelNumber()+" "+Assets.store.get("COMPLETED")+"!");
		hintLabel.setText(Assets.store.get("TAP_SCREEN_TO_CONTINUE"));
		table.add(labelsTable);
	}

	/** Refreshes text labels in case language changed. */
	@Override
	public void updateTexts() {
		// This only refreshes text and leaves the layout in place. LevelDoneScreen calls it from
		// both refresh and show.
		titleLabel.setText(Assets.store.get("LEVEL")+" "+screen.progress.getLevelNumber()+" "+Assets.store.get("COMPLETED")+"!");
		hintLabel.setText(Assets.store.get("TAP_SCREEN_TO_CONTINUE"));
	}
  }
