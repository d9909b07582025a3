package com.bratato.slotmachine.managers;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.bratato.slotmachine.Assets;
import com.bratato.slotmachine.utils.ProgressBar;

/**
 * This class manages the 4x spin feature.
 * This is similar in nature to the boost manager
 * The 4X spin bar is filled via regular game play
 */
public class FourXSpinManager {
	private int currentXP = 0;
	private ProgressBar fourXSpinProgressBar;
	
	/**
	 * Instantiates a new FourXSpinManager with the saved free spin XP
	 */
	public FourXSpinManager() {
		currentXP = PlayerInfo.getInsance().getFreeSpinXP();
		fourXSpinProgressBar = new ProgressBar(Assets.fourXProgressBarFull, PlayerInfo.FREE_SPIN_XP);
		updateProgressBar();
	}
	
	public void increaseFreeSpinXP(int addXP) {
		currentXP = currentXP + addXP;
		
		// The cap matches the bar maximum of 300. Overshoot clamps to it, for example 280 + 50
		// gives 300, so the exact check in useFreeSpins is reachable.
		if(currentXP > PlayerInfo.FREE_SPIN_XP) {
			currentXP = PlayerInfo.FREE_SPIN_XP;
		}
				
		PlayerInfo.getInsance().setFreeSpinXP(currentXP);
		updateProgressBar();
	}
	
	public void updateProgressBar() {
		fourXSpinProgressBar.update(currentXP);
	}
	
	/**
	 * Grants four free spins and resets the XP once the bar is full
	 * @return true if the free spins were granted
	 */
	public boolean useFreeSpins() {
		boolean freeSpinsUsed = false;
		
		if(currentXP == PlayerInfo.FREE_SPIN_XP) {
			// Sets the free-spin count to 4 rather than adding 4, so any spins still left are
			// replaced.
			PlayerInfo.getInsance().setNumberOfFreeSpins(4);
			currentXP = 0;
			PlayerInfo.getInsance().setFreeSpinXP(currentXP);
			updateProgressBar();
			freeSpinsUsed = true;
		}
		
		return freeSpinsUsed;
	}
	
	public void draw(SpriteBatch batch) {
		fourXSpinProgressBar.draw(batch);
	}
}
