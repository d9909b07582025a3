/*
 * A modal pop-up drawn over the game screen. GameScreen passes it every touch while isVisible is
 * set. A touch either closes it, or buys a pack by taking coins through PlayerInfo and passing the
 * multiplier to the boost manager. The pack sprites come from Assets with their positions already
 * set.
 */
package com.bratato.slotmachine.objects;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;
import com.bratato.slotmachine.Assets;
import com.bratato.slotmachine.managers.PlayerInfo;
import com.bratato.slotmachine.screens.GameScreen;
import com.bratato.slotmachine.utils.OverlapTester;

/**
 * Offers the 2x, 5x and 10x boost packs, each for as many coins as the boost XP it gives.
 */
public class BuyBoostPopUp {
	private static final int[] PACKS = {2, 5, 10};

	public boolean isVisible = false;

	private final GameScreen gameScreen;
	private final Sprite background = Assets.buyBoostBackground;
	private final Sprite[] packButtons = Assets.buyBoostPacks;
	private final Sprite closeButton;

	public BuyBoostPopUp(GameScreen gameScreen) {
		this.gameScreen = gameScreen;
		// Has its own Sprite because SettingsPanel places the shared close region somewhere else.
		closeButton = new Sprite(Assets.closeButton);
		closeButton.setPosition(600, 330);
	}

	public void show() {
		isVisible = true;
	}

	/**
	 * Takes a touch in world coordinates while the pop-up is up.
	 */
	public void update(Vector3 touchPoint) {
		// The close button is checked first, and a touch on it ends the handling.
		if (OverlapTester.pointInRectangle(closeButton.getBoundingRectangle(), touchPoint.x, touchPoint.y)) {
			isVisible = false;
			return;
		}
		for (int i = 0; i < PACKS.length; i++) {
			if (OverlapTester.pointInRectangle(packButtons[i].getBoundingRectangle(), touchPoint.x, touchPoint.y)) {
				// The price is 100 coins per multiplier: 200, 500 and 1000.
				int price = PACKS[i] * 100;
				// With too few coins nothing is taken, the pop-up stays open, and the
				// not-enough-coins message is shown.
				if (PlayerInfo.getInsance().getTotalMoney() >= price) {
					PlayerInfo.getInsance().decreaseMoney(price);
					gameScreen.boostManager.buyBoost(PACKS[i]);
					gameScreen.playSound(Assets.musicMultiplier);
					isVisible = false;
				} else {
					gameScreen.showNotEnoughCoins();
				}
			}
		}
	}

	public void draw(SpriteBatch batch) {
		if (isVisible) {
			background.draw(batch);
			for (int i = 0; i < PACKS.length; i++) {
				packButtons[i].draw(batch);
				// The multiplier is drawn 90 above the pack's bottom and the price 30 above it,
				// both centered in a 120-wide box.
				Assets.fontPopUp.drawWrapped(batch, PACKS[i] + "x", packButtons[i].getX(), packButtons[i].getY() + 90, 120, BitmapFont.HAlignment.CENTER);
				Assets.fontScores.drawWrapped(batch, "" + PACKS[i] * 100, packButtons[i].getX(), packButtons[i].getY() + 30, 120, BitmapFont.HAlignment.CENTER);
			}
			closeButton.draw(batch);
		}
	}
}
