/* Stand-in for AndEngine, which no registry serves: the GL state; here the projection matrix and its stack. The model-view is the identity. */
package org.andengine.opengl.util;

import android.opengl.Matrix;

import java.util.ArrayDeque;

public class GLState {
	private final ArrayDeque<float[]> mProjectionGLMatrixStack = new ArrayDeque<float[]>();
	private float[] mProjectionGLMatrix = new float[16];

	public GLState() {
		Matrix.setIdentityM(mProjectionGLMatrix, 0);
	}

	public void pushProjectionGLMatrix() {
		mProjectionGLMatrixStack.push(mProjectionGLMatrix.clone());
	}

	public void popProjectionGLMatrix() {
		mProjectionGLMatrix = mProjectionGLMatrixStack.pop();
	}

	public void orthoProjectionGLMatrixf(float pLeft, float pRight, float pBottom, float pTop, float pZNear, float pZFar) {
		Matrix.orthoM(mProjectionGLMatrix, 0, pLeft, pRight, pBottom, pTop, pZNear, pZFar);
	}

	public float[] getModelViewProjectionGLMatrix() {
		return mProjectionGLMatrix;
	}
}
