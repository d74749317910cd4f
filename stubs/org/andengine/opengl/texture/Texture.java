/* Stand-in for AndEngine, which no registry serves: a texture of a size, loaded to and unloaded from GL. */
package org.andengine.opengl.texture;

import android.opengl.GLES20;

public class Texture {
	protected final int mWidth, mHeight;
	protected final int[] mHardwareTextureID = new int[1];

	public Texture(int pWidth, int pHeight) {
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public int getWidth() {
		return mWidth;
	}

	public int getHeight() {
		return mHeight;
	}

	public void load() {
		GLES20.glGenTextures(1, mHardwareTextureID, 0);
	}

	public void unload() {
		GLES20.glDeleteTextures(1, mHardwareTextureID, 0);
	}
}
