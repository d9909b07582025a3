/*
 * Shows a level-up dialog after showPopUp() is called, playing the level-up sound when sound is
 * on. While the dialog is visible, update() spins its background. A tap on the close button hides
 * the dialog and hands control to the game screen's next-condition step. draw() shows a fixed +250
 * together with the player's level, maximum single bet and maximum bet lines, all read from
 * PlayerInfo on each call.
 */
package com.bratato.slotmachine.objects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;
import com.bratato.slotmachine.Assets;
import com.bratato.slotmachine.managers.GameValues;
import com.bratato.slotmachine.managers.PlayerInfo;
import com.bratato.slotmachine.screens.GameScreen;
import com.bratato.slotmachine.utils.OverlapTester;

public class LevelUpPopUp {
	private boolean isVisible = false;

	private GameScreen gameScreen;
	private Camera cam;

	private Vector3 touchPoint;

	private Sprite background;
	private Sprite popUp;
	private Sprite closeButton;

	public LevelUpPopUp(GameScreen gameScreen) {
		this.gameScreen = gameScreen;
		this.cam = gameScreen.cam;

		touchPoint = new Vector3();

		background = Assets.levelUpPopUpBackground;
		// These calls change the sprite object held by Assets, not a copy, so every other user of
		// that sprite sees this scale and offset.
		background.setScale(1.2f, 1.2f);
		background.setY(-160);

		popUp = Assets.levelUpPopUp;

		closeButton = Assets.levelUpPopUpClose;
	}

	public void update() {
		if (isVisible) {
			// Turns 2 degrees per update call, clockwise because the value decreases; at 60 calls
			// a second that makes a full turn in 3 seconds.
			background.setRotation(background.getRotation() - 2);

			if (Gdx.input.justTouched()) {
				cam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));

				if (OverlapTester.pointInRectangle(closeButton.getBoundingRectangle(), touchPoint.x, touchPoint.y)) {
					isVisible = false;

					// Runs only on the tap that hides the dialog, and update() ignores input once
					// it is hidden, so this fires once per showing.
					gameScreen.manageNextConditionFlow();
				}
			}
		}
	}

	public void draw(SpriteBatch batch) {
		if (isVisible) {
			background.draw(batch);
			popUp.draw(batch);
			closeButton.draw(batch);

			Assets.fontPopUp.drawWrapped(batch, "+250", 75, 275, 500, BitmapFont.HAlignment.CENTER);

			Assets.fontPopUp.drawWrapped(batch, "" + PlayerInfo.getInsance().getMaxSingleBet(), 375, 225, 500, BitmapFont.HAlignment.CENTER);
			Assets.fontPopUp.drawWrapped(batch, "" + PlayerInfo.getInsance().getMaxBetLines(), 375, 300, 500, BitmapFont.HAlignment.CENTER);

			Assets.fontBig.drawWrapped(batch, "" + PlayerInfo.getInsance().getUserLevel(), 235, 388, 500, BitmapFont.HAlignment.CENTER);
		}
	}

	public void showPopUp() {
		if (GameValues.isSoundOn) {
			Assets.musicLevelUp.play();
		}

		isVisible = true;
	}
}
