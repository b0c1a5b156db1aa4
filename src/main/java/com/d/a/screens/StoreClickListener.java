/*
 * Opens the Swarm store when its actor is clicked, without checking the application type as the
 * login listener does.
 */
package com.d.a.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.swarmconnect.Swarm;

final class StoreClickListener extends ClickListener {
	final MainMenuPanel menu;
	StoreClickListener(final MainMenuPanel menu) {
		this.menu = menu;
	}

	@Override
	public final void clicked(final InputEvent event, final float x, final float y) {
		Swarm.showStore();
	}
}
