/* Stand-in for AndEngine, which no registry serves: gives a particle a random velocity, in px per second, in a range on each axis. */
package org.andengine.entity.particle.initializer;

import org.andengine.entity.Entity;
import org.andengine.entity.particle.Particle;

public class VelocityParticleInitializer<T extends Entity> implements IParticleInitializer<T> {
	private final float mMinVelocityX, mMaxVelocityX, mMinVelocityY, mMaxVelocityY;

	public VelocityParticleInitializer(float pMinVelocityX, float pMaxVelocityX, float pMinVelocityY, float pMaxVelocityY) {
		mMinVelocityX = pMinVelocityX;
		mMaxVelocityX = pMaxVelocityX;
		mMinVelocityY = pMinVelocityY;
		mMaxVelocityY = pMaxVelocityY;
	}

	@Override
	public void onInitializeParticle(Particle<T> pParticle) {
		pParticle.setVelocity(mMinVelocityX + (float) Math.random() * (mMaxVelocityX - mMinVelocityX),
				mMinVelocityY + (float) Math.random() * (mMaxVelocityY - mMinVelocityY));
	}
}
