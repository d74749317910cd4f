/* Stand-in for AndEngine, which no registry serves: a WallpaperService whose wallpaper engine starts the game on the first surface, hands on surface changes, touches and offsets, and draws about 60 frames a second while visible. */
package org.andengine.extension.ui.livewallpaper;

import android.os.Handler;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import java.io.IOException;

import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.options.EngineOptions;
import org.andengine.opengl.shader.ShaderProgramManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.IGameInterface;

public abstract class BaseLiveWallpaperService extends WallpaperService implements IGameInterface {
	protected org.andengine.engine.Engine mEngine;
	private final GLState mGLState = new GLState();
	private final TextureManager mTextureManager = new TextureManager();
	private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
	private final ShaderProgramManager mShaderProgramManager = new ShaderProgramManager();

	@Override
	public void onCreate() {
		super.onCreate();
		mEngine = onCreateEngine(onCreateEngineOptions());
	}

	public org.andengine.engine.Engine onCreateEngine(EngineOptions pEngineOptions) {
		return new org.andengine.engine.Engine(pEngineOptions);
	}

	@Override
	public Engine onCreateEngine() {
		return new GameWallpaperEngine();
	}

	public org.andengine.engine.Engine getEngine() {
		return mEngine;
	}

	public TextureManager getTextureManager() {
		return mTextureManager;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return mVertexBufferObjectManager;
	}

	public ShaderProgramManager getShaderProgramManager() {
		return mShaderProgramManager;
	}

	public SoundManager getSoundManager() {
		return mEngine.getSoundManager();
	}

	public void onSurfaceChanged(GLState pGLState, int pWidth, int pHeight) {
	}

	public void _onTouch(MotionEvent pMotionEvent) {
	}

	public void _onOffsetsChanged(float pXOffset, float pYOffset, float pXOffsetStep, float pYOffsetStep, int pXPixelOffset, int pYPixelOffset) {
	}

	private class GameWallpaperEngine extends Engine implements Runnable {
		/**
		 * Frames run on the main looper through this handler, and no GL context is made here,
		 * whereas AndEngine draws on a separate GL render thread.
		 */
		private final Handler mHandler = new Handler(Looper.getMainLooper());
		private boolean mGameCreated;
		private boolean mVisible;

		@Override
		public void onCreate(SurfaceHolder pSurfaceHolder) {
			setTouchEventsEnabled(true);
		}

		@Override
		public void onSurfaceChanged(SurfaceHolder pHolder, int pFormat, int pWidth, int pHeight) {
			if(!mGameCreated) {
				try {
					// These callbacks do nothing, so each step starts as soon as the one before it
					// returns, whereas AndEngine starts the next step only from the callback.
					onCreateResources(() -> {});
					onCreateScene(pScene -> mEngine.setScene(pScene));
					onPopulateScene(mEngine.getScene(), () -> {});
				} catch (IOException e) {
					throw new IllegalStateException(e);
				}
				mGameCreated = true;
			}
			mEngine.getCamera().setSurfaceSize(0, 0, pWidth, pHeight);
			BaseLiveWallpaperService.this.onSurfaceChanged(mGLState, pWidth, pHeight);
		}

		@Override
		public void onVisibilityChanged(boolean pVisible) {
			mVisible = pVisible;
			mHandler.removeCallbacks(this);
			if(pVisible) {
				mHandler.post(this);
			}
		}

		/** Draws one frame once the game exists, and the next one a 60th of a second later. */
		@Override
		public void run() {
			if(mGameCreated) {
				try {
					mEngine.onDrawFrame(mGLState);
				} catch (InterruptedException e) {
					return;
				}
			}
			if(mVisible) {
				mHandler.postDelayed(this, 1000 / 60);
			}
		}

		@Override
		public void onTouchEvent(MotionEvent pMotionEvent) {
			_onTouch(pMotionEvent);
		}

		@Override
		public void onOffsetsChanged(float pXOffset, float pYOffset, float pXOffsetStep, float pYOffsetStep, int pXPixelOffset, int pYPixelOffset) {
			_onOffsetsChanged(pXOffset, pYOffset, pXOffsetStep, pYOffsetStep, pXPixelOffset, pYPixelOffset);
		}

		@Override
		public void onDestroy() {
			mHandler.removeCallbacks(this);
		}
	}
}
