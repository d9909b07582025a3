/*
 * The game calls this interface so the platform layer can act for it; each platform supplies its
 * own implementation.
 */
package com.bratato.slotmachine.architecture;

/**
 * Actions the platform performs for the game, such as showing an ad.
 */
public interface ActionResolver {
	void showStartAppInter(boolean show);
}
