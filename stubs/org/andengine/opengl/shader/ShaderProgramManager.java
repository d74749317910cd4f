/* Stand-in for AndEngine, which no registry serves: keeps the shader programs; each compiles on its first bind. */
package org.andengine.opengl.shader;

import java.util.ArrayList;

public class ShaderProgramManager {
	private final ArrayList<ShaderProgram> mShaderPrograms = new ArrayList<ShaderProgram>();

	public void loadShaderProgram(ShaderProgram pShaderProgram) {
		mShaderPrograms.add(pShaderProgram);
	}
}
