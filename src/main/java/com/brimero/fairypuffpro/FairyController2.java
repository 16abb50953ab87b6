/*
 * Moves the fairy's wing sprites one fixed step from a home point toward a chosen target on every
 * update. createSprites must run first, because it builds every sprite, the home point and the
 * Orbiter used in state 6. Inside update, a touch (phase.moveTouch) always wins and starts a
 * cooldown of 2. After that runs out, in states 0 and 24 the fairy chases a nearby leaf, snow
 * particle or butterfly, depending on the settings, or else wanders. Many other states pin the
 * target to home. The wing pair picked by gameData.pupils is then placed at the target, or at the
 * Orbiter's points in state 6.
 */
package com.brimero.fairypuffpro;

import android.util.FloatMath;

import java.util.Random;

public class FairyController2 {
	/**
	 * Plain Euclidean distance; (0,0) to (3,4) gives 5.
	 */
	public static float distance(float x, float y, float x2, float y2){
		float diffX = x - x2, diffY = y - y2;
		return FloatMath.sqrt(diffX * diffX + diffY * diffY);
	};

	protected final int bodyFrameCount = 1;
	protected final int wingFrameCount = 8;
	protected final int moveSpeed = 10;
	protected final int idleLimit = 50;
	private GameSettings gameData = GameSettings.getInstance();
	private ActionController phase = ActionController.getInstance();
	Random random = new Random();
	public org.andengine.c.d.e[] bodyFrames = new org.andengine.c.d.e[bodyFrameCount];
	/**
	 * Indexed by gameData.pupils, so that value must stay within 0..7 or the frame lookups
	 * throw.
	 */
	public org.andengine.c.d.e[] leftWingFrames = new org.andengine.c.d.e[wingFrameCount];
	public org.andengine.c.d.e[] rightWingFrames = new org.andengine.c.d.e[wingFrameCount];
	public org.andengine.c.d.e headSprite;
	public org.andengine.c.d.e shadowSprite;
	public org.andengine.c.d.e sparkleSprite;
	private org.andengine.c.d.e glowSprite;
	private org.andengine.c.d.e flashSprite;
	private float startX;
	private float startY;
	private float targetX;
	private float targetY;
	private float wingStartX;
	private float wingStartY;
	private float wingHomeX;
	private float wingHomeY;
	/**
	 * A negative value means no touch cooldown is running; update sets it to 2 on touch and counts
	 * it down by zoomFactor.
	 */
	public float cooldown = -1;
	final int restX = 114;
	final int rightWingOffset = 133;
	public float attackRange;
	static float fairyWidth;
	static float fairyHeight;
	/**
	 * For the three chase indices, 0 means "scan again" on the next chase call. Any value above -1
	 * is followed, so the element at index 0 is also what gets followed when a scan finds nothing.
	 */
	int targetIndexI;
	public int targetIndexF = 0;
	int targetIndexG;
	public float focusY;
	private boolean locked = false;
	/**
	 * moveTowards subtracts these from the start point, so destinations are measured relative to
	 * (startX-123, startY-57).
	 */
	final int originX = 123;
	final int originY = 57;
	public float halfHeight;
	private float wanderTimer;
	private int wanderLimit = 3;
	private float wanderSpeed = 0.f;
	private Orbiter wingMotion;
	private int stage = 0;
	private boolean enabled = true;
	private float leftWingX;
	private float leftWingY;
	private float rightWingX;
	private float rightWingY;
	public int unusedV = 0;
	private float baseWidth = 0;
	private float baseHeight = 0;
	public int counter = 0;
	/**
	 * Set only by updateOffsets; both stay 0 until it is called.
	 */
	private int offsetX;
	private int offsetY;
	static boolean active = false;

	/**
	 * Shows only the wing pair selected by gameData.pupils, then applies a colour to the
	 * overlays based on gameData.bodyColor. Other bodyColor values leave the colour unchanged.
	 */
	public void applyVariantTint() {
		for (int i = 0; i < 8; i++) {
			leftWingFrames[i].a(false);
			rightWingFrames[i].a(false);
		}
		leftWingFrames[gameData.pupils].a(true);
		rightWingFrames[gameData.pupils].a(true);
		
		// Three presets are passed as (1,1,1), (1,0.6,1) and (0.6,1,1).
		if (gameData.bodyColor == 0) {
			this.placeSprites(1, 1, 1);
		}
		if (gameData.bodyColor == 1) {
			this.placeSprites(1, 0.6f, 1);
		}
		if (gameData.bodyColor == 2) {
			this.placeSprites(0.6f, 1, 1);
		}
	}

