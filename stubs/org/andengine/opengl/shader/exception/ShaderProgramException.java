/* Stand-in for AndEngine, which no registry serves: a failure of a shader program. */
package org.andengine.opengl.shader.exception;

public class ShaderProgramException extends RuntimeException {
}
