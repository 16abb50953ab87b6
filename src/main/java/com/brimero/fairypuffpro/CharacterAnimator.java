/*
 * Drives six sprites from the shared ActionController state. update calls every per-state routine
 * in a fixed order, and each routine acts only when player.state holds its own number. create
 * builds the sprites once; after that only a(true) or a(false) is called on them. Timed states
 * come in two kinds: blinkWhenState holds one sprite for a fixed number of milliseconds and then
 * sets the state back to 0, while animateFrames plays a list of on/off time points. Both restart
 * their clock on player.actionStarted and both use the one startTime field, but player.state holds
 * one value, so only one of them runs per tick.
 */
package com.brimero.fairypuffpro;

public class CharacterAnimator {
	private GameSettings state = GameSettings.getInstance();
	private ActionController player = ActionController.getInstance();
	
	/**
	 * Built in create and used without null checks by every routine, so create must run before the
	 * first update.
	 */
	private org.andengine.c.d.e idleSprite, waitSprite, talkSprite, laughSprite, shortSprite, glowSprite;
	
	/**
	 * startTime is shared by blinkWhenState and animateFrames; index and count both advance once
	 * for each finished on/off pair in animateFrames.
	 */
	long startTime;
	int index, count;
	boolean visible;
	
	/**
	 * elapsed counts seconds for updateLaugh; started is true while an animateFrames sequence is
	 * playing and is shared by every sequence.
	 */
	float elapsed=0;
	boolean started=false;
	
	/**
	 * idleSprite is switched off first, so it stays on only in the listed states. Those states
	 * also clear the talk, laugh, short and wait sprites, so a change of state leaves no earlier
	 * sprite showing. Because update calls this first, later routines in the same tick can switch
	 * their own sprite back on.
	 */
	private void updateIdle(){
    	idleSprite.a(false);
		if (player.state == 0  || player.state == 3 || player.state == 22 || player.state == 23 || player.state == 24 || player.state == 25 || player.state == 26 || player.state == 27){
        	idleSprite.a(true);
        	talkSprite.a(false);
        	laughSprite.a(false);
        	shortSprite.a(false);
        	waitSprite.a(false);
        }		
	}
	
	//show the sprite while the state is active and reset the state after the given time
	private void blinkWhenState(org.andengine.c.d.e anySprite, int animationState, int speed){
		
		// actionStarted marks the tick on which the state was entered, so startTime is taken once
		// there and the hold time is measured from it. Example: state 8 with speed 1400 keeps
		// talkSprite on until more than 1400 ms have passed, then sets state 0.
		if (player.state == animationState){
			if (player.actionStarted) {
				startTime =  System.currentTimeMillis();
			}	
			
			anySprite.a(true);
			
			// The sprite is not switched off here; once the state is 0, updateIdle turns the talk,
			// laugh, short and wait sprites off on the next tick.
			if (System.currentTimeMillis() - startTime > speed){
				player.state = 0;
			}
			
		}	
		
	}
	//send an array of time-points for visibility-true and visibilty-false phases
	private void animateFrames(org.andengine.c.d.e anySprite, int total, int [] timeArrayOn, int[]timeArrayOff){
		//restart the sequence when the action starts
		if (player.actionStarted) {
			// started, index and count are fields, so a new start cancels any sequence that is
			// still playing.
			anySprite.a(false);
			started = true;
			visible = false;
			count = 0;
			startTime =  System.currentTimeMillis();
			RandomHelper.getInstance().log("talk");
			index=0;
		}
		

		// Each tick compares the elapsed ms with the current pair. Example with updateFirstTalk's
		// {50, 630} and {500, 1100}: on after 50 ms, off after 500 ms, on after 630 ms, off after
		// 1100 ms, and then count reaches 2 and the sequence ends.
		if (started) {
			
			// A late tick can pass both times of a pair at once; the sprite is then switched on
			// and off again in the same call.
			if (System.currentTimeMillis() - startTime > timeArrayOn[index] ){
				anySprite.a(true);
				visible = true;
			}
				
			if (System.currentTimeMillis() - startTime > timeArrayOff[index]){
				anySprite.a(false);
				visible = false;
				count++;
				index++;
			}
					
			// total must not exceed the array lengths. index grows with count, and this check ends
			// the sequence in the same tick as the last pair, before index can be read past the
			// end. Every caller passes the array length.
			if (count >= total){
				started = false;
				// Only these states go back to 0 when the sequence ends; state 4 from
				// updateFirstTalk is left unchanged.
				if (player.state == 2 || player.state == 5 || player.state == 22 || player.state == 23 || player.state == 24 || player.state == 25 || player.state == 26 || player.state == 27) {
					player.state = 0;
				}
				anySprite.a(false);
			}
			
		}
		
		
	}
		
	
	/**
	 * Each wrapper binds one state number to a sprite and a hold time in ms; several share
	 * talkSprite or waitSprite with different durations.
	 */
	private void updateShortBlink(){
		blinkWhenState(talkSprite, 8, 1400);
	}
	
