package com.d.a.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.calrilia.core.screens.GameController;

final class SocialClickListener extends ClickListener {
	final MainMenuPanel menu;
	SocialClickListener(final MainMenuPanel menu) {
		this.menu = menu;
	}

	@Override
	public final void clicked(final InputEvent event, final float x, final float y) {
		// Lets the base ClickListener handle the click before the social pages are asked for.
		super.clicked(event, x, y);
		GameController.showSocialPages();	
	}
}
