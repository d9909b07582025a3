/*
 * Prints one line per ad request and ignores show.
 */
package com.bratato.slotmachine.stubs;

import com.bratato.slotmachine.architecture.ActionResolver;

/**
 * Stand-in for the phone's ad service: the desktop shows no ads, it only says on stdout that an
 * interstitial was asked for.
 */
public class DesktopActionResolver implements ActionResolver {
	@Override
	public void showStartAppInter(boolean show) {
		System.out.println("Ad stand-in: interstitial asked for");
	}
}