	private void updateLongBlink(){
		blinkWhenState(talkSprite, 12, 2000);
	}
	
	private void updateQuickBlink(){
		blinkWhenState(talkSprite, 14, 220);
	}
	
	private void updateSlowBlink(){
		blinkWhenState(talkSprite, 16, 350);
	}
	
	private void updateWaitBlink(){
		blinkWhenState(waitSprite, 15, 1000);
	}
	
	private void updateMediumBlink(){
		blinkWhenState(laughSprite, 7, 800);
	}
	
	private void updateShortSpin(){
		blinkWhenState(shortSprite, 17, 450);
	}
	
	private void updateLongWait(){
		blinkWhenState(waitSprite, 18, 4000);
	}
	
	private void updateStartBlink(){
		blinkWhenState(talkSprite, 21, 900);
	}
	
	private void updateFirstTalk(){
		// The arrays are rebuilt on every tick, but animateFrames restarts only on actionStarted,
		// so playback continues with the same numbers.
		if (player.state == 4){
			int[] on = {50, 630};
			int[] off = {500, 1100};
			animateFrames(talkSprite, 2, on, off);
		}		
	}
	
	
	private void updateTalk(){
		if (player.state == 2 ) {
		    
		    	// faceSprite picks one of six timing patterns for state 2, all on shortSprite; for
		    	// a value outside 10 to 15 nothing plays and nothing here resets the state.
		    	if (player.faceSprite == 10) {
		    		int[] on = {100, 450};
					int[] off = {300, 750};
					animateFrames(shortSprite, 2, on, off);
				}
		    	
		    	if (player.faceSprite == 11) {
		    		int[] on = {100, 370, 900, 1100};
					int[] off = {220, 650, 1050, 1500};
					animateFrames(shortSprite, 4, on, off);
				}
		    	
		    	if (player.faceSprite == 12) {
		    		int[] on = {80, 310, 640, 950, 1300, 1800, 2100};
					int[] off = {250, 580, 830, 1200, 1700, 2050, 2500};
					animateFrames(shortSprite, 7, on, off);
				}
		    	
		    	if (player.faceSprite == 13) {
		    		int[] on = {150, 500};
					int[] off = {350, 900};
					animateFrames(shortSprite, 2, on, off);
				}
		    	
		    	if (player.faceSprite == 14) {
		    		int[] on = {300, 950};
					int[] off = {800, 1600};
					animateFrames(shortSprite, 2, on, off);
				}
		    	
		    	if (player.faceSprite == 15) {
		    		int[] on = {200, 720};
					int[] off = {550, 1500};
					animateFrames(shortSprite, 2, on, off);
				}
		   
		 }
	}
	
	/**
	 * In states 22 to 27 updateIdle switches shortSprite off at the start of each tick, and
	 * animateFrames switches it back on during an on phase, so the shown result follows the
	 * pattern.
	 */
	private void updateState22(){
		if (player.state == 22){
			int[] on = {180, 850, 1070, 1420};
			int[] off = {380, 950, 1230, 1600};
			animateFrames(shortSprite, 4, on, off);
		} 
	}
	
	private void updateState23(){
		if (player.state == 23){
			int[] on = {230, 530, 950, 1250};
			int[] off = {430, 580, 1050, 1500};
			animateFrames(shortSprite, 4, on, off);
		} 
	}
	
	private void updateState24(){
		if (player.state == 24){
			int[] on = {160, 300, 550, 1150, 1620, 1970};
			int[] off = {250, 450, 810, 1200, 1830, 2150};
			animateFrames(shortSprite, 6, on, off);
		} 
	}
	
	private void updateState25(){
		if (player.state == 25){
			int[] on = {220, 330, 520, 680, 1030, 1250};
			int[] off = {280, 420, 600, 830, 1080, 1370};
			animateFrames(shortSprite, 6, on, off);
		} 
	}
	
