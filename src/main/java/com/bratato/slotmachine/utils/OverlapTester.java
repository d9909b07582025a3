/*
 * Tests whether a point falls inside a rectangle, counting the edges as inside.
 */
package com.bratato.slotmachine.utils;

import com.badlogic.gdx.math.Rectangle;

/**
 * Hit tests for touches.
 */
public class OverlapTester {
	/**
	 * Both coordinates must be in the same space as the rectangle, which the callers treat as
	 * world coordinates.
	 */
	public static boolean pointInRectangle(Rectangle r, float x, float y) {
		return r.x <= x && r.x + r.width >= x && r.y <= y && r.y + r.height >= y;
	}
}
