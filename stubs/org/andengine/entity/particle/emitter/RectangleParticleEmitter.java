/* Stand-in for AndEngine, which no registry serves: a rectangle, by its centre and size, that particles spawn in. */
package org.andengine.entity.particle.emitter;

public class RectangleParticleEmitter {
	private float mCenterX, mCenterY;
	private final float mWidth, mHeight;

	public RectangleParticleEmitter(float pCenterX, float pCenterY, float pWidth, float pHeight) {
		mCenterX = pCenterX;
		mCenterY = pCenterY;
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public void setCenter(float pCenterX, float pCenterY) {
		mCenterX = pCenterX;
		mCenterY = pCenterY;
	}

	/** A random point of the rectangle. */
	public float[] getPositionOffset() {
		return new float[] {
				mCenterX + ((float) Math.random() - 0.5f) * mWidth,
				mCenterY + ((float) Math.random() - 0.5f) * mHeight };
	}
}
