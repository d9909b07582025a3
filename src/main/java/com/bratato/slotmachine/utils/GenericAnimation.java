/*
 * Picks a frame from an array by elapsed time: each frame is shown for frameDuration seconds and
 * the sequence repeats endlessly.
 */
package com.bratato.slotmachine.utils;

/**
 * Frames shown one after another, each for the same time.
 */
public class GenericAnimation<T> {
	private final float frameDuration;
	private final T[] frames;

	public GenericAnimation(float frameDuration, T[] frames) {
		this.frameDuration = frameDuration;
		this.frames = frames;
	}

	/**
	 * The frame at the given time; mode 0, the only one the callers use, loops.
	 */
	public T getKeyFrame(float stateTime, int mode) {
		// With frameDuration 0.1 and four frames, stateTime 0.55 gives index 5, and 5 % 4 selects
		// frame 1.
		return frames[(int) (stateTime / frameDuration) % frames.length];
	}
}
