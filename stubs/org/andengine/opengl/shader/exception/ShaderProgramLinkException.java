/* Stand-in for AndEngine, which no registry serves: a failure to link a shader program. */
package org.andengine.opengl.shader.exception;

public class ShaderProgramLinkException extends ShaderProgramException {
}
