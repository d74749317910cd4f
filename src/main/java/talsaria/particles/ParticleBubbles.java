/*
 * Emits bubbles from a strip just below the visible area, lets them float toward larger y and
 * expires them past maxY. A custom modifier applies a per-particle scatter speed on top of the
 * normal motion and decays it toward zero each update. touch sets that scatter speed for every
 * live particle, with strength inversely proportional to distance from the touch point and clamped
 * to ±3.
 */
package talsaria.particles;

import org.andengine.entity.particle.BatchedSpriteParticleSystem;
import org.andengine.entity.particle.Particle;
import org.andengine.entity.particle.emitter.RectangleParticleEmitter;
import org.andengine.entity.particle.initializer.ScaleParticleInitializer;
import org.andengine.entity.particle.initializer.VelocityParticleInitializer;
import org.andengine.entity.particle.modifier.IParticleModifier;
import org.andengine.entity.particle.modifier.RotationParticleModifier;
import org.andengine.entity.sprite.UncoloredSprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class ParticleBubbles extends BatchedSpriteParticleSystem {
	private final float POWER_KOEF = 0.001f;// how much power particle gets
											// when user touch screen. Higher
											// value - lower power
	private final float MAX_SCATTER_SPEED = 3;// maximum speed of particle
												// during scattering
	private final float MIN_SCATTER_SPEED = -3;// minimum speed of particle
												// during scattering
	private final float SCATER_SPEED_ATENUATION = 0.02f;// particle slow down
														// after scatering at
														// this amount every
														// itteration
	public ParticleBubbles(float smallSide,float minX, float maxX, float maxY,
			ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		// The emitter rectangle is centred between minX and maxX at y = -100 and is 50 tall;
		// particles spawn at 0.5–0.7 per second, with at most 30 alive.
		super(new RectangleParticleEmitter((maxX-minX)/2f+minX, -100f, maxX-minX, 50),
				0.5f, 0.7f, 30, pTextureRegion,
				pVertexBufferObjectManager);
		// Sizes are relative to a 700 px small side, e.g. 1400 px gives scales 0.3–0.8.
		float koef = smallSide/700f;
		// x velocity is -5..5 and y velocity is 15..25, so bubbles rise slowly with slight
		// sideways drift.
		this.addParticleInitializer(new VelocityParticleInitializer<UncoloredSprite>(-5,
				5, 15, 25));
		this.addParticleInitializer(new ScaleParticleInitializer<UncoloredSprite>(
				0.15f*koef, 0.4f*koef));		
		
		// Rotates from 0 to 1800 degrees over a particle's first 100 seconds.
		this.addParticleModifier(new RotationParticleModifier<UncoloredSprite>(0, 100, 0,
				1800));
		
		IParticleModifier<UncoloredSprite> customParticleModifier = new IParticleModifier<UncoloredSprite>() {
			@Override
			public void onInitializeParticle(final Particle<UncoloredSprite> pParticle) {
			}
			@Override
			public void onUpdateParticle(final Particle<UncoloredSprite> pParticle) {
				final UncoloredSprite particle = pParticle.getEntity();
				float x = particle.getX();
				float y = particle.getY();

				// Expires a particle only once its scaled height has fully passed maxY.
				if(y > maxY + particle.getHeight() * particle.getScaleY()) {
					pParticle.setExpired(true);
				} else {
					
					// Each step adds the speed, moves it 0.02 toward zero, and snaps it to 0
					// inside ±0.02, e.g. 0.05 → 0.03 → 0.01 → 0, so it never overshoots zero.
					if (pParticle.scater_speed_x!=0){
						x+=pParticle.scater_speed_x;
						if (pParticle.scater_speed_x>0) pParticle.scater_speed_x-=SCATER_SPEED_ATENUATION;
						if (pParticle.scater_speed_x<0) pParticle.scater_speed_x+=SCATER_SPEED_ATENUATION;
						if (pParticle.scater_speed_x<SCATER_SPEED_ATENUATION && pParticle.scater_speed_x>-SCATER_SPEED_ATENUATION) pParticle.scater_speed_x = 0;
					}
					if (pParticle.scater_speed_y!=0){
						y+=pParticle.scater_speed_y;
						if (pParticle.scater_speed_y>0) pParticle.scater_speed_y-=SCATER_SPEED_ATENUATION;
						if (pParticle.scater_speed_y<0) pParticle.scater_speed_y+=SCATER_SPEED_ATENUATION;
						if (pParticle.scater_speed_y<SCATER_SPEED_ATENUATION && pParticle.scater_speed_y>-SCATER_SPEED_ATENUATION) pParticle.scater_speed_y = 0;	
					}
					particle.setPosition(x, y);
				}
			}
		};
		
		this.addParticleModifier(customParticleModifier);
		

	}

	/**
	 * power is 1000 / distance, e.g. 500 px gives 2 and 200 px gives 5, which clamps to 3. At
	 * distance 0, power is +Infinity with positive sign and clamps to 3. The y sign comes from
	 * touch y minus particle y, the reverse order of the x difference, and y is cut to a tenth
	 * before clamping.
	 */
	public void touch(float x, float y) {
		Particle<UncoloredSprite>[] particles = mParticles;
		float xdiff;
		float ydiff;
		float power;
		for (int i = mParticlesAlive - 1; i >= 0; i--) {
				xdiff = (particles[i].getEntity().getX()-x);
				ydiff = (y - particles[i].getEntity().getY());
				power = 1f/((float)Math.sqrt(xdiff*xdiff+ydiff*ydiff)*POWER_KOEF);
				
				if (xdiff<0) particles[i].scater_speed_x = -1f*power;
				else particles[i].scater_speed_x = power;
				if (ydiff<0) particles[i].scater_speed_y = -1f*power;
				else particles[i].scater_speed_y = power;
				particles[i].scater_speed_y/=10f;// weaker push along Y
				
				if (particles[i].scater_speed_x>MAX_SCATTER_SPEED) particles[i].scater_speed_x = MAX_SCATTER_SPEED;
				if (particles[i].scater_speed_y>MAX_SCATTER_SPEED) particles[i].scater_speed_y = MAX_SCATTER_SPEED;
				if (particles[i].scater_speed_x < MIN_SCATTER_SPEED) particles[i].scater_speed_x = MIN_SCATTER_SPEED;
				if (particles[i].scater_speed_y < MIN_SCATTER_SPEED) particles[i].scater_speed_y = MIN_SCATTER_SPEED;
		}
	}
	
	

}
