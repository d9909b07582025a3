/*
 * Base for every screen: it holds the game, the screen's name and a camera that shows the whole
 * world. Game calls update and then render each frame, initMusic when the screen is set, and hide
 * when the screen is replaced.
 */
package com.bratato.slotmachine.architecture;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * One screen of the game, looking at the 800x480 world through its own camera.
 */
public abstract class MyScreen {
	public enum Screen_Names {
		COMPANY,
		LOADING,
		LEVEL_SELECTOR,
		GAME,
		PAY_TABLE,
		SPINNING_WHEEL
	}

	protected final MyGame game;
	protected final Screen_Names name;
	public final OrthographicCamera cam;

	public MyScreen(MyGame game, Screen_Names name) {
		this.game = game;
		this.name = name;
		cam = new OrthographicCamera(MyGame.GAME_WIDTH, MyGame.GAME_HEIGHT);
		// Centering the camera on half the width and half the height puts world (0, 0) at the
		// bottom-left corner of the view.
		cam.position.set(MyGame.GAME_WIDTH / 2, MyGame.GAME_HEIGHT / 2, 0);
		cam.update();
	}

	public abstract void update(float delta);

	public abstract void render(SpriteBatch batch, float delta);

	/**
	 * Starts this screen's music; Game calls it when the screen is set.
	 */
	public abstract void initMusic();

	public void resume() {
	}

	/**
	 * Called when Game sets another screen in place of this one.
	 */
	public void hide() {
	}
}