	/**
	 * Passes the same three values to a(float,float,float) on sparkle, glow and shadow, so all
	 * three overlays change together.
	 */
	private void placeSprites(float size, float x, float y){
		sparkleSprite.a(size, x, y);
		glowSprite.a(size, x, y);
		shadowSprite.a(size, x, y);
	}

	private void chaseNearestI() {
		// The scan starts from home (startX, startY), not from the current target. If several
		// particles match, the highest index wins, because later matches overwrite earlier ones.
		if (targetIndexI == 0) {
			targetX = startX;
			targetY = startY;
			for (int i = 0; i < ParticleSystem.particleCount; i++) {
				if (FairyController2.distance(targetX, targetY, SceneManager.getInstance().snow.particles[i].x, SceneManager.getInstance().snow.particles[i].y) < 190 && SceneManager.getInstance().snow.particles[i].speed > 0.75F) {
					targetIndexI = i;
				}
			}
		}
		if (targetIndexI > -1) {
			// These locals hide the fields of the same name; the fields are reached through
			// FairyController2.this below.
			float targetX = SceneManager.getInstance().snow.particles[targetIndexI].x;
			float targetY = SceneManager.getInstance().snow.particles[targetIndexI].y;

			focusY = targetX;
			focusY = targetY;
			moveTowards(startX, startY, targetX, targetY, moveSpeed);

			// After the step, the chase is dropped if the new target is more than 150 from the
			// particle. Because the target never gets more than 10 from home, this mostly drops
			// particles that have moved away from home.
			if (FairyController2.distance(FairyController2.this.targetX, FairyController2.this.targetY, targetX, targetY) > 150)
				targetIndexI = 0;
		}
	}

	/**
	 * Same scan-follow-drop cycle as chaseNearestI, over the 35 leaves of clouds. Only leaves with
	 * scale above 0.5 qualify.
	 */
	private void chaseNearestF() {
	      if (targetIndexF == 0) {
	          targetX = startX;
	          targetY = startY;
	          for (int i = 0; i < 35; i++) {
	              if (FairyController2.distance(targetX, targetY, SceneManager.getInstance().clouds.leaves[i].x, SceneManager.getInstance().clouds.leaves[i].y) < 190 && SceneManager.getInstance().clouds.leaves[i].scale > 0.5F) {
	                  targetIndexF = i;
	              }
	          }
	      }
	      if (targetIndexF > -1) {
	          float targetX = SceneManager.getInstance().clouds.leaves[targetIndexF].x;
	          float targetY = SceneManager.getInstance().clouds.leaves[targetIndexF].y;

	          focusY = targetX;
	          focusY = targetY;
	          moveTowards(startX, startY, targetX, targetY, moveSpeed);

	          if (FairyController2.distance(FairyController2.this.targetX, FairyController2.this.targetY, targetX, targetY) > 150)
	              targetIndexF = 0;
	      }
	  }
	
	/**
	 * Same cycle over the 15 entries of sun.butterflies, with no extra filter beyond the 190
	 * radius.
	 */
	private void chaseNearestG() {
	      if (targetIndexG == 0) {
	          targetX = startX;
	          targetY = startY;
	          for (int i = 0; i < 15; i++) {
	              if (FairyController2.distance(targetX, targetY, SceneManager.getInstance().sun.butterflies[i].x, SceneManager.getInstance().sun.butterflies[i].y) < 190) {
	                  targetIndexG = i;
	              }
	          }
	      }
	      if (targetIndexG > -1) {
	          float targetX = SceneManager.getInstance().sun.butterflies[targetIndexG].x;
	          float targetY = SceneManager.getInstance().sun.butterflies[targetIndexG].y;

	          focusY = targetX;
	          focusY = targetY;
	          moveTowards(startX, startY, targetX, targetY, moveSpeed);

	          if (FairyController2.distance(FairyController2.this.targetX, FairyController2.this.targetY, targetX, targetY) > 150)
	              targetIndexG = 0;
	      }
	  }
	
