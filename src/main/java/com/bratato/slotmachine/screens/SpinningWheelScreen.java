/*
 * Runs a one-shot bonus wheel in three phases, tracked by spinning and prize: ready, spinning, and
 * paid. A tap in the ready phase calls spin, which tweens the shared wheel sprite through
 * Game.tweenManager. When the tween completes, its callback pays the prize and marks the wheel as
 * used. A later tap hands control back to the screen the wheel was opened from, or to a new theme
 * selector when none was given. The tween only moves if Game.tweenManager is updated every frame.
 */
package com.bratato.slotmachine.screens;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Quad;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.bratato.slotmachine.Assets;
import com.bratato.slotmachine.architecture.Game;
import com.bratato.slotmachine.architecture.MyGame;
import com.bratato.slotmachine.architecture.MyScreen;
import com.bratato.slotmachine.managers.PlayerInfo;
import com.bratato.slotmachine.utils.SpriteAccessor;

/**
 * The hourly bonus wheel: a tap spins it to a random prize, which is added to the money; a tap
 * after that goes back to the screen it came from.
 */
public class SpinningWheelScreen extends MyScreen {
	/**
	 * The index in this array is the wheel segment, counting in the direction rotation increases
	 * from segment 0 at rotation 0; there are eight segments, so each spans 45 degrees.
	 */
	public static final int[] PRIZES = {100, 250, 50, 500, 150, 1000, 200, 300};
	private static final float SPIN_TIME = 4f;

	/**
	 * May be null, in which case update opens a new LevelSelectionScreen instead.
	 */
	private final MyScreen screenToReturnTo;
	/**
	 * This is a shared Assets sprite rather than a copy, so its rotation carries over between
	 * wheel screens unless the constructor resets it.
	 */
	private final Sprite wheel = Assets.spinningWheel;
	private boolean spinning;
	/**
	 * A value of 0 means no spin has paid yet; every entry in PRIZES is positive, so any nonzero
	 * value means the wheel has been used.
	 */
	private int prize;

	public SpinningWheelScreen(MyGame game, MyScreen screenToReturnTo, Screen_Names name) {
		super(game, name);
		this.screenToReturnTo = screenToReturnTo;
		// Resets the rotation left by an earlier spin, so the segment arithmetic in spin starts
		// from 0.
		wheel.setRotation(0);
	}

	@Override
	public void update(float delta) {
		// Taps are ignored while the tween runs, so a second spin cannot start and the player
		// cannot leave before the payout.
		if (Gdx.input.justTouched() && !spinning) {
			if (prize == 0)
				spin();
			else
				game.setScreen(screenToReturnTo != null ? screenToReturnTo : new LevelSelectionScreen(game, Screen_Names.LEVEL_SELECTOR));
		}
	}

	/**
	 * Turns the wheel five times and on to the segment of a random prize, segment 0 under the
	 * pointer at rotation 0.
	 */
	private void spin() {
		spinning = true;
		// MathUtils.random(n) includes both ends, so this picks a segment from 0 to 7.
		final int segment = MathUtils.random(PRIZES.length - 1);
		// With segment 3 the target is 1800 + 3 * 45 = 1935 degrees, which is five full turns plus
		// 135; the wheel stops on segment 3 and prize becomes 500. Quad.OUT makes the wheel slow
		// down toward that angle over SPIN_TIME seconds.
		Tween.to(wheel, SpriteAccessor.ROTATION, SPIN_TIME)
				.target(5 * 360 + segment * 360f / PRIZES.length)
				.ease(Quad.OUT)
				.setCallback(new TweenCallback() {
					@Override
					public void onEvent(int type, BaseTween<?> source) {
						// The payout happens only when the tween finishes, so the total money
						// shown during the spin stays at its old value.
						prize = PRIZES[segment];
						PlayerInfo.getInsance().addMoney(prize);
						PlayerInfo.getInsance().setIsSpinningWheelUseAvailableToFalse();
						spinning = false;
					}
				})
				.start(Game.tweenManager);
	}

	@Override
	public void render(SpriteBatch batch, float delta) {
		batch.begin();
		wheel.draw(batch);
		Assets.spinningWheelPointer.draw(batch);
		Assets.fontNew.drawWrapped(batch, "" + PlayerInfo.getInsance().getTotalMoney(), 350, 467, 100, BitmapFont.HAlignment.CENTER);
		// Shows the win line once paid, nothing while the wheel turns, and the spin prompt before
		// the first tap.
		String text = prize > 0 ? "You won " + prize + "! Tap to go on" : spinning ? "" : "Tap to spin";
		Assets.fontPopUp.drawWrapped(batch, text, 0, 250, 800, BitmapFont.HAlignment.CENTER);
		batch.end();
	}

	@Override
	public void initMusic() {

	}
}
