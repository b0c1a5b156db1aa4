/*
 * Draws a 460-wide bar from four atlas images. setValue clamps the value to 0–100 and rebuilds the
 * row, so the tinted fill and the empty middle share the space between the end caps.
 */
package com.bravenex.app.common;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

public final class ProgressBar extends Table {
	private float value;

	private Image leftImage;
	private Image emptyImage;
	Image rightImage;
	
	public Image fillImage;


	public ProgressBar(final Color color, TextureAtlas atlas) {
		setWidth(460);

		leftImage = new Image(atlas.findRegion("left"));
		emptyImage = new Image(atlas.findRegion("emptymiddle"));
		fillImage = new Image(atlas.findRegion("fullmiddle"));
		fillImage.setColor(color);
		rightImage = new Image(atlas.findRegion("right"));

		setValue(0);
		debug();
	}

	public final float getValue() {
		return value;
	}

	//Rework value to always be between... 0 and 1?
	public final void setValue(final float value) {
		if (value < 0)
			this.value = 0;
		else if (value > 100)
			this.value = 100;
		else
			this.value = value;

		final float middleWidth = getWidth() - leftImage.getWidth() - rightImage.getWidth();
		// With 20-wide caps the middle is 420, so a value of 25 gives a fill of 105 and leaves 315
		// empty.
		final float fillWidth = middleWidth/100*this.value;
		
		clear();
		add(leftImage);
		add(fillImage).width(fillWidth);
		add(emptyImage).width(middleWidth -fillWidth);
		add(rightImage);
	}
}
