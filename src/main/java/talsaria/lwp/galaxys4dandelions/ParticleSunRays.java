package talsaria.lwp.galaxys4dandelions;

import talsaria.utils.Utils;

import org.andengine.entity.particle.BatchedSpriteParticleSystem;
import org.andengine.entity.particle.Particle;
import org.andengine.entity.particle.emitter.RectangleParticleEmitter;
import org.andengine.entity.particle.modifier.IParticleModifier;
import org.andengine.entity.sprite.UncoloredSprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Sun rays that fan out downward from the top edge of the screen. Each ray fades in and out, then
 * expires.
 */
public class ParticleSunRays extends BatchedSpriteParticleSystem {
	private final float LIFE_TIME = 8f;// seconds a ray lives
	private final float MAX_ANGLE = 50f;// degrees a ray may lean from straight down
	private final float MAX_ALPHA = 0.6f;

	public ParticleSunRays(float screenWidth, float screenHeight,
			ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		// Rays start along the top edge. Emits 0.3 to 0.5 per second, with at most 4 alive.
		super(new RectangleParticleEmitter(screenWidth / 2f, screenHeight, screenWidth, 1),
				0.3f, 0.5f, 4, pTextureRegion,
				pVertexBufferObjectManager);
		// A ray as long as the screen's diagonal crosses the screen at any angle.
		final float length = (float)Math.sqrt(screenWidth*screenWidth + screenHeight*screenHeight);

		IParticleModifier<UncoloredSprite> rayModifier = new IParticleModifier<UncoloredSprite>() {
			@Override
			public void onInitializeParticle(final Particle<UncoloredSprite> pParticle) {
				final UncoloredSprite ray = pParticle.getEntity();
				// The horizontal ray is turned to point down, leaning by angle. Its top end stays at
				// the spawn point, so its centre lies half a length further along.
				float angle = Utils.RandomFromToF(-MAX_ANGLE, MAX_ANGLE);
				double radians = Math.toRadians(angle);
				ray.setScale(length / ray.getWidth(), Utils.RandomFromToF(2f, 6f));
				ray.setRotation(90 - angle);
				ray.setPosition(ray.getX() + length / 2 * (float)Math.sin(radians),
						ray.getY() - length / 2 * (float)Math.cos(radians));
				ray.setAlpha(0);
			}
			@Override
			public void onUpdateParticle(final Particle<UncoloredSprite> pParticle) {
				float lifeTime = pParticle.getLifeTime();
				if(lifeTime >= LIFE_TIME) {
					pParticle.setExpired(true);
				} else {
					pParticle.getEntity().setAlpha(MAX_ALPHA * (float)Math.sin(Math.PI * lifeTime / LIFE_TIME));
				}
			}
		};

		this.addParticleModifier(rayModifier);
	}
}
