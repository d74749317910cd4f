/* Stand-in for AndEngine, which no registry serves: a view of the scene by its edges, with a surface size and bounds that keep the view inside them. */
package org.andengine.engine.camera;

import org.andengine.engine.camera.hud.HUD;

public class Camera {
	private float mXMin, mXMax, mYMin, mYMax;
	private float mBoundsXMin, mBoundsYMin, mBoundsXMax, mBoundsYMax;
	private boolean mBoundsEnabled;
	private boolean mResizeOnSurfaceSizeChanged;
	private int mSurfaceWidth, mSurfaceHeight;
	private HUD mHUD;

	public Camera(float pX, float pY, float pWidth, float pHeight) {
		mXMin = pX;
		mXMax = pX + pWidth;
		mYMin = pY;
		mYMax = pY + pHeight;
	}

	public float getXMin() {
		return mXMin;
	}

	public float getXMax() {
		return mXMax;
	}

	public float getYMin() {
		return mYMin;
	}

	public float getYMax() {
		return mYMax;
	}

	public float getWidth() {
		return mXMax - mXMin;
	}

	public float getHeight() {
		return mYMax - mYMin;
	}

	public float getCenterX() {
		return (mXMin + mXMax) / 2;
	}

	public float getCenterY() {
		return (mYMin + mYMax) / 2;
	}

	public void setCenter(float pCenterX, float pCenterY) {
		moveTo(pCenterX, pCenterY, getWidth(), getHeight());
	}

	/** Places the view, kept inside the bounds when they are enabled. */
	private void moveTo(float pCenterX, float pCenterY, float pWidth, float pHeight) {
		if(mBoundsEnabled) {
			pCenterX = limit(pCenterX, mBoundsXMin, mBoundsXMax, pWidth / 2);
			pCenterY = limit(pCenterY, mBoundsYMin, mBoundsYMax, pHeight / 2);
		}
		mXMin = pCenterX - pWidth / 2;
		mXMax = pCenterX + pWidth / 2;
		mYMin = pCenterY - pHeight / 2;
		mYMax = pCenterY + pHeight / 2;
	}

	/** A bound narrower than the view centres the view on it. */
	private static float limit(float pCenter, float pMin, float pMax, float pHalfSize) {
		if(pMax - pMin < 2 * pHalfSize) {
			return (pMin + pMax) / 2;
		}
		return Math.max(pMin + pHalfSize, Math.min(pMax - pHalfSize, pCenter));
	}

	public float getBoundsXMin() {
		return mBoundsXMin;
	}

	public float getBoundsXMax() {
		return mBoundsXMax;
	}

	public void setBoundsEnabled(boolean pBoundsEnabled) {
		mBoundsEnabled = pBoundsEnabled;
	}

	public void setBounds(float pBoundsXMin, float pBoundsYMin, float pBoundsXMax, float pBoundsYMax) {
		mBoundsXMin = pBoundsXMin;
		mBoundsYMin = pBoundsYMin;
		mBoundsXMax = pBoundsXMax;
		mBoundsYMax = pBoundsYMax;
		moveTo(getCenterX(), getCenterY(), getWidth(), getHeight());
	}

	public void setResizeOnSurfaceSizeChanged(boolean pResizeOnSurfaceSizeChanged) {
		mResizeOnSurfaceSizeChanged = pResizeOnSurfaceSizeChanged;
	}

	/** With resizing on, the view takes the surface's size about its centre. */
	public void setSurfaceSize(int pSurfaceX, int pSurfaceY, int pSurfaceWidth, int pSurfaceHeight) {
		mSurfaceWidth = pSurfaceWidth;
		mSurfaceHeight = pSurfaceHeight;
		if(mResizeOnSurfaceSizeChanged) {
			moveTo(getCenterX(), getCenterY(), pSurfaceWidth, pSurfaceHeight);
		}
	}

	public int getSurfaceWidth() {
		return mSurfaceWidth;
	}

	public int getSurfaceHeight() {
		return mSurfaceHeight;
	}

	public void setHUD(HUD pHUD) {
		mHUD = pHUD;
	}

	public void onUpdate(float pSecondsElapsed) {
		mHUD.onUpdate(pSecondsElapsed);
	}
}
