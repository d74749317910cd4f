/*
 * Spawns dandelion seeds along a vertical line at minX, blows them toward larger x, and expires
 * them past maxX. A custom modifier adds a decaying scatter speed to each seed's position on every
 * update. touch gives every live seed a scatter speed based on its distance from the touch point,
 * stronger when closer, clamped to ±3, and ten times weaker along y.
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

public class ParticleDandelions extends BatchedSpriteParticleSystem {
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
	public ParticleDandelions(float smallSide,float minX, float maxX, float maxY,
			ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		// The emitter is 1 px wide at minX, centred at maxY/2 and maxY tall, so seeds appear
		// anywhere from 0 to maxY; at most 60 are alive, spawned at 0.5–0.7 per second.
		super(new RectangleParticleEmitter(minX, maxY / 2f, 1, maxY),
				0.5f, 0.7f, 60, pTextureRegion,
				pVertexBufferObjectManager);
		// Scales are set against a 700 px smaller side; 350 px gives 0.075–0.2.
		float koef = smallSide/700f;
		// x speed of 30..60 with only ±3 in y makes seeds travel mostly sideways.
		this.addParticleInitializer(new VelocityParticleInitializer<UncoloredSprite>(30,
				60, -3, 3));
		// Spins up to 7200 degrees over the first 100 seconds of each seed's life.
		this.addParticleModifier(new RotationParticleModifier<UncoloredSprite>(0, 100, 0,
				7200));
		
		this.addParticleInitializer(new ScaleParticleInitializer<UncoloredSprite>(
				0.15f*koef, 0.4f*koef));
		
		IParticleModifier<UncoloredSprite> customParticleModifier = new IParticleModifier<UncoloredSprite>() {
			@Override
			public void onInitializeParticle(final Particle<UncoloredSprite> pParticle) {
			}
			@Override
			public void onUpdateParticle(final Particle<UncoloredSprite> pParticle) {
				final UncoloredSprite particle = pParticle.getEntity();
				float x = particle.getX();
				float y = particle.getY();

				// The seed is expired once its scaled width lies wholly beyond maxX.
				if(x > maxX + particle.getWidth() * particle.getScaleX()) {
					pParticle.setExpired(true);
				} else {					
					// Scatter speed is applied, then decays by 0.02 per update and snaps to 0
					// within ±0.02; a speed of 3 lasts about 150 updates.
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
	 * Speed magnitude is 1 / (distance × 0.001). A seed 1000 px away gets 1 in x and 0.1 in y. The
	 * x sign follows particle x minus touch x; the y sign follows touch y minus particle y.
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
