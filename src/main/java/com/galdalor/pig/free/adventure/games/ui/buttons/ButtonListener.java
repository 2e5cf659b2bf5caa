/*
 * Callback contract naming every pressable button and the handler that receives a press.
 */
package com.galdalor.pig.free.adventure.games.ui.buttons;

public interface ButtonListener {
	public enum Button {
		play, store, settings, missions,
		leftArrow, rightArrow, fbLogin, 
		restart, menu, 
		personal, global,friends, jetpack, props, utilities, back, 
		buy, resume, retry, fb_invite, fb_store, sound
	};
	
	void onButtonPressed(Button button);
}
