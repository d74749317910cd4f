/* Stand-in for AndEngine, which no registry serves: turns a particle from one rotation to another between two points of its life time. */
package org.andengine.entity.particle.modifier;

import org.andengine.entity.Entity;
import org.andengine.entity.particle.Particle;

public class RotationParticleModifier<T extends Entity> implements IParticleModifier<T> {
	private final float mFromTime, mToTime, mFromRotation, mToRotation;

	public RotationParticleModifier(float pFromTime, float pToTime, float pFromRotation, float pToRotation) {
		mFromTime = pFromTime;
		mToTime = pToTime;
		mFromRotation = pFromRotation;
		mToRotation = pToRotation;
	}

	@Override
	public void onInitializeParticle(Particle<T> pParticle) {
		pParticle.getEntity().setRotation(mFromRotation);
	}

	@Override
	public void onUpdateParticle(Particle<T> pParticle) {
		float time = pParticle.getLifeTime();
		if(time >= mFromTime && time < mToTime) {
			pParticle.getEntity().setRotation(mFromRotation + (mToRotation - mFromRotation) * (time - mFromTime) / (mToTime - mFromTime));
		}
	}
}
