package com.bratato.slotmachine.managers;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.bratato.slotmachine.Assets;
import com.bratato.slotmachine.utils.ProgressBar;

/**
 * This class manages the boost feature of the game
 * The boost can be increased automatically from the spins the user wins
 * The value of 'currentBoostXP' field is used to represent the increase in boost points
 */
public class BoostManager {
	private int currentBoostXP = 0;
	/**
	 * Each entry is a multiplier, and its XP threshold is the entry times 100. So 0-199 XP gives
	 * 1x, 200-499 gives 2x, 500-999 gives 5x, and 1000 gives 10x.
	 */
	private int[] boostLevels = {1, 2, 5, 10};
	private int currentBoostLevelIndex = 0;
	private ProgressBar boostProgressBar;
	
	public BoostManager() {
		boostProgressBar = new ProgressBar(Assets.boostBarFull, PlayerInfo.BOOST_XP);
		currentBoostXP = PlayerInfo.getInsance().getUserBoostXP();
		setCurrentBoostLevelIndex();
		updateProgressBar();
	}
	
	public void increaseBoostXP(int addXP) {
		currentBoostXP = currentBoostXP + addXP;
		
		// XP is capped at the top threshold, 10 * 100 = 1000, so the index never runs past the
		// last level.
		if(currentBoostXP > (boostLevels[boostLevels.length - 1] * PlayerInfo.BOOST_XP)) {
			currentBoostXP = (boostLevels[boostLevels.length - 1] * PlayerInfo.BOOST_XP);
		}
				
		PlayerInfo.getInsance().setUserBoostXP(currentBoostXP);
		setCurrentBoostLevelIndex();
		updateProgressBar();
	}
	
	private void setCurrentBoostLevelIndex() {
		for(int i=1; i<boostLevels.length; i++) {
			if(currentBoostXP < boostLevels[i] * PlayerInfo.BOOST_XP) {
				currentBoostLevelIndex = i - 1;
				break;
			}
			currentBoostLevelIndex = i;
		}
	}
	
	/**
	 * Applies the current boost multiplier and resets the boost XP
	 */
	public void useBoost() {
		// The multiplier is read before the reset below sets the index back to 0.
		PlayerInfo.getInsance().useBoostPowerUp(boostLevels[currentBoostLevelIndex]);
		currentBoostXP = 0;
		currentBoostLevelIndex = 0;
		PlayerInfo.getInsance().setUserBoostXP(currentBoostXP);
		updateProgressBar();
	}
	
	public void updateProgressBar() {
		System.out.println("Current Boost XP: " + currentBoostXP);
		// The bar maximum is the current multiplier times 100. For example, 2x uses 200 and 1x
		// uses 100.
		boostProgressBar.update(currentBoostXP, boostLevels[currentBoostLevelIndex] * PlayerInfo.BOOST_XP);
	}
	
	public void draw(SpriteBatch batch) {
		boostProgressBar.draw(batch);
	}
	
	public int getCurrentMultiplier() {
		return boostLevels[currentBoostLevelIndex];
	}
	
	/**
	 * Instantly set boost XP for a bought boost pack
	 * @param pack 1 or 2 or 5 or 10
	 */
	public void buyBoost(int pack) {
		// The pack value is both the multiplier and the XP source. Pack 5 gives 500 XP and index
		// 2. A value not in boostLevels leaves the index unchanged.
		currentBoostXP = PlayerInfo.BOOST_XP * pack;
		
		for(int i=0; i<boostLevels.length; i++) {
			if(pack == boostLevels[i]) {
				currentBoostLevelIndex = i;
				break;
			}
		}
		
		PlayerInfo.getInsance().setUserBoostXP(currentBoostXP);
		updateProgressBar();
	}
	
	public int getCurrentBoostXP() {
		return currentBoostXP;
	}
}
