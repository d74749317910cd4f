/* Stand-in for AndEngine, which no registry serves: each frame runs the update handlers, the scene and the camera on the time elapsed, then draws the scene. */
package org.andengine.engine;

import android.os.SystemClock;

import java.util.ArrayList;

import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.util.GLState;

public class Engine {
	private final Camera mCamera;
	private final SoundManager mSoundManager;
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private Scene mScene;
	private long mLastTick = -1;

	public Engine(EngineOptions pEngineOptions) {
		mCamera = pEngineOptions.getCamera();
		mSoundManager = pEngineOptions.getAudioOptions().needsSound() ? new SoundManager() : null;
	}

	public Camera getCamera() {
		return mCamera;
	}

	public Scene getScene() {
		return mScene;
	}

	public void setScene(Scene pScene) {
		mScene = pScene;
	}

	public SoundManager getSoundManager() {
		return mSoundManager;
	}

	public void registerUpdateHandler(IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.add(pUpdateHandler);
	}

	public void onDrawFrame(GLState pGLState) throws InterruptedException {
		long now = SystemClock.uptimeMillis();
		float secondsElapsed = (mLastTick < 0) ? 0 : (now - mLastTick) / 1000f;
		mLastTick = now;

		for(int i = 0; i < mUpdateHandlers.size(); i++) {
			mUpdateHandlers.get(i).onUpdate(secondsElapsed);
		}
		// Unlike AndEngine, which skips a null scene, this stub throws when no scene is set.
		mScene.onUpdate(secondsElapsed);
		mCamera.onUpdate(secondsElapsed);

		pGLState.orthoProjectionGLMatrixf(mCamera.getXMin(), mCamera.getXMax(), mCamera.getYMin(), mCamera.getYMax(), -1, 1);
		mScene.onDraw(pGLState, mCamera);
	}
}
