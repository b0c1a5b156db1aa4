package com.d.a.screens;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.bravenex.app.common.Assets;
import com.bravenex.app.common.SaveData;
import com.d.a.game.GemMatchGame;
import com.calrilia.core.screens.BaseScreen;

/**
 * This simple loading screen displays a spinner and a few things while
 * AssetManager loads all the files.
 */
public final class LoadingScreen extends BaseScreen {

	// Label with text status of loading assets.
	private Label statusLabel;
	private Image spinner;
	String loadingText = Assets.store.get("LOADING");
	private BaseScreen screenAfterLoading;
	private boolean finished;

	/**
	 * Constructs a loading screen that waits for Assets to load, then switches
	 * to the main menu.
	 * 
	 * @param g
	 *            The game instance
	 */
	public LoadingScreen(GemMatchGame g) {
		super(g, Assets.backgroundRegion, Assets.uiSkin);
	}

	/** We get notified when Libgdx wakes up this Screen to render it. */
	@Override
	public void render(float deltaTime) {
		super.render(deltaTime);
		Assets.manager.update();
		// finished makes the transition run once, since render keeps being called after loading
		// completes.
		if (Assets.manager.getProgress() >= 1 && !finished) {
			if (screenAfterLoading == null) {
				((GemMatchGame) game).assets.fetchLoadedAssets();
				game.onEnter();

				// When no language has been saved yet, startup goes to the language menu;
				// otherwise it goes to the main menu.
				if ("".equals(SaveData.getLanguage())) {
					transitionTo(((GemMatchGame) game).languageMenu, true);
				} else {
					transitionTo(((GemMatchGame) game).mainMenuScreen, true);

				}
			} else {
				// This compares classes rather than references. Reaching the game screen also
				// starts a level in the saved mode.
				if (screenAfterLoading.getClass().equals(((GemMatchGame) game).gameScreen.getClass())){
					transitionTo(((GemMatchGame) game).gameScreen, true);
					((GemMatchGame) game).gameScreen.startLevel(SaveData.getCurrentMode());
				}else{
					transitionTo(screenAfterLoading, true);
				}
			}
			finished = true;
		} else {
			statusLabel.setText(loadingText + "...");
			// This turns 360 degrees per second of frame time. A 0.016 s frame turns about 5.76
			// degrees. The modulo keeps each step under a full turn.
			spinner.rotateBy((deltaTime * 360) % 360);
		}
	}

	/** We get notified when Libgdx comes here at Screen startup. */
	@Override
	public void show() {
		super.show();

		// Create a loading spinner and status label.
		spinner = new Image(Assets.loadingRegion);
		spinner.setOrigin(spinner.getWidth() / 2, spinner.getHeight() / 2);
		statusLabel = new Label(loadingText, skin);
		Table table = new Table();
		table.setSkin(skin);
		table.setWidth(game.portraitWidth);
		table.setHeight(game.portraitHeight);
		// Width equals portraitWidth, so X and Y both come out as zero and the table fills the
		// portrait area.
		table.setX((game.portraitWidth - table.getWidth()) / 2);
		table.setY((game.portraitHeight - table.getHeight()) / 2);
		table.add(spinner);
		table.row();
		table.add(statusLabel);
		// Add table to stage.
		stage.addActor(table);
	}
}
