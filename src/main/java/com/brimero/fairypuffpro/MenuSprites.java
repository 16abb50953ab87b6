/*
 * Builds and switches the selectable scene items: twelve large slots, six medium, small slots, two
 * pair slots, five bubble sprites and a Sparkles effect. create makes all of them and adds them to
 * several layers. refresh reads the selections and flags in GameSettings, hides each group and
 * then shows only the chosen slot, while the bubbles follow boolean options. create must run
 * before refresh, since refresh calls into every array entry it touches.
 */
package com.brimero.fairypuffpro;

public class MenuSprites {
	private GameSettings state = GameSettings.getInstance();
	
	/**
	 * These counts size the arrays and bound the loops in refresh; changing one needs matching
	 * sprites in create.
	 */
	final int largeSlotCount = 12;
	final int mediumSlotCount = 6;
	final int smallSlotCount = 4;
	final int pairSlotCount = 2;
	
	private org.andengine.c.d.e[] spritesLarge = new org.andengine.c.d.e[largeSlotCount];
	private org.andengine.c.d.e[] spritesMedium = new org.andengine.c.d.e[mediumSlotCount]; 
	private org.andengine.c.d.e[] spritesSmall = new org.andengine.c.d.e[smallSlotCount];
	org.andengine.c.d.e[] spritesPair;
	public  org.andengine.c.d.e bubbleA,bubbleB,bubbleC,bubbleD;
	org.andengine.c.d.e bubbleE;
	/**
	 * Stands in for small slot 2: a prop of 2 shows these sparkles instead of a spritesSmall
	 * entry.
	 */
	public Sparkles sparkles = new Sparkles(); // the sparkle effect
	
	
	public MenuSprites(){		
		spritesPair = new org.andengine.c.d.e[pairSlotCount]; 
	}
	
	//hide all slots, then show the selected ones
	public void refresh(){
		for (int i=0; i<largeSlotCount; i++){
			spritesLarge[i].a(false);
		}
		
		for (int i=0; i<mediumSlotCount; i++){
			spritesMedium[i].a(false);
		}
				
		// Slot 2 is skipped because create never fills spritesSmall[2]; calling a on that empty
		// entry would throw NullPointerException.
		for (int i=0; i<smallSlotCount; i++){
			if (i != 2){
				spritesSmall[i].a(false);
			}
		}
		
		// Hidden together with everything else, and shown again only when prop is 2.
		sparkles.setVisible(false);
		
		// -1 means nothing is selected; a selection must be below the slot count (12 large, 6
		// medium, 4 small), or indexing throws ArrayIndexOutOfBoundsException.
		if (GameSettings.getInstance().selectedSkin >-1){
			spritesLarge[GameSettings.getInstance().selectedSkin].a(true);
		}
		
		if (GameSettings.getInstance().selectedFairy >-1){
			spritesMedium[GameSettings.getInstance().selectedFairy].a(true);
		}
		
		if (state.prop > -1 ){
			if( state.prop != 2){
				spritesSmall[state.prop].a(true);
			}
		}
		
		
		if (GameSettings.getInstance().prop == 2){
			sparkles.setVisible(true);
		}
		
		// The bubbles are set straight from their flags on each refresh rather than hidden first;
		// bubbleB, bubbleC and bubbleD share rocketsEnabled.
		bubbleA.a(state.xmasItemsEnabled);
		bubbleD.a(state.rocketsEnabled);	
		bubbleB.a(state.rocketsEnabled);
		bubbleC.a(state.rocketsEnabled);
			
		// lastSelection picks one of the two pair sprites; -1 shows neither.
		for (int i=0; i<pairSlotCount; i++) {
			spritesPair[i].a(false);
		}
		if (state.lastSelection > -1)
			spritesPair[state.lastSelection].a(true);
			
		bubbleE.a(state.heartCandiesEnabled);
	}
	
