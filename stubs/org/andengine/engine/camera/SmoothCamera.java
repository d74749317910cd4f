/* Stand-in for AndEngine, which no registry serves: a camera whose centre moves toward the one set, at most the given speed on each axis. */
package org.andengine.engine.camera;

public class SmoothCamera extends Camera {
	private final float mMaxVelocityX, mMaxVelocityY;
	private float mTargetCenterX, mTargetCenterY;

	public SmoothCamera(float pX, float pY, float pWidth, float pHeight, float pMaxVelocityX, float pMaxVelocityY, float pMaxZoomFactorChange) {
		super(pX, pY, pWidth, pHeight);
		mMaxVelocityX = pMaxVelocityX;
		mMaxVelocityY = pMaxVelocityY;
		mTargetCenterX = getCenterX();
		mTargetCenterY = getCenterY();
	}

	@Override
	public void setCenter(float pCenterX, float pCenterY) {
		mTargetCenterX = pCenterX;
		mTargetCenterY = pCenterY;
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		super.onUpdate(pSecondsElapsed);
		super.setCenter(step(getCenterX(), mTargetCenterX, mMaxVelocityX * pSecondsElapsed),
				step(getCenterY(), mTargetCenterY, mMaxVelocityY * pSecondsElapsed));
	}

	private static float step(float pFrom, float pTo, float pMaxStep) {
		return pFrom + Math.max(-pMaxStep, Math.min(pMaxStep, pTo - pFrom));
	}
}
