/*
 * Pairs a slot type with a sprite showing that type's region from the current theme list. setType
 * swaps the region on the same sprite. Both setType and the constructor need loadLevel to have
 * run.
 */
package com.bratato.slotmachine.objects;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.bratato.slotmachine.Assets;

/**
 * One symbol on a reel: its slot type and the theme's art for that type.
 */
public class Slots {
	private int type;
	public final Sprite sprite;

	public Slots(int type, float x, float y) {
		sprite = new Sprite(Assets.squareTextureArrayList.get(type));
		sprite.setPosition(x, y);
		this.type = type;
	}

	public void setType(int type) {
		this.type = type;
		sprite.setRegion(Assets.squareTextureArrayList.get(type));
	}

	public int getType() {
		return type;
	}

	public void draw(SpriteBatch batch) {
		sprite.draw(batch);
	}
}
