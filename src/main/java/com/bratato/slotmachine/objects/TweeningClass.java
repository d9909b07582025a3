/*
 * Runs the collectible's flight on the shared tween manager and draws the flying copy while it
 * exists. The tween's callback moves the win checks on, so GameScreen waits on it the same way it
 * waits on a pop-up's button.
 */
package com.bratato.slotmachine.objects;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.bratato.slotmachine.architecture.Game;
import com.bratato.slotmachine.managers.PlayerInfo;
import com.bratato.slotmachine.screens.GameScreen;
import com.bratato.slotmachine.utils.SpriteAccessor;

/**
 * The game screen's animations: a won collectible flies to the collectibles button.
 */
public class TweeningClass {
	private final GameScreen gameScreen;
	private Sprite flyingCollectible;

	public TweeningClass(GameScreen gameScreen) {
		this.gameScreen = gameScreen;
	}

	/**
	 * When the copy arrives the collectible is collected and the win checks go on.
	 */
	public void showCollectibleTweenAnimation(final Slots slot) {
		// Flies a copy, so the reel's own sprite stays in place while this one moves.
		flyingCollectible = new Sprite(slot.sprite);
		Sprite button = gameScreen.sidePanel.collectiblesButton;
		// Takes one second to reach the collectibles button's corner; only the position is
		// tweened.
		Tween.to(flyingCollectible, SpriteAccessor.POSITION_XY, 1f)
				.target(button.getX(), button.getY())
				.setCallback(new TweenCallback() {
					@Override
					public void onEvent(int type, BaseTween<?> source) {
						// Clearing the copy stops draw from showing it; the collectible is then
						// recorded under its slot type before the next check runs.
						flyingCollectible = null;
						PlayerInfo.getInsance().setCollectedCollectible(slot.getType());
						gameScreen.manageNextConditionFlow();
					}
				})
				.start(Game.tweenManager);
	}

	public void draw(SpriteBatch batch) {
		if (flyingCollectible != null)
			flyingCollectible.draw(batch);
	}
}