	private void updateState26(){
		if (player.state == 26){
			int[] on = {250, 480, 800, 1060, 1450, 2080};
			int[] off = {430, 650, 970, 1270, 1900, 2450};
			animateFrames(shortSprite, 6, on, off);
		} 
	}
	
	
	private void updateState27(){
		if (player.state == 27){
			int[] on = {120, 480, 680, 920, 1160, 1320, 1570};
			int[] off = {340, 580, 820, 1050, 1250, 1400, 1930};
			animateFrames(shortSprite, 7, on, off);
		} 
	}
	
	
	private void updateLaugh(){
		// On the entry tick, elapsed is reset, sound 3 is played and shortSprite is shown. elapsed
		// then adds each tick's zoomFactor, which is seconds per tick, so after 16 ticks of 0.04 s
		// (0.64) shortSprite gives way to talkSprite. The state is not reset here.
		if (player.state == 6) {
	    	if (player.actionStarted) {
	    		elapsed = 0;
	    		SoundManager.getInstance().play(3);
	    		shortSprite.a(true);
	        }
	    	
	    	elapsed += LiveWallpaper.zoomFactor;
	    	
	    	if (elapsed > 0.6) {
	    		shortSprite.a(false);
	    		talkSprite.a(true);	
	    	}
	    	
		}
	}
	
	/**
	 * glowSprite is cleared every tick, so it shows only during state 1; waitSprite is cleared by
	 * updateIdle once the state returns to one of its states.
	 */
	private void updateWait(){
		glowSprite.a(false);
		if (player.state == 1){
			waitSprite.a(true);
			glowSprite.a(true);
		} 	
	}
	
	private void updateGlow(){
		if (player.state == 9){
			talkSprite.a(true);
		} 	
	}
	
	/**
	 * Order matters: updateIdle runs first and clears sprites, so each later routine can switch
	 * its sprite on for this tick; running it later would hide sprites that were just shown.
	 */
	public void update(){
		updateIdle();
		updateShortBlink();
		updateMediumBlink();
		updateFirstTalk();
		updateLongBlink();
		updateLaugh();
		updateWait();
		updateTalk();
		updateQuickBlink();
		updateGlow();
		updateWaitBlink();
		updateSlowBlink();
		updateShortSpin();
		updateLongWait();
		updateStartBlink();
		updateState22();
		updateState23();
		updateState24();
		updateState25();
		updateState26();
		updateState27();
	}
	
	/**
	 * All six sprites go onto SceneManager's fairyLayer and only idleSprite starts on; glowSprite
	 * is passed to RandomHelper.scaleSprite with 3f.
	 */
	public void create(org.andengine.opengl.d.e vertexBufferObjectManager){
		idleSprite = new org.andengine.c.d.e(364,452, (org.andengine.opengl.c.c.b) state.textureRegions.get(21), vertexBufferObjectManager); 
		SceneManager.getInstance().flowers.fairyLayer.c(idleSprite);
		idleSprite.a(true);
		
		waitSprite = new org.andengine.c.d.e(349, 442, (org.andengine.opengl.c.c.b) state.textureRegions.get(23), vertexBufferObjectManager);
		SceneManager.getInstance().flowers.fairyLayer.c(waitSprite);
		waitSprite.a(false);
		
		talkSprite = new org.andengine.c.d.e(365, 431, (org.andengine.opengl.c.c.b) state.textureRegions.get(25), vertexBufferObjectManager);
		SceneManager.getInstance().flowers.fairyLayer.c(talkSprite);
		talkSprite.a(false);
				
		laughSprite = new org.andengine.c.d.e(364, 446, (org.andengine.opengl.c.c.b) state.textureRegions.get(22), vertexBufferObjectManager);
		SceneManager.getInstance().flowers.fairyLayer.c(laughSprite);
		laughSprite.a(false);
		
		shortSprite = new org.andengine.c.d.e(355, 442, (org.andengine.opengl.c.c.b) state.textureRegions.get(24), vertexBufferObjectManager);
		SceneManager.getInstance().flowers.fairyLayer.c(shortSprite);
		shortSprite.a(false);
		
		glowSprite = new org.andengine.c.d.e(231, 382,(org.andengine.opengl.c.c.b) state.textureRegions.get(27),vertexBufferObjectManager);
		SceneManager.getInstance().flowers.fairyLayer.c(glowSprite);
		RandomHelper.getInstance().scaleSprite(glowSprite, 3f);
		glowSprite.a(false);
		
	}
}
