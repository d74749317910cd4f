package talsaria.particles;

import org.andengine.entity.particle.BatchedSpriteParticleSystem;
import org.andengine.entity.particle.Particle;
import org.andengine.entity.particle.emitter.RectangleParticleEmitter;
import org.andengine.entity.particle.initializer.ScaleParticleInitializer;
import org.andengine.entity.particle.initializer.VelocityParticleInitializer;
import org.andengine.entity.particle.modifier.IParticleModifier;
import org.andengine.entity.sprite.UncoloredSprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Shine that bursts out of a touch. It spawns nothing by itself: touch() spawns a burst, whose
 * particles fly apart, fade and expire.
 */
public class ParticleShine extends BatchedSpriteParticleSystem {
	private final int BURST = 10;// particles per touch
	private final float LIFE_TIME = 1.5f;// seconds until a shine particle expires

	public ParticleShine(float smallSide,
			ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		// Rates of 0 spawn nothing until a touch. At most 50 alive.
		super(new RectangleParticleEmitter(0, 0, 1, 1),
				0, 0, 50, pTextureRegion,
				pVertexBufferObjectManager);
		// Sizes and speeds are relative to a 700 px smaller side.
		float koef = smallSide/700f;
		this.addParticleInitializer(new VelocityParticleInitializer<UncoloredSprite>(-100*koef,
				100*koef, -100*koef, 100*koef));
		this.addParticleInitializer(new ScaleParticleInitializer<UncoloredSprite>(
				0.5f*koef, 1.5f*koef));

		// Fades from full to nothing over its life, then expires.
		IParticleModifier<UncoloredSprite> fadeModifier = new IParticleModifier<UncoloredSprite>() {
			@Override
			public void onInitializeParticle(final Particle<UncoloredSprite> pParticle) {
			}
			@Override
			public void onUpdateParticle(final Particle<UncoloredSprite> pParticle) {
				float lifeTime = pParticle.getLifeTime();
				if(lifeTime >= LIFE_TIME) {
					pParticle.setExpired(true);
				} else {
					pParticle.getEntity().setAlpha(1 - lifeTime / LIFE_TIME);
				}
			}
		};

		this.addParticleModifier(fadeModifier);
	}

	/** Spawns a burst at x, y, in scene coordinates. */
	public void touch(float x, float y) {
		mParticleEmitter.setCenter(x, y);
		for (int i = 0; i < BURST; i++) {
			spawnParticle();
		}
	}
}
