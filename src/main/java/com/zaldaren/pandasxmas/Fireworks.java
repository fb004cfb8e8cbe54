/*
 * Builds and registers a one-off burst of 40 particles at a given point, each with the same
 * motion, size and spin settings and a sprite picked by a color index. Drawing and updating are
 * passed straight to ParticleExplosion, and the effect joins the game loop by being added to the
 * current level's object list.
 */
package com.zaldaren.pandasxmas;

import android.graphics.Canvas;
import android.graphics.Paint;

public class Fireworks extends ParticleExplosion {

    public Fireworks(){	    	
    }
    
    @Override
    public void draw(Canvas canvas, Paint paint) {
		super.draw(canvas, paint);
    }
    
	@Override
    public void update(long dt){
		super.update(dt);
    }
	
	/**
	 * Does nothing if ParticleSystem.allocateParticles returns null, so the effect is neither
	 * configured nor added to the level.
	 */
	public static void createParticleExplosion(int x, int y, int color){
    	
		Fireworks pEffect = new Fireworks();
	    	pEffect.count = 40;
	    	
	    pEffect.mParticles = ParticleSystem.allocateParticles(pEffect.count);
	    	
	    if(pEffect.mParticles != null){	    	
	    	pEffect.emmiterPosition.set(x, y);
	    	pEffect.objAngle = 0;

	        for(int i=0; i<pEffect.count; i++){
	        	pEffect.mParticles[i].setOffset(pEffect.emmiterPosition);
	    		pEffect.mParticles[i].setSpread();
	    		pEffect.mParticles[i].setDirection();
	    		pEffect.mParticles[i].setGravity(.3f, .3f);
	    		pEffect.mParticles[i].setSpeed(4f, 5f);
	    		pEffect.mParticles[i].setRotation(0, 359);
	    		pEffect.mParticles[i].setSize(.5f,1.3f);
	    		pEffect.mParticles[i].setScaleSpeed(.03f, .06f);
	    		
	            // Colors 0 to 4 pick a single entry of Textures.fireworks and 5 passes the whole
	            // array; any other value leaves setSprite uncalled for the particle.
	            switch(color){
	                case 0:
	                	pEffect.mParticles[i].setSprite(Textures.fireworks[0]);
	                    break;
	                case 1:
	                	pEffect.mParticles[i].setSprite(Textures.fireworks[1]);
	                    break;
	                case 2:
	                	pEffect.mParticles[i].setSprite(Textures.fireworks[2]);
	                    break;
	                case 3:
	                	pEffect.mParticles[i].setSprite(Textures.fireworks[3]);
	                    break;               
	                case 4:
	                	pEffect.mParticles[i].setSprite(Textures.fireworks[4]);
	                    break;   
	                case 5:
	                	pEffect.mParticles[i].setSprite(Textures.fireworks);
	                    break;              
	            }

	            pEffect.mParticles[i].setSpin(-2, 2);
	            pEffect.mParticles[i].setRadialAcceleration(-.5f, .5f);
	            pEffect.mParticles[i].setRotatable(false);
	
	        }
	    	
	        // lifetime and time are set only after every particle is configured, with time
	        // restarted at 0, before the effect is handed to the level.
	        pEffect.lifetime = 3000 ;
	        pEffect.time = 0;
	        
	       	Box2d.level.gameObjects.add(pEffect);
	       	
	    }

	}
}
