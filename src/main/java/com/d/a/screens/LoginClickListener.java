/*
 * Opens the Swarm login screen when its actor is clicked, but only when the app runs on Android;
 * on any other application type the click has no effect.
 */
package com.d.a.screens;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.swarmconnect.Swarm;

final class LoginClickListener extends ClickListener {
	final MainMenuPanel menu;
	LoginClickListener(final MainMenuPanel menu) {
		this.menu = menu;
	}

	@Override
	public final void clicked(final InputEvent event, final float x, final float y) {
		if (Gdx.app.getType() == ApplicationType.Android)
			Swarm.showLogin();
	}
}
