/* Stand-in for AndEngine, which no registry serves: a texture with a framebuffer that is drawn into between begin and end. */
package org.andengine.opengl.texture.render;

import android.opengl.GLES20;

import org.andengine.opengl.texture.Texture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.util.GLState;

public class RenderTexture extends Texture {
	private final int[] mFramebufferID = new int[1];

	public RenderTexture(TextureManager pTextureManager, int pWidth, int pHeight) {
		super(pWidth, pHeight);
	}

	public void init(GLState pGLState) {
		load();
		GLES20.glGenFramebuffers(1, mFramebufferID, 0);
	}

	public void begin(GLState pGLState) {
		GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, mFramebufferID[0]);
		GLES20.glViewport(0, 0, mWidth, mHeight);
	}

	public void end(GLState pGLState) {
		GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
	}

	@Override
	public void unload() {
		GLES20.glDeleteFramebuffers(1, mFramebufferID, 0);
		super.unload();
	}
}