	private void wander() {
		// wanderTimer builds up by zoomFactor until it reaches wanderLimit. A new random point is
		// then picked, and the limit is redrawn from 0 to 3. A limit of 0 makes the very next call
		// pick again.
		if (wanderTimer < wanderLimit) {
			wanderTimer += LiveWallpaper.zoomFactor;
		} else {
			wanderTimer = 0;
			wanderLimit = random.nextInt(4);
			if (wanderLimit == 4) {
				targetX = startX;
				targetY = startY;
			} else {
				// The random point spans LiveWallpaper.baseWidth by baseHeight; nextInt needs both
				// to be positive.
				int horizontal = random.nextInt(LiveWallpaper.baseWidth);
				int vertical = random.nextInt(LiveWallpaper.baseHeight);
				moveTowards(startX, startY, horizontal, vertical, moveSpeed);
			}
		}
	}

	private void captureWingPositions() {
		// Only in state 6 does this advance the Orbiter, with arguments 0.6 and 300, and copy i()
		// and j() of its two points. update reads those copies straight afterwards.
		if (ActionController.getInstance().state == 6) {
			wingMotion.orbit(0.6F, 300);
			leftWingX = wingMotion.pointA.i();
			leftWingY = wingMotion.pointA.j();
			rightWingX = wingMotion.pointB.i();
			rightWingY = wingMotion.pointB.j();
		}
	}

	  private void updateVisibility() {
			glowSprite.a(false);
			 // The glow is settled first, so the sparkle test below reads this frame's
			 // glowSprite.e() rather than last frame's.
			 if (this.phase.state == 1 || this.phase.state == 4 || this.phase.state == 10){
			    	 glowSprite.a(true);
			 }
				flashSprite.a(false);
				if (gameData.eyelashes) {
					// The sparkle gets a(true) only when the eyelashes setting is on and both
					// shadowSprite.e() and glowSprite.e() are false.
					if (!shadowSprite.e() && !glowSprite.e()){
						sparkleSprite.a(true);
					}else{
						sparkleSprite.a(false);
					}
				}else{
					sparkleSprite.a(false);
				}
				
			   if (phase.state == 15){
			    	flashSprite.a(true);
			    }
	  }

	// Sets the target a fixed step (force) from the start point toward the destination.
	public void moveTowards(float startX, float startY, float destX, float destY, int force) {
		// The step always starts from startX/startY, which only createSprites assigns, so the
		// target ends exactly force units from home whatever the previous target was. Example with
		// zero offsets, home (267,311) and destination (300,100): differenceX = 300-144 = 156 and
		// differenceY = 100-254 = -154. The distance is about 219.2 and the divisor is about
		// 0.0456, giving a target of about (274.1, 304.0). If the difference is zero, the divisor
		// is infinite and both coordinates come out NaN.
		float differenceX = destX - offsetX - (startX - originX);
		float differenceY = destY - offsetY - (startY - originY);
		float distance = FloatMath.sqrt(differenceX * differenceX + differenceY * differenceY);
		float divisor = force / distance;
		targetX = differenceX * divisor + startX;
		targetY = differenceY * divisor + startY;
	}

