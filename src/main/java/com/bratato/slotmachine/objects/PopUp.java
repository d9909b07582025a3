/*
 * Displays a message dialog that grows in before its text appears. Either showPopUpWithText
 * overload first resets the dialog to scale 0, then stores the text and makes it visible. It then
 * starts a half-second tween on Game.tweenManager that scales the background and OK button up to 1
 * together. The tween's completion callback sets showText. Only after that does draw() render the
 * text and, for the jackpot and bonus messages, two matching slot icons on either side.
 */
package com.bratato.slotmachine.objects;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.bratato.slotmachine.Assets;
import com.bratato.slotmachine.architecture.Game;
import com.bratato.slotmachine.managers.GameValues;
import com.bratato.slotmachine.managers.RandomSlotGenerator;
import com.bratato.slotmachine.utils.SpriteAccessor;

public class PopUp {
	/**
	 * draw() compares by reference, so callers must pass these constants themselves for the
	 * matching icons to appear.
	 */
	public static String STRING_JACKPOT = "Jackpot!";
	public static String STRING_BONUS_ROUND = "Bonus Round!";

	/**
	 * Set to "" by refresh(); any other value switches draw() to a two-line layout.
	 */
	private String secondDisplayString;
	public boolean isVisible;
	/**
	 * Set only by the tween's completion callback and cleared by refresh(), so the text waits for
	 * the grow animation.
	 */
	private boolean showText;
	private String displayString;
	private Sprite popUpBackground;
	private Sprite okButton;

	private Sprite jackpotPieceOne;
	private Sprite jackpotPieceTwo;

	private Sprite bonusPieceOne;
	private Sprite bonusPieceTwo;

	private TweenCallback popUpCallBack;

	public PopUp() {
		isVisible = false;
		showText = false;
		displayString = "Nothing to show";

		popUpBackground = Assets.popUpBackground;
		okButton = Assets.popUpOkButton;

		// The icons are built only when the square textures are loaded; otherwise the four icon
		// fields stay null.
		if (Assets.squareTextureArrayList != null) {
			jackpotPieceOne = new Sprite(Assets.squareTextureArrayList.get(RandomSlotGenerator.TYPE_JACKPOT));
			jackpotPieceOne.setPosition(150, 190);

			jackpotPieceTwo = new Sprite(Assets.squareTextureArrayList.get(RandomSlotGenerator.TYPE_JACKPOT));
			jackpotPieceTwo.setPosition(535, 190);

			bonusPieceOne = new Sprite(Assets.squareTextureArrayList.get(RandomSlotGenerator.TYPE_BONUS));
			bonusPieceOne.setPosition(135, 190);

			bonusPieceTwo = new Sprite(Assets.squareTextureArrayList.get(RandomSlotGenerator.TYPE_BONUS));
			bonusPieceTwo.setPosition(550, 190);
		}

		popUpCallBack = new TweenCallback() {

			@Override
			public void onEvent(int type, BaseTween<?> source) {
				if (type == TweenCallback.COMPLETE) {
					showPopUpText();
				}
			}
		};
	}

	private void showPopUpText() {
		showText = true;
	}

	public void update(float deltaTime) {
		if (!isVisible) {
			return;
		}
	}

	public void draw(SpriteBatch batch) {
		if (isVisible) {
			popUpBackground.draw(batch);
			okButton.draw(batch);

			if (showText) {
				// refresh() assigns the same interned "" literal, so a single-text popup takes the
				// one-line branch at y 270, while a second string gives two lines at y 300 and
				// 250.
				if (secondDisplayString != "") {
					Assets.fontPopUp.drawWrapped(batch, displayString, 140, 300, 500, BitmapFont.HAlignment.CENTER);
					Assets.fontPopUp.drawWrapped(batch, secondDisplayString, 140, 250, 500, BitmapFont.HAlignment.CENTER);
				} else {
					Assets.fontPopUp.drawWrapped(batch, displayString, 140, 270, 500, BitmapFont.HAlignment.CENTER);
				}

				if (displayString == STRING_JACKPOT) {
					jackpotPieceOne.draw(batch);
					jackpotPieceTwo.draw(batch);
				} else if (displayString == STRING_BONUS_ROUND) {
					bonusPieceOne.draw(batch);
					bonusPieceTwo.draw(batch);
				}
			}
		}
	}

	public void showPopUpWithText(String text) {
		// Resetting first zeroes both scales, so each showing animates from nothing, and it hides
		// text left from a previous showing until the new tween completes.
		refresh();
		displayString = text;
		isVisible = true;

		popUpTween();

		if (GameValues.isSoundOn) {
			// Only this overload plays the pop-up sound; the two-string form shows silently.
			Assets.musicPopUp2.play();
		}
	}

	public void showPopUpWithText(String text, String secondaryString) {
		refresh();
		displayString = text;
		secondDisplayString = secondaryString;
		isVisible = true;

		popUpTween();
	}

	public void popUpTween() {
		// Both scale tweens run in parallel for 0.5 seconds, starting from the zero scale that
		// refresh() set. The callback sits on the whole timeline, so the text appears once both
		// tweens have finished.
		Timeline.createSequence().beginParallel()
				.push(Tween.to(getButtonSprite(), SpriteAccessor.SCALE, 0.5f).target(1.f, 1.f))
				.push(Tween.to(getSprite(), SpriteAccessor.SCALE, 0.5f).target(1.f, 1.f))
				.setCallbackTriggers(TweenCallback.COMPLETE)
				.setCallback(popUpCallBack)
				.end()
				.start(Game.tweenManager);
	}

	public Sprite getSprite() {
		return popUpBackground;
	}

	public Sprite getButtonSprite() {
		return okButton;
	}

	/**
	 * Leaves displayString untouched; both show methods overwrite it right after calling this.
	 */
	public void refresh() {
		showText = false;
		isVisible = false;
		popUpBackground.setScale(0);

		okButton.setScale(0);

		secondDisplayString = "";
	}
}
