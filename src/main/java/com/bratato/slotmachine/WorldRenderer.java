/*
 * Draws one frame of the slot game screen by reading the sprites, buttons, bars, labels and
 * pop-ups that GameScreen holds, plus the shared PlayerInfo instance, and painting them in a fixed
 * order so that later items cover earlier ones. The slot columns are drawn through a scissor
 * rectangle so that symbols scrolling outside the machine window are cut off. While a spin is
 * running, checking or stopping, dull button images are painted over the active buttons. Pop-ups
 * and tween animations come last so they stay on top.
 */
package com.bratato.slotmachine;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.utils.ScissorStack;
import com.bratato.slotmachine.managers.PlayerInfo;
import com.bratato.slotmachine.screens.GameScreen;

/**
 * Draws all elements of the game screen.
 */
public class WorldRenderer {
	private final SpriteBatch batch;
	private final Camera cam;
	private final GameScreen gameScreen;
	/**
	 * Output rectangle that is reused every frame to receive the screen-space scissor area.
	 */
	private Rectangle scissor;
	/**
	 * World-space window of the slot columns as x, y, width, height, covering x 35 to 740 and y
	 * 112 to 400.
	 */
	private Rectangle clipBoundsSlotMachines;
	
	
	public WorldRenderer(final SpriteBatch batch, final GameScreen gameScreen) {
		this.batch = batch;
		this.gameScreen = gameScreen;
		this.cam = gameScreen.cam;
		scissor = new Rectangle();
		//clip bounds will have to be modified if changes are made to the slot machine
		clipBoundsSlotMachines = new Rectangle(35, 112, 705, 288);
	}

	public void draw() {
		// Order matters here: each draw call paints over everything drawn before it in this
		// method.
		gameScreen.backgroundSprite.draw(batch);
		// The background is flushed before the scissor is pushed, so its pending sprites render
		// unclipped and are not cut to the slot window.
		batch.flush();
		drawSlotColumnsUseScissors();
		gameScreen.startStopButton.draw(batch);
		gameScreen.increaseBidLinesButton.draw(batch);
		gameScreen.increaseBidMoneyButton.draw(batch);
		gameScreen.maxBetButton.draw(batch);
		gameScreen.homeButton.draw(batch);
		gameScreen.freeCoinsButton.draw(batch);
		gameScreen.fourXSpinButton.draw(batch);
		gameScreen.boostButton.draw(batch);
		gameScreen.boostBuyButton.draw(batch);
		gameScreen.payTableButton.draw(batch);
		// The highlight animation sits under the spinning wheel button and is only shown while a
		// wheel use is available.
		if(PlayerInfo.getInsance().isSpinningWheelUseAvailable()) {
			gameScreen.spinningWheelAvailableAnimation.getKeyFrame(gameScreen.animationTime, 0).draw(batch);
		}
		gameScreen.spinningWheelButton.draw(batch);
		
		// The badge for an active boost is drawn only for multipliers 2, 5 or 10. Any other
		// multiplier draws neither the badge nor the remaining-use count at 783, 31.
		if(PlayerInfo.getInsance().getNumberOfBoostUseLeft() > 0) {
			switch(PlayerInfo.getInsance().getBoostMultiplier()) {
				case 2:
					Assets.twoXSpinButton.draw(batch);
					Assets.fontScores.draw(batch,  PlayerInfo.getInsance().getNumberOfBoostUseLeft() + "", 783, 31);
					break;
				case 5:
					Assets.fiveXSpinButton.draw(batch);
					Assets.fontScores.draw(batch, PlayerInfo.getInsance().getNumberOfBoostUseLeft() + "", 783, 31);
					break;
				case 10:
					Assets.tenXSpinButton.draw(batch);
					Assets.fontScores.draw(batch, PlayerInfo.getInsance().getNumberOfBoostUseLeft() + "", 783, 31);
					break;
				default:
					break;
			}
		}
		
		//in these states the dull buttons are drawn over the active ones
		if(gameScreen.state == GameScreen.STATE_SPINNING || gameScreen.state == GameScreen.STATE_CHECKING || gameScreen.state == GameScreen.STATE_STOPPING) {
			drawDullStateButtons();
		}
		// The empty bar backgrounds are drawn before the boost manager and drawProgressBar, so the
		// filled bars appear on top of them.
		gameScreen.fourXSpinBarEmpty.draw(batch);
		gameScreen.boostBarEmpty.draw(batch);
		gameScreen.levelBarEmpty.draw(batch);
		gameScreen.spinningBarEmpty.draw(batch);
		
		gameScreen.boostManager.draw(batch);
		
		drawProgressBar();
		
		gameScreen.levelLabel.draw(batch);
		gameScreen.boostLevelLabel.draw(batch);
		
		drawTexts();
		gameScreen.bidLinesToShow.draw(batch);
		drawSidePanel();
		gameScreen.buyBoostPopUp.draw(batch);
		gameScreen.notEnoughCoinsPopUp.draw(batch);
		drawPopUp();
		drawTweeningClassElements();
		gameScreen.levelUpPopUp.draw(batch);
	}
	