	public void update(float x, float y, String tag) {
		// Counts down only while the cooldown is running. With zoomFactor 0.02, a touch's value of
		// 2 needs about 100 calls to go below 0.
		if (cooldown >= 0)
			cooldown -= LiveWallpaper.zoomFactor;
		if (phase.moveTouch) {
			cooldown = 2;
			// Touch input goes through the same moveTowards step as chasing, so a touch also moves
			// the fairy at most moveSpeed from home.
			moveTowards(startX, startY, x, y, moveSpeed);
		}
			if (!phase.moveTouch && cooldown < 0) {
				// Chase priority: leaves when firefliesEnabled, then snow particles for the snow
				// set, then butterflies for the rain or butterfly sets, and otherwise wander.
				if (phase.state == 0 || phase.state == 24) {
						if (gameData.firefliesEnabled) {
							chaseNearestF();
						} else {
							if (gameData.backgroundElements == gameData.snowElements){
								chaseNearestI();
							} else { 
								if (gameData.backgroundElements == gameData.rainElements || gameData.backgroundElements == gameData.butterflyElements1 || gameData.backgroundElements == gameData.butterflyElements2 || gameData.backgroundElements == gameData.butterflyElements3 || gameData.backgroundElements == gameData.butterflyElements4) {
									chaseNearestG();
								} else { 
									wander();
								}
							}
						}
					}
				}
			// The shadow gets a(true) in state 3. It gets a(false) in every state except 1, 3 and
			// 9, so in states 1 and 9 it keeps whatever it had before.
			if(phase.state == 3){
				shadowSprite.a(true);
			}
			if(phase.state == 1 || phase.state == 3 || phase.state == 9){
			}else{
				shadowSprite.a(false);
			}
			
			  // This runs after the chase and touch steps, so in these states it overrides them
			  // and puts the target back on home.
			  if (this.phase.state == 1 || this.phase.state == 2 || this.phase.state == 4 || this.phase.state == 5 || this.phase.state == 7 || this.phase.state == 7 || this.phase.state == 8 || this.phase.state == 9 || this.phase.state == 10 || this.phase.state == 11 || this.phase.state == 12 || this.phase.state == 13 || this.phase.state == 14){
			    	 targetX = startX;
			    	 targetY = startY;
			    }
			  
		// Must run before the placement below, which reads the wing positions it fills in state 6.
		captureWingPositions();
		updateVisibility();

		
		if (ActionController.getInstance().state != 6) {
			leftWingFrames[gameData.pupils].a_(targetX, targetY);
			// The right wing is drawn 133 to the right of the target, matching the 400-267 gap
			// between the two frame-0 spawn points.
			rightWingFrames[gameData.pupils].a_(targetX + rightWingOffset, targetY);
		}
		if (ActionController.getInstance().state == 6) {
			// The Orbiter was built around frame pair 0, but its positions are applied to
			// whichever pair pupils selects.
			leftWingFrames[gameData.pupils].a_(leftWingX, leftWingY);
			rightWingFrames[gameData.pupils].a_(rightWingX, rightWingY);
		}		
		
	}

