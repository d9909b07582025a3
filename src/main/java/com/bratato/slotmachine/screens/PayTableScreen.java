/*
 * Draws the pay table image inside its own batch begin/end each frame; it has no per-frame logic
 * and no music of its own, so input handling such as the back key must happen outside this class.
 */
package com.bratato.slotmachine.screens;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.bratato.slotmachine.Assets;
import com.bratato.slotmachine.architecture.MyGame;
import com.bratato.slotmachine.architecture.MyScreen;

/**
 * Shows the pay table; the back key returns to the slot machine.
 */
public class PayTableScreen extends MyScreen {

	public PayTableScreen(MyGame game, Screen_Names name) {
		super(game, name);
	}

	@Override
	public void update(float delta) {

	}

	@Override
	public void render(SpriteBatch batch, float delta) {
		batch.begin();
		// Assets.payTable is a shared sprite, so its position and size come from wherever Assets
		// sets them up.
		Assets.payTable.draw(batch);
		batch.end();
	}

	@Override
	public void initMusic() {

	}
}
