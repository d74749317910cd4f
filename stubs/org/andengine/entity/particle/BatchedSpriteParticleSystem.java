/* Stand-in for AndEngine, which no registry serves: spawns sprite particles at random points of its emitter, at a random rate between its two rates and up to its maximum, and runs its initializers and modifiers on them. */
package org.andengine.entity.particle;

import java.util.ArrayList;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.entity.particle.emitter.RectangleParticleEmitter;
import org.andengine.entity.particle.initializer.IParticleInitializer;
import org.andengine.entity.particle.modifier.IParticleModifier;
import org.andengine.entity.sprite.UncoloredSprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class BatchedSpriteParticleSystem extends Entity {
	protected final RectangleParticleEmitter mParticleEmitter;
	private final float mRateMinimum, mRateMaximum;
	private final ITextureRegion mTextureRegion;
	private final VertexBufferObjectManager mVertexBufferObjectManager;
	private final ArrayList<IParticleInitializer<UncoloredSprite>> mParticleInitializers = new ArrayList<IParticleInitializer<UncoloredSprite>>();
	private final ArrayList<IParticleModifier<UncoloredSprite>> mParticleModifiers = new ArrayList<IParticleModifier<UncoloredSprite>>();
	private float mParticlesDueToSpawn;
	/** The first mParticlesAlive are alive. */
	public final Particle<UncoloredSprite>[] mParticles;
	/**
	 * Public in this stub, whereas AndEngine's particle system keeps these fields protected.
	 */
	public int mParticlesAlive;

	@SuppressWarnings("unchecked")
	public BatchedSpriteParticleSystem(RectangleParticleEmitter pParticleEmitter, float pRateMinimum, float pRateMaximum, int pParticlesMaximum, ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
		mParticleEmitter = pParticleEmitter;
		mRateMinimum = pRateMinimum;
		mRateMaximum = pRateMaximum;
		mTextureRegion = pTextureRegion;
		mVertexBufferObjectManager = pVertexBufferObjectManager;
		mParticles = new Particle[pParticlesMaximum];
	}

	public void addParticleInitializer(IParticleInitializer<UncoloredSprite> pParticleInitializer) {
		mParticleInitializers.add(pParticleInitializer);
	}

	public void addParticleModifier(IParticleModifier<UncoloredSprite> pParticleModifier) {
		mParticleModifiers.add(pParticleModifier);
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		for(int i = mParticlesAlive - 1; i >= 0; i--) {
			Particle<UncoloredSprite> particle = mParticles[i];
			particle.onUpdate(pSecondsElapsed);
			for(IParticleModifier<UncoloredSprite> modifier : mParticleModifiers) {
				modifier.onUpdateParticle(particle);
			}
			if(particle.isExpired()) {
				mParticlesAlive--;
				mParticles[i] = mParticles[mParticlesAlive];
				mParticles[mParticlesAlive] = particle;
			}
		}
		float rate = mRateMinimum + (float) Math.random() * (mRateMaximum - mRateMinimum);
		for(mParticlesDueToSpawn += rate * pSecondsElapsed; mParticlesDueToSpawn >= 1; mParticlesDueToSpawn--) {
			spawnParticle();
		}
	}

	/** Spawns one particle at a random point of the emitter, unless the maximum is alive. */
	protected void spawnParticle() {
		if(mParticlesAlive == mParticles.length) {
			return;
		}
		if(mParticles[mParticlesAlive] == null) {
			mParticles[mParticlesAlive] = new Particle<UncoloredSprite>(new UncoloredSprite(0, 0, mTextureRegion, mVertexBufferObjectManager));
		}
		Particle<UncoloredSprite> particle = mParticles[mParticlesAlive++];
		float[] position = mParticleEmitter.getPositionOffset();
		particle.reset(position[0], position[1]);
		for(IParticleInitializer<UncoloredSprite> initializer : mParticleInitializers) {
			initializer.onInitializeParticle(particle);
		}
		for(IParticleModifier<UncoloredSprite> modifier : mParticleModifiers) {
			modifier.onInitializeParticle(particle);
		}
	}

	@Override
	protected void draw(GLState pGLState, Camera pCamera) {
		// AndEngine draws all live particles through one sprite batch; this stub calls onDraw on
		// each particle's sprite instead, which makes one draw call per particle.
		for(int i = 0; i < mParticlesAlive; i++) {
			mParticles[i].getEntity().onDraw(pGLState, pCamera);
		}
	}
}
