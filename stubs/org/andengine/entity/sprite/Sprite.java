/* Stand-in for AndEngine, which no registry serves: a texture region drawn at the sprite's place, through its shader program with its blend function. */
package org.andengine.entity.sprite;

import android.opengl.GLES20;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.opengl.shader.ShaderProgram;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Sprite extends Entity {
	protected final ITextureRegion mTextureRegion;
	private ShaderProgram mShaderProgram;
	private int mBlendFunctionSource = GLES20.GL_ONE;
	private int mBlendFunctionDestination = GLES20.GL_ONE_MINUS_SRC_ALPHA;

	public Sprite(float pX, float pY, ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
		this(pX, pY, pTextureRegion.getWidth(), pTextureRegion.getHeight(), pTextureRegion, pVertexBufferObjectManager);
	}

	public Sprite(float pX, float pY, float pWidth, float pHeight, ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight);
		mTextureRegion = pTextureRegion;
	}

	public void setShaderProgram(ShaderProgram pShaderProgram) {
		mShaderProgram = pShaderProgram;
	}

	public void setBlendFunction(int pBlendFunctionSource, int pBlendFunctionDestination) {
		mBlendFunctionSource = pBlendFunctionSource;
		mBlendFunctionDestination = pBlendFunctionDestination;
	}

	@Override
	protected void preDraw(GLState pGLState, Camera pCamera) {
		GLES20.glBlendFunc(mBlendFunctionSource, mBlendFunctionDestination);
		if(mShaderProgram != null) {
			mShaderProgram.bind(pGLState, null);
		}
	}

	@Override
	protected void draw(GLState pGLState, Camera pCamera) {
		// Unlike AndEngine, this stub binds no texture or vertex buffer and ignores the sprite's
		// position, size and colour; only the four-vertex strip call is made.
		GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
	}

	@Override
	protected void postDraw(GLState pGLState, Camera pCamera) {
		if(mShaderProgram != null) {
			mShaderProgram.unbind(pGLState);
		}
	}
}
