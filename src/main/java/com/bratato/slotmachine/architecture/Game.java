/*
 * Runs the frame loop shared by all screens. Each frame it advances the global tween manager,
 * updates the current screen, clears to black and lets the screen draw with the one SpriteBatch
 * through that screen's camera. setScreen hides the outgoing screen before starting the new one's
 * music, and pause stores the player's data. Subclasses supply the first screen.
 */
package com.bratato.slotmachine.architecture;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.bratato.slotmachine.managers.ManageUserData;
import com.bratato.slotmachine.utils.SpriteAccessor;

/**
 * The libGDX application: updates the tweens and the current screen, renders the screen with one
 * SpriteBatch through its camera, and takes the keys, the back key among them.
 */
public abstract class Game implements ApplicationListener, InputProcessor {
	/**
	 * Static and shared, so tweens started from any screen or object keep running across screen
	 * changes; render updates it once per frame.
	 */
	public static final TweenManager tweenManager = new TweenManager();

	static {
		// Runs when the class loads, before any Sprite tween can start.
		Tween.registerAccessor(Sprite.class, new SpriteAccessor());
	}

	protected final ActionResolver resolver;
	private MyScreen screen;
	private SpriteBatch batch;

	public Game(ActionResolver resolver) {
		this.resolver = resolver;
	}

	public abstract MyScreen getStartScreen();

	@Override
	public void create() {
		batch = new SpriteBatch();
		// The game object itself receives input events, and the back key is caught so it reaches
		// the key methods instead of closing the app.
		Gdx.input.setInputProcessor(this);
		Gdx.input.setCatchBackKey(true);
		setScreen(getStartScreen());
	}

	public MyScreen getScreen() {
		return screen;
	}

	public void setScreen(MyScreen screen) {
		// The current screen is null only when the first screen is set. The old screen is hidden,
		// not disposed.
		if (this.screen != null) {
			this.screen.hide();
		}
		this.screen = screen;
		screen.initMusic();
	}

	@Override
	public void render() {
		float delta = Gdx.graphics.getDeltaTime();
		// Tweens advance before the screen updates, so update sees this frame's positions.
		tweenManager.update(delta);
		screen.update(delta);
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		// A screen may move its camera, so the matrix is rebuilt every frame before the batch uses
		// it.
		screen.cam.update();
		batch.setProjectionMatrix(screen.cam.combined);
		screen.render(batch, delta);
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void pause() {
		ManageUserData.getInstance().saveUserData();
	}

	@Override
	public void resume() {
		screen.resume();
	}

	@Override
	public void dispose() {
		batch.dispose();
	}

	@Override
	public boolean keyDown(int keycode) {
		return false;
	}

	/**
	 * Escape is the desktop's back key.
	 */
	@Override
	public boolean keyUp(int keycode) {
		// Escape is passed to keyDown as BACK, so a subclass that overrides keyDown handles both
		// keys; for any other key the && skips the call and returns false.
		return keycode == Keys.ESCAPE && keyDown(Keys.BACK);
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		return false;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		return false;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		return false;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

	@Override
	public boolean scrolled(int amount) {
		return false;
	}
}
