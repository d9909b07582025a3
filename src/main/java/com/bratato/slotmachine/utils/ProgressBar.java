/*
 * Draws a horizontal fill bar by cropping a copy of the full sprite's region to value/max of its
 * width. Call update before draw so the crop and the ratio agree; the copy shares the sprite's
 * texture.
 */
package com.bratato.slotmachine.utils;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Draws the part value/max of a full bar, from its left end.
 */
public class ProgressBar {
	private final Sprite full;
	private final TextureRegion part;
	private int max;
	private float ratio;

	public ProgressBar(Sprite full, int max) {
		this.full = full;
		this.max = max;
		// The cropped region starts as the whole sprite region, and update then narrows its width.
		part = new TextureRegion(full);
	}

	public void update(int value) {
		// The ratio is clamped to the range 0 to 1. With max 500, a value of 250 gives 0.5, and a
		// value of 600 gives 1.
		ratio = Math.max(0, Math.min(1f, (float) value / max));
		// A 200-pixel-wide region at ratio 0.5 is cut to 100 pixels from its left edge.
		part.setRegionWidth(Math.round(full.getRegionWidth() * ratio));
	}

	public void update(int value, int max) {
		this.max = max;
		update(value);
	}

	public float getRatio() {
		return ratio;
	}

	public void draw(SpriteBatch batch) {
		// The drawn width is scaled by the same ratio, so the cropped texture is not stretched.
		batch.draw(part, full.getX(), full.getY(), full.getWidth() * ratio, full.getHeight());
	}
}
