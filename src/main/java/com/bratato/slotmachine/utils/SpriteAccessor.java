/*
 * Connects the tween engine to libGDX sprites. getValues reads the current values and reports how
 * many it wrote, and setValues writes the interpolated values back; the tween type constant chosen
 * when a tween is created selects which sprite property moves.
 */
package com.bratato.slotmachine.utils;

import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.graphics.g2d.Sprite;

/**
 * Lets the tween engine move, scale and turn sprites.
 */
public class SpriteAccessor implements TweenAccessor<Sprite> {
	/**
	 * These are the ids passed as the tween type; each case in getValues and setValues has to
	 * handle the same number of values.
	 */
	public static final int POSITION_XY = 1;
	public static final int POSITION_X = 2;
	public static final int SCALE = 3;
	public static final int ROTATION = 4;

	@Override
	public int getValues(Sprite target, int tweenType, float[] returnValues) {
		switch (tweenType) {
			case POSITION_XY:
				returnValues[0] = target.getX();
				returnValues[1] = target.getY();
				return 2;
			case POSITION_X:
				returnValues[0] = target.getX();
				return 1;
			case SCALE:
				returnValues[0] = target.getScaleX();
				returnValues[1] = target.getScaleY();
				return 2;
			case ROTATION:
				returnValues[0] = target.getRotation();
				return 1;
			default:
				// A return of -1 is what getValues gives for a tween type it does not handle.
				return -1;
		}
	}

	@Override
	public void setValues(Sprite target, int tweenType, float[] newValues) {
		switch (tweenType) {
			case POSITION_XY:
				target.setPosition(newValues[0], newValues[1]);
				break;
			case POSITION_X:
				target.setX(newValues[0]);
				break;
			case SCALE:
				target.setScale(newValues[0], newValues[1]);
				break;
			case ROTATION:
				target.setRotation(newValues[0]);
				break;
		}
	}
}
