/* Stand-in for AndEngine, which no registry serves: a GL program from two shader sources, compiled and linked on its first bind. */
package org.andengine.opengl.shader;

import android.opengl.GLES20;

import org.andengine.opengl.shader.exception.ShaderProgramException;
import org.andengine.opengl.shader.exception.ShaderProgramLinkException;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.attribute.VertexBufferObjectAttributes;

public class ShaderProgram {
	private final String mVertexShaderSource, mFragmentShaderSource;
	protected int mProgramID = -1;
	private boolean mCompiled;

	public ShaderProgram(String pVertexShaderSource, String pFragmentShaderSource) {
		mVertexShaderSource = pVertexShaderSource;
		mFragmentShaderSource = pFragmentShaderSource;
	}

	/**
	 * Neither the compile status nor the link status is checked here, whereas AndEngine throws a
	 * ShaderProgramException when compiling or linking fails.
	 */
	private static int compileShader(int pType, String pSource) {
		int shaderID = GLES20.glCreateShader(pType);
		GLES20.glShaderSource(shaderID, pSource);
		GLES20.glCompileShader(shaderID);
		return shaderID;
	}

	protected void link(GLState pGLState) throws ShaderProgramLinkException {
		GLES20.glLinkProgram(mProgramID);
	}

	public void bind(GLState pGLState, VertexBufferObjectAttributes pVertexBufferObjectAttributes) throws ShaderProgramException {
		if(!mCompiled) {
			mProgramID = GLES20.glCreateProgram();
			GLES20.glAttachShader(mProgramID, compileShader(GLES20.GL_VERTEX_SHADER, mVertexShaderSource));
			GLES20.glAttachShader(mProgramID, compileShader(GLES20.GL_FRAGMENT_SHADER, mFragmentShaderSource));
			link(pGLState);
			mCompiled = true;
		}
		GLES20.glUseProgram(mProgramID);
	}

	public void unbind(GLState pGLState) throws ShaderProgramException {
		GLES20.glUseProgram(0);
	}

	public int getUniformLocation(String pUniformName) {
		return GLES20.glGetUniformLocation(mProgramID, pUniformName);
	}
}