	//create all the sprites
	public void create(org.andengine.opengl.d.e vertexBufferObjectManager){
		// Medium items go on itemLayer, large and pair items on fairyLayer, small items on
		// state.effectLayer and bubbles on state.backLayer. Items from RandomHelper.createSprite
		// take a region cast to org.andengine.opengl.c.c.d, while the bubbles and pair sprites use
		// the constructor with a cast to org.andengine.opengl.c.c.b.
		spritesMedium[0] = RandomHelper.getInstance().createSprite(205,312, (org.andengine.opengl.c.c.d) state.textureRegions.get(16), vertexBufferObjectManager);
		SceneManager.getInstance().flowers.itemLayer.c(spritesMedium[0]);
		
		spritesMedium[1] = RandomHelper.getInstance().createSprite(228,302, (org.andengine.opengl.c.c.d) state.textureRegions.get(17), vertexBufferObjectManager);
		SceneManager.getInstance().flowers.itemLayer.c(spritesMedium[1]);
		
		spritesMedium[2] = RandomHelper.getInstance().createSprite(190,293, (org.andengine.opengl.c.c.d) state.spriteRegions.get(3), vertexBufferObjectManager);
		SceneManager.getInstance().flowers.itemLayer.c(spritesMedium[2]);
		
		spritesMedium[3] = RandomHelper.getInstance().createSprite(223,301, (org.andengine.opengl.c.c.d) state.tiledRegions.get(1), vertexBufferObjectManager);
		SceneManager.getInstance().flowers.itemLayer.c(spritesMedium[3]);
		
		spritesMedium[4] = RandomHelper.getInstance().createSprite(217,311, (org.andengine.opengl.c.c.d) state.tiledRegions.get(0), vertexBufferObjectManager);
		SceneManager.getInstance().flowers.itemLayer.c(spritesMedium[4]);
		
		spritesMedium[5] = RandomHelper.getInstance().createSprite(220,316, (org.andengine.opengl.c.c.d) state.tiledRegions.get(9), vertexBufferObjectManager);
		SceneManager.getInstance().flowers.itemLayer.c(spritesMedium[5]);
		RandomHelper.getInstance().scaleSprite(spritesMedium[5],1.5f);
		
		spritesLarge[0] = RandomHelper.getInstance().createSprite(162 ,70, (org.andengine.opengl.c.c.d) state.textureRegions.get(20), vertexBufferObjectManager);
		RandomHelper.getInstance().scaleSprite(spritesLarge[0],1.5f);
		SceneManager.getInstance().flowers.fairyLayer.c(spritesLarge[0]);
		
		spritesLarge[1] = RandomHelper.getInstance().createSprite(175,90, (org.andengine.opengl.c.c.d) state.textureRegions.get(18), vertexBufferObjectManager);
		RandomHelper.getInstance().scaleSprite(spritesLarge[1],1.5f);
		SceneManager.getInstance().flowers.fairyLayer.c(spritesLarge[1]);
		
		spritesLarge[2] = RandomHelper.getInstance().createSprite(175,81, (org.andengine.opengl.c.c.d) state.textureRegions.get(19), vertexBufferObjectManager);
		RandomHelper.getInstance().scaleSprite(spritesLarge[2],1.5f);
		SceneManager.getInstance().flowers.fairyLayer.c(spritesLarge[2]);
		
		spritesLarge[3] = RandomHelper.getInstance().createSprite(141,113, (org.andengine.opengl.c.c.d) state.spriteRegions.get(2), vertexBufferObjectManager);
		RandomHelper.getInstance().scaleSprite(spritesLarge[3],1.5f);
		SceneManager.getInstance().flowers.fairyLayer.c(spritesLarge[3]);
		
		spritesLarge[4] = RandomHelper.getInstance().createSprite(204,118, (org.andengine.opengl.c.c.d) state.tiledRegions.get(2), vertexBufferObjectManager);
		RandomHelper.getInstance().scaleSprite(spritesLarge[4],1.5f);
		SceneManager.getInstance().flowers.fairyLayer.c(spritesLarge[4]);
		
		spritesLarge[5] = RandomHelper.getInstance().createSprite(151,97, (org.andengine.opengl.c.c.d) state.tiledRegions.get(4), vertexBufferObjectManager);
		RandomHelper.getInstance().scaleSprite(spritesLarge[5],1.5f);
		SceneManager.getInstance().flowers.fairyLayer.c(spritesLarge[5]);
		
		spritesLarge[6] = RandomHelper.getInstance().createSprite(198,123, (org.andengine.opengl.c.c.d) state.tiledRegions.get(3), vertexBufferObjectManager);
		RandomHelper.getInstance().scaleSprite(spritesLarge[6],1.5f);
		SceneManager.getInstance().flowers.fairyLayer.c(spritesLarge[6]);
		
		spritesLarge[7] = RandomHelper.getInstance().createSprite(208,99, (org.andengine.opengl.c.c.d) state.tiledRegions.get(5), vertexBufferObjectManager);
		RandomHelper.getInstance().scaleSprite(spritesLarge[7],1.5f);
		SceneManager.getInstance().flowers.fairyLayer.c(spritesLarge[7]);
		
		// Slots 8 and 10 share position 183,222 and a scale of 2, and refresh shows at most one
		// large slot at a time.
		spritesLarge[8] = RandomHelper.getInstance().createSprite(183,222, (org.andengine.opengl.c.c.d) state.tiledRegions.get(7), vertexBufferObjectManager);
		RandomHelper.getInstance().scaleSprite(spritesLarge[8],2f);
		SceneManager.getInstance().flowers.fairyLayer.c(spritesLarge[8]);
		
		spritesLarge[9] = RandomHelper.getInstance().createSprite(196,234, (org.andengine.opengl.c.c.d) state.tiledRegions.get(6), vertexBufferObjectManager);
		RandomHelper.getInstance().scaleSprite(spritesLarge[9],1.5f);
		SceneManager.getInstance().flowers.fairyLayer.c(spritesLarge[9]);
		
		spritesLarge[10] = RandomHelper.getInstance().createSprite(183,222, (org.andengine.opengl.c.c.d) state.tiledRegions.get(8), vertexBufferObjectManager);
		RandomHelper.getInstance().scaleSprite(spritesLarge[10],2f);
		SceneManager.getInstance().flowers.fairyLayer.c(spritesLarge[10]);
		
		spritesLarge[11] = RandomHelper.getInstance().createSprite(163,100,(org.andengine.opengl.c.c.d) state.textureRegions.get(42),vertexBufferObjectManager);
		RandomHelper.getInstance().scaleSprite(spritesLarge[11],1.5f);
		SceneManager.getInstance().flowers.fairyLayer.c(spritesLarge[11]);
		
		// Small slots 0 and 1 share one position, and refresh shows at most one of them.
		spritesSmall[0] = RandomHelper.getInstance().createSprite(170,506, (org.andengine.opengl.c.c.d) state.spriteRegions.get(6), vertexBufferObjectManager);
		RandomHelper.getInstance().scaleSprite(spritesSmall[0],1.5f);
		state.effectLayer.c(spritesSmall[0]);
		
		spritesSmall[1] = RandomHelper.getInstance().createSprite(170,506, (org.andengine.opengl.c.c.d) state.spriteRegions.get(7), vertexBufferObjectManager);
		RandomHelper.getInstance().scaleSprite(spritesSmall[1],1.5f);
		state.effectLayer.c(spritesSmall[1]);
		
		// Takes the place of small slot 2 and adds its own sprites and emitter to state.backLayer.
		sparkles.init(vertexBufferObjectManager);
		
		spritesSmall[3] = RandomHelper.getInstance().createSprite(0,440, (org.andengine.opengl.c.c.d) state.tiledRegions.get(25), vertexBufferObjectManager);
		RandomHelper.getInstance().scaleSprite(spritesSmall[3],3f);
		// After the scale of 3, f is called with w() times 1.3, an extra factor on that one value.
		spritesSmall[3].f(spritesSmall[3].w() * 1.3f);
		state.effectLayer.c(spritesSmall[3]);
		
		bubbleA = new org.andengine.c.d.e(203,  531, (org.andengine.opengl.c.c.b) state.tiledRegions.get(27), vertexBufferObjectManager); 
		state.backLayer.c(bubbleA);
				
		bubbleD = new org.andengine.c.d.e(336,  675, (org.andengine.opengl.c.c.b) state.tiledRegions.get(29), vertexBufferObjectManager); 
		RandomHelper.getInstance().scaleSprite(bubbleD, 2f);
		state.backLayer.c(bubbleD);
		
		bubbleB = new org.andengine.c.d.e(241,  521, (org.andengine.opengl.c.c.b) state.tiledRegions.get(30), vertexBufferObjectManager); 
		state.backLayer.c(bubbleB);
		
		bubbleC = new org.andengine.c.d.e(408,  579, (org.andengine.opengl.c.c.b) state.tiledRegions.get(31), vertexBufferObjectManager); 
		state.backLayer.c(bubbleC);
		
		bubbleE = new org.andengine.c.d.e(166,  521, (org.andengine.opengl.c.c.b) state.tiledRegions.get(33), vertexBufferObjectManager); 
		RandomHelper.getInstance().scaleSprite(bubbleE, 1.5f);
		state.backLayer.c(bubbleE);
		
		// Both pair sprites sit at 166,387 with scale 1.5, so refresh swaps one for the other in
		// the same place.
		spritesPair[0] = new org.andengine.c.d.e(166, 387, (org.andengine.opengl.c.c.b) state.tiledRegions.get(34), vertexBufferObjectManager);
		RandomHelper.getInstance().scaleSprite(spritesPair[0],1.5f);
		SceneManager.getInstance().flowers.fairyLayer.c(spritesPair[0]);
		
		spritesPair[1] = new org.andengine.c.d.e(166, 387, (org.andengine.opengl.c.c.b) state.textureRegions.get(8), vertexBufferObjectManager);
		RandomHelper.getInstance().scaleSprite(spritesPair[1],1.5f);
		SceneManager.getInstance().flowers.fairyLayer.c(spritesPair[1]);
	}
	
	/**
	 * Separate from refresh; Sparkles.update does its work only while prop is 2.
	 */
	public void updateSparkles(){
		sparkles.update();
	}

}