	private void drawDullStateButtons() {
		Assets.dullButtonBet.draw(batch);
		Assets.dullButtonBoost.draw(batch);
		Assets.dullButtonBoostBuy.draw(batch);
		Assets.dullButtonFourX.draw(batch);
		Assets.dullButtonFree.draw(batch);
		Assets.dullButtonHome.draw(batch);
		Assets.dullButtonLines.draw(batch);
		Assets.dullButtonMaxBet.draw(batch);
		Assets.dullButtonPayTable.draw(batch);
		Assets.stopButton.draw(batch);
	}
	
	/*
	 * This method uses 'Scissors' to clip the slot columns to the slot machine area
	 */
	private void drawSlotColumnsUseScissors() {
		// Projects the world-space clip bounds through the camera and the batch transform into
		// screen coordinates, written into scissor.
		ScissorStack.calculateScissors(cam, batch.getTransformMatrix(), clipBoundsSlotMachines, scissor);
		ScissorStack.pushScissors(scissor);
		for(int i = 0; i < gameScreen.slotMachineColumnArrayList.size(); i++) {
			gameScreen.slotMachineColumnArrayList.get(i).draw(batch);
		}
		// Pending column sprites must be flushed while the scissor is still pushed. Without this
		// they would render at a later flush, after the pop, and would not be clipped.
		batch.flush();
		ScissorStack.popScissors();
	}
	
	private void drawTexts() {
		// Each value is converted to a string and centred within a wrap width at the given x and
		// y. For example, the money text is centred in a 100-unit box starting at x 102.
		Assets.fontNew.drawWrapped(batch, PlayerInfo.getInsance().getTotalMoney() + "", 102, 452, 100, BitmapFont.HAlignment.CENTER);
		Assets.fontScores.drawWrapped(batch, PlayerInfo.getInsance().getUserLevel() + "", 40, 117, 50, BitmapFont.HAlignment.CENTER);
		Assets.fontScores.drawWrapped(batch, PlayerInfo.getInsance().getLastWin() + "", 725, 84, 100, BitmapFont.HAlignment.CENTER);
		Assets.fontScores.drawWrapped(batch, PlayerInfo.getInsance().getNumberOfBidLines() + "", 300, 84, 100, BitmapFont.HAlignment.CENTER);
		Assets.fontScores.drawWrapped(batch, PlayerInfo.getInsance().getBidAmountPerLine() + "", 425, 84, 100, BitmapFont.HAlignment.CENTER);
		Assets.fontScores.drawWrapped(batch, PlayerInfo.getInsance().getMaxBet() + "", 560, 84, 100, BitmapFont.HAlignment.CENTER);
		// The boost manager's current multiplier gets an "x" suffix, so a multiplier of 5 shows as
		// "5x".
		Assets.fontScores.drawWrapped(batch, gameScreen.boostManager.getCurrentMultiplier() + "x", 5, 84, 50, BitmapFont.HAlignment.CENTER);
	}
	
	private void drawProgressBar() {
		gameScreen.fourXSpinManager.draw(batch);
		gameScreen.levelProgressBar.draw(batch);
		gameScreen.spinningProgressBar.draw(batch);
	}
	
	private void drawTweeningClassElements() {
		gameScreen.tweeningClass.draw(batch);
	}
	
	private void drawSidePanel() {
		gameScreen.sidePanel.draw(batch);
	}
	
	private void drawPopUp() {
		gameScreen.popUpDisplay.draw(batch);
	}
}
