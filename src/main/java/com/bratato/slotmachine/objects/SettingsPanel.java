/*
 * Two toggle buttons and a close button drawn over the level selection screen. Each touch the
 * screen passes in flips one shared GameValues flag and saves at once, so the choice is stored
 * even if the app closes while the panel is open. Closing the panel also resets the screen's
 * state.
 */
package com.bratato.slotmachine.objects;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;
import com.bratato.slotmachine.Assets;
import com.bratato.slotmachine.managers.GameValues;
import com.bratato.slotmachine.managers.ManageUserData;
import com.bratato.slotmachine.screens.LevelSelectionScreen;
import com.bratato.slotmachine.utils.OverlapTester;

/**
 * The level selector's settings: music and sound on or off, stored for the next start.
 */
public class SettingsPanel {
	private boolean isVisible = false;

	private final Sprite background = Assets.settingsBackground;
	private final Sprite musicButton = Assets.settingsMusicButton;
	private final Sprite soundButton = Assets.settingsSoundButton;
	private final Sprite closeButton;

	public SettingsPanel() {
		// Has its own Sprite over the shared close region, at a different spot from
		// BuyBoostPopUp's.
		closeButton = new Sprite(Assets.closeButton);
		closeButton.setPosition(540, 330);
	}

	public void showSettings() {
		isVisible = true;
	}

	public void update(Vector3 touchPoint, LevelSelectionScreen screen) {
		if (OverlapTester.pointInRectangle(musicButton.getBoundingRectangle(), touchPoint.x, touchPoint.y)) {
			GameValues.isMusicOn = !GameValues.isMusicOn;
			// Turning music on plays the menu track; turning it off stops every track, effects
			// included.
			if (GameValues.isMusicOn)
				Assets.menuMusic.play();
			else
				Assets.stopAllMusic();
			ManageUserData.getInstance().saveUserData();
		} else if (OverlapTester.pointInRectangle(soundButton.getBoundingRectangle(), touchPoint.x, touchPoint.y)) {
			// Sound has no track to start; GameScreen.playSound reads this flag before each
			// effect.
			GameValues.isSoundOn = !GameValues.isSoundOn;
			ManageUserData.getInstance().saveUserData();
		} else if (OverlapTester.pointInRectangle(closeButton.getBoundingRectangle(), touchPoint.x, touchPoint.y)) {
			isVisible = false;
			// Resets the level selector's state as well as hiding the panel.
			screen.state = LevelSelectionScreen.STATE_NORMAL;
		}
	}

	public void draw(SpriteBatch batch) {
		if (isVisible) {
			background.draw(batch);
			musicButton.draw(batch);
			soundButton.draw(batch);
			closeButton.draw(batch);
			drawLabel(batch, "Music: " + (GameValues.isMusicOn ? "ON" : "OFF"), musicButton);
			drawLabel(batch, "Sound: " + (GameValues.isSoundOn ? "ON" : "OFF"), soundButton);
		}
	}

	private void drawLabel(SpriteBatch batch, String text, Sprite button) {
		// The text is centered across the button's width, 42 above its bottom edge.
		Assets.fontNew.drawWrapped(batch, text, button.getX(), button.getY() + 42, button.getWidth(), BitmapFont.HAlignment.CENTER);
	}
}
