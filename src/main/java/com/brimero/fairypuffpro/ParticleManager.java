/*
 * Runs eight drifting, spinning sprites on state.backLayer that are shown and moved only while
 * state.backgroundElements equals state.rainElements. create gives each particle a random size,
 * speed, spin and start position. update moves each one left and down in steps scaled by
 * LiveWallpaper.zoomFactor and passes it to wrapParticle, which brings it back above the screen
 * after a short random wait once it leaves. refreshVisibility must follow create, since it calls
 * into every slot.
 */
package com.brimero.fairypuffpro;

import java.util.Random;

public class ParticleManager {
	private GameSettings state = GameSettings.getInstance();
	private RandomHelper spriteFactory = RandomHelper.getInstance();
	private Random rnd = new Random();
	
	//the array of particles (8 in total)
	public Particle[] particles = new Particle[8]; 
	   	
	private float sparkleTimer;	
    
  //====================================================
	// PRIVATE METHODS
	//====================================================
		  
	private Particle wrapParticle(Particle particle){
		 // The left test reduces to x < 0. While the particle is out of bounds, timer adds each
		 // tick's seconds.
		 if ((particle.x - particle.halfWidth < (-particle.halfWidth)) || (particle.y - particle.halfHeight > state.screenHeight)) {
			 particle.timer += LiveWallpaper.zoomFactor;
	     }  
		
        // Once timer passes frame (2 to 6 s), the particle restarts at a random x from 300 to
        // screenWidth + 299 with y = -w(), and gets a new speed and wait.
        if (particle.timer > particle.frame) {
        	particle.x = rnd.nextInt(state.screenWidth)+300;
			particle.y = -particle.sprite.w();
			particle.speed = (rnd.nextInt(10) * 0.1f) + 0.2f;
			particle.frame = rnd.nextInt(5)+2;
			particle.timer = 0.0f;
		}
		
		return particle;
	}
	
	private void scaleSprite(org.andengine.c.d.e sprite, float scale) {	 
	    sprite.e(sprite.v() * scale);
	    sprite.f(sprite.w() * scale);
	}

	
	//====================================================
	// PUBLIC METHODS
	//====================================================
    public void refreshVisibility(){
    	
	//hide all particles
	for (int i=0; i < particles.length; i++) {
		particles[i].sprite.a(false);
	}
	
	// Uses the same test as update, so in any other background mode the particles stay hidden and
	// do not move.
	if (state.backgroundElements == state.rainElements){
		//make the particles visible again
		for (int i=0; i < particles.length; i++) {
			particles[i].sprite.a(true);
		}
	}
	
    }
	
	//create the particles
	public void create(org.andengine.opengl.d.e vertexBufferObjectManager){
		sparkleTimer = (float)(LiveWallpaper.screenWidth * 0.25);
		
		for (int i=0; i < particles.length; i++) {
			particles[i] = new Particle(this);
			particles[i].x = rnd.nextInt(state.screenWidth);
			particles[i].y = rnd.nextInt(state.screenHeight);
			// scale falls in [1.0, 1.2), speed in 0.2 to 1.1, spin in [40, 80) and frame in 2 to
			// 6.
			particles[i].scale = (rnd.nextFloat() + 5.0f) / 5.0f;
			particles[i].frame = rnd.nextInt(5)+2;
			particles[i].speed = (rnd.nextInt(10) * 0.1f) + 0.2f;;
			particles[i].spin = (1+rnd.nextFloat())*40f;
			particles[i].angle = rnd.nextInt(360);
			// nextInt(2)+1 gives 1 or 2, and 2 is turned into -1, so each particle spins one of
			// two ways.
			particles[i].direction = rnd.nextInt(2)+1;
			if (particles[i].direction == 2) {
				particles[i].direction = -1;
	
			}
			 
			particles[i].sprite = new org.andengine.c.d.e(particles[i].x , particles[i].y, (org.andengine.opengl.c.c.b) state.spriteRegions.get(14), vertexBufferObjectManager);
				    	
			this.scaleSprite(particles[i].sprite, particles[i].scale);
			particles[i].halfWidth = particles[i].sprite.v();
			particles[i].halfHeight = particles[i].sprite.w();
	
			state.backLayer.c(particles[i].sprite);
			
		  
		}
		
		
	}
		
	//move the particles down and to the left while they spin
	public void update(){
		
	if (state.backgroundElements == state.rainElements){
		for (int i=0; i < particles.length; i++) {

			// Example: scale 1.1, speed 0.5 and a 0.04 s tick move x by -4.4 and y by 8.8; spin 50
			// with direction -1 changes angle by -2.
			particles[i].x -= particles[i].speed * particles[i].scale * 200 * LiveWallpaper.zoomFactor;
		particles[i].y += 200 * particles[i].scale * LiveWallpaper.zoomFactor; 
			particles[i].angle = particles[i].angle + particles[i].direction * particles[i].spin * LiveWallpaper.zoomFactor;
			    
			particles[i].sprite.a_(particles[i].x, particles[i].y);
			particles[i].sprite.b(particles[i].angle);
			// wrapParticle returns the same object, so the slot keeps its particle.
			particles[i] = this.wrapParticle(particles[i]);
		}
		
	}	
	
  }
  
 
}