	public void createSprites(org.andengine.opengl.d.e pVertexBufferObjectManager) {
		int spawnX = 242;
		int spawnY = 305;
		this.bodyFrames[0] = new org.andengine.c.d.e(spawnX, spawnY, (org.andengine.opengl.c.c.b) gameData.textureRegions.get(10), pVertexBufferObjectManager);
		for (int i = 0; i < bodyFrameCount; i++) {
			// The body is built at its texture size, then its v() and w() are doubled.
			scaleSprite(bodyFrames[i], 2);
			SceneManager.getInstance().flowers.fairyLayer.c(bodyFrames[i]);
		}

		spawnX = 267;
		spawnY = 311;
		// Frame pair 0 spawns at x 267/400 and every other pair at 269/402. In both cases the
		// right wing sits 133 units to the right.
		leftWingFrames[0] = new org.andengine.c.d.e(spawnX, spawnY, (org.andengine.opengl.c.c.b) gameData.textureRegions.get(11), pVertexBufferObjectManager);
		SceneManager.getInstance().flowers.fairyLayer.c(leftWingFrames[0]);
		spawnX = 400;
		spawnY = 311;
		rightWingFrames[0] = new org.andengine.c.d.e(spawnX, spawnY, (org.andengine.opengl.c.c.b) gameData.textureRegions.get(11), pVertexBufferObjectManager);
		SceneManager.getInstance().flowers.fairyLayer.c(rightWingFrames[0]);

		spawnX = 269;
		spawnY = 311;
		leftWingFrames[1] = new org.andengine.c.d.e(spawnX, spawnY, (org.andengine.opengl.c.c.b) gameData.textureRegions.get(12), pVertexBufferObjectManager);
		SceneManager.getInstance().flowers.fairyLayer.c(leftWingFrames[1]);
		spawnX = 402;
		spawnY = 311;
		rightWingFrames[1] = new org.andengine.c.d.e(spawnX, spawnY, (org.andengine.opengl.c.c.b) gameData.textureRegions.get(12), pVertexBufferObjectManager);
		SceneManager.getInstance().flowers.fairyLayer.c(rightWingFrames[1]);

		spawnX = 269;
		spawnY = 311;
		leftWingFrames[2] = new org.andengine.c.d.e(spawnX, spawnY, (org.andengine.opengl.c.c.b) gameData.textureRegions.get(32), pVertexBufferObjectManager);
		SceneManager.getInstance().flowers.fairyLayer.c(leftWingFrames[2]);
		spawnX = 402;
		spawnY = 311;
		rightWingFrames[2] = new org.andengine.c.d.e(spawnX, spawnY, (org.andengine.opengl.c.c.b) gameData.textureRegions.get(32), pVertexBufferObjectManager);
		SceneManager.getInstance().flowers.fairyLayer.c(rightWingFrames[2]);

		spawnX = 269;
		spawnY = 311;
		leftWingFrames[3] = new org.andengine.c.d.e(spawnX, spawnY, (org.andengine.opengl.c.c.b) gameData.textureRegions.get(31), pVertexBufferObjectManager);
		SceneManager.getInstance().flowers.fairyLayer.c(leftWingFrames[3]);
		spawnX = 402;
		spawnY = 311;
		rightWingFrames[3] = new org.andengine.c.d.e(spawnX, spawnY, (org.andengine.opengl.c.c.b) gameData.textureRegions.get(31), pVertexBufferObjectManager);
		SceneManager.getInstance().flowers.fairyLayer.c(rightWingFrames[3]);

		spawnX = 269;
		spawnY = 311;
		// Pairs 4, 6 and 7 take their regions from spriteRegions (8, 9, 10); the other pairs use
		// textureRegions.
		leftWingFrames[4] = new org.andengine.c.d.e(spawnX, spawnY, (org.andengine.opengl.c.c.b) gameData.spriteRegions.get(8), pVertexBufferObjectManager);
		SceneManager.getInstance().flowers.fairyLayer.c(leftWingFrames[4]);
		spawnX = 402;
		spawnY = 311;
		rightWingFrames[4] = new org.andengine.c.d.e(spawnX, spawnY, (org.andengine.opengl.c.c.b) gameData.spriteRegions.get(8), pVertexBufferObjectManager);
		SceneManager.getInstance().flowers.fairyLayer.c(rightWingFrames[4]);

		spawnX = 269;
		spawnY = 311;
		leftWingFrames[5] = new org.andengine.c.d.e(spawnX, spawnY, (org.andengine.opengl.c.c.b) gameData.textureRegions.get(33), pVertexBufferObjectManager);
		SceneManager.getInstance().flowers.fairyLayer.c(leftWingFrames[5]);
		spawnX = 402;
		spawnY = 311;
		rightWingFrames[5] = new org.andengine.c.d.e(spawnX, spawnY, (org.andengine.opengl.c.c.b) gameData.textureRegions.get(33), pVertexBufferObjectManager);
		SceneManager.getInstance().flowers.fairyLayer.c(rightWingFrames[5]);

		spawnX = 269;
		spawnY = 311;
		leftWingFrames[6] = new org.andengine.c.d.e(spawnX, spawnY, (org.andengine.opengl.c.c.b) gameData.spriteRegions.get(9), pVertexBufferObjectManager);
		SceneManager.getInstance().flowers.fairyLayer.c(leftWingFrames[6]);
		spawnX = 402;
		spawnY = 311;
		rightWingFrames[6] = new org.andengine.c.d.e(spawnX, spawnY, (org.andengine.opengl.c.c.b) gameData.spriteRegions.get(9), pVertexBufferObjectManager);
		SceneManager.getInstance().flowers.fairyLayer.c(rightWingFrames[6]);

		spawnX = 269;
		spawnY = 311;
		leftWingFrames[7] = new org.andengine.c.d.e(spawnX, spawnY, (org.andengine.opengl.c.c.b) gameData.spriteRegions.get(10), pVertexBufferObjectManager);
		SceneManager.getInstance().flowers.fairyLayer.c(leftWingFrames[7]);
		spawnX = 402;
		spawnY = 311;
		rightWingFrames[7] = new org.andengine.c.d.e(spawnX, spawnY, (org.andengine.opengl.c.c.b) gameData.spriteRegions.get(10), pVertexBufferObjectManager);
		SceneManager.getInstance().flowers.fairyLayer.c(rightWingFrames[7]);

		spawnX = 251;
		spawnY = 304;
		headSprite = new org.andengine.c.d.e(spawnX, spawnY, (org.andengine.opengl.c.c.b) gameData.textureRegions.get(13), pVertexBufferObjectManager);
		SceneManager.getInstance().flowers.fairyLayer.c(headSprite);

		spawnX = 249;
		spawnY = 302;
		shadowSprite = new org.andengine.c.d.e(spawnX, spawnY, (org.andengine.opengl.c.c.b) gameData.textureRegions.get(14), pVertexBufferObjectManager);
		// Shadow, glow and flash start with a(false); update and updateVisibility later decide
		// each frame whether a(true) is called on them.
		shadowSprite.a(false);
		scaleSprite(shadowSprite, 2);
		SceneManager.getInstance().flowers.fairyLayer.c(shadowSprite);

		spawnX = 240;
		spawnY = 288;
		glowSprite = new org.andengine.c.d.e(spawnX, spawnY, (org.andengine.opengl.c.c.b) gameData.textureRegions.get(15), pVertexBufferObjectManager);
		glowSprite.a(false);
		SceneManager.getInstance().flowers.fairyLayer.c(glowSprite);
		
		spawnY = 392;
		spawnX = 263;
		   this.flashSprite = new org.andengine.c.d.e(spawnX, spawnY, (org.andengine.opengl.c.c.b) this.gameData.textureRegions.get(40), pVertexBufferObjectManager);
		   this.flashSprite.a(false);
		   SceneManager.getInstance().flowers.fairyLayer.c(this.flashSprite);

		spawnX = 254;
		spawnY = 298;
		sparkleSprite = new org.andengine.c.d.e(spawnX, spawnY, (org.andengine.opengl.c.c.b) gameData.textureRegions.get(30), pVertexBufferObjectManager);
		// The sparkle is the only sprite added to itemLayer rather than fairyLayer.
		SceneManager.getInstance().flowers.itemLayer.c(sparkleSprite);

		// Home is taken from frame 0's i() and j() and is never reassigned, so every later
		// moveTowards step is measured from here.
		startX = leftWingFrames[0].i();
		startY = leftWingFrames[0].j();

		targetX = startX;
		targetY = startY;
		wingStartX = rightWingFrames[0].i();
		wingStartY = rightWingFrames[0].j();
		wingHomeX = wingStartX;
		wingHomeY = wingStartY;
		
		attackRange = 81;
		// These sizes come from left frame 0 alone; fairyWidth and fairyHeight are static, so
		// every instance shares them.
		halfHeight = leftWingFrames[0].w() * 0.5F;
		fairyWidth = leftWingFrames[0].v();
		fairyHeight = leftWingFrames[0].w();
		
		baseWidth = fairyWidth;
		baseHeight = fairyHeight;
		// Built last, after both frame-0 wings exist; captureWingPositions reads it only in state
		// 6.
		wingMotion = new Orbiter(SceneManager.getInstance().flowers.fairyLayer, leftWingFrames[0], rightWingFrames[0]);
	}
	
	
	
	/**
	 * Reads v() and w(), multiplies each by factor, and passes the results to e() and f().
	 */
	private void scaleSprite(org.andengine.c.d.e sprite, float factor) {
		float oldWidth=sprite.v();
		float oldHeight=sprite.w();
		sprite.e( oldWidth * factor );
		sprite.f( oldHeight * factor );
	}

	/**
	 * In landscape, targets are shifted by (160,-160) in moveTowards.
	 */
	public void updateOffsets() {

		// Must run before moveTowards for the landscape shift to apply; in portrait the offsets
		// are 0 even if it is never called.
		if (gameData.landscape == false) {
			offsetX = 0;
			offsetY = 0;
		}

		if (gameData.landscape == true) {
			offsetX = 160;
			offsetY = -160;
		}

	}

}
