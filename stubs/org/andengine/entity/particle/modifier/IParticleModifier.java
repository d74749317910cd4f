/* Stand-in for AndEngine, which no registry serves: sets up a particle when it spawns and changes it on every update. */
package org.andengine.entity.particle.modifier;

import org.andengine.entity.Entity;
import org.andengine.entity.particle.Particle;
import org.andengine.entity.particle.initializer.IParticleInitializer;

public interface IParticleModifier<T extends Entity> extends IParticleInitializer<T> {
	void onUpdateParticle(Particle<T> pParticle);
}
