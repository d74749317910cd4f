/* Stand-in for AndEngine, which no registry serves: one particle: its sprite, velocity, life time, expiry and scatter speed. */
package org.andengine.entity.particle;

import org.andengine.entity.Entity;

public class Particle<T extends Entity> {
	/** Push from a touch, used and decayed by the wallpaper's own modifiers. */
	public float scater_speed_x, scater_speed_y;
	private final T mEntity;
	private float mLifeTime, mVelocityX, mVelocityY;
	private boolean mExpired;

	Particle(T pEntity) {
		mEntity = pEntity;
	}

	public T getEntity() {
		return mEntity;
	}

	/** Seconds since the particle spawned. */
	public float getLifeTime() {
		return mLifeTime;
	}

	public boolean isExpired() {
		return mExpired;
	}

	public void setExpired(boolean pExpired) {
		mExpired = pExpired;
	}

	public void setVelocity(float pVelocityX, float pVelocityY) {
		mVelocityX = pVelocityX;
		mVelocityY = pVelocityY;
	}

	void reset(float pX, float pY) {
		mEntity.setPosition(pX, pY);
		mEntity.setScale(1);
		mEntity.setRotation(0);
		mEntity.setAlpha(1);
		mLifeTime = 0;
		mExpired = false;
		setVelocity(0, 0);
		scater_speed_x = 0;
		scater_speed_y = 0;
	}

	void onUpdate(float pSecondsElapsed) {
		mLifeTime += pSecondsElapsed;
		mEntity.setPosition(mEntity.getX() + mVelocityX * pSecondsElapsed, mEntity.getY() + mVelocityY * pSecondsElapsed);
	}
}
