package com.calrilia.core.screens;

import com.badlogic.gdx.scenes.scene2d.ui.Table;

/**Adjusts the {@code Table} to fill the screen.**/
public class ScaledTable {

	/**The table that this class adjusts to fill the screen.**/
	public Table table;
	
	public ScaledTable(BaseGame game) {
		table = new Table();
		
        if (BaseGame.landscape) {
            // These sizes match BaseScreen.resize, so the table covers the visible area.
            table.setWidth(game.portraitHeight * BaseGame.getAspectRatio());
            table.setHeight(game.portraitHeight);
            table.setY((game.portraitHeight - table.getHeight()) / 2);
        } else {
            table.setWidth(game.portraitWidth);
            table.setHeight(game.portraitWidth * BaseGame.getAspectRatio());
            // Centres the table on the design height. The offset is negative when the screen is
            // taller, e.g. (854 − 1066.7) / 2 ≈ −106.3.
            table.setY((game.portraitHeight - table.getHeight()) / 2);
        }
        
        if(game.debugMode){
        	table.debug();
        }
	}
	
	public void onAttach() {
		
	}
	
	public void updateTexts() {
	
	}
}
