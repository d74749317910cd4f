/*
 * Draws a full-screen ripple as an AndEngine shader program: the vertex stage passes texture
 * coordinates through and transforms positions by the model-view-projection matrix, and the
 * fragment stage shifts each pixel's texture lookup along the direction from a tap point by a
 * cosine wave. One lazily created instance is shared. link binds attribute slots, links, then
 * records uniform locations in public static fields; bind uploads the matrix and texture unit each
 * time. This class stores the resolution and time locations but uploads no values for them.
 */
package talsaria.lwp.galaxys4dandelions;

import android.opengl.GLES20;

import org.andengine.opengl.shader.ShaderProgram;
import org.andengine.opengl.shader.exception.ShaderProgramException;
import org.andengine.opengl.shader.exception.ShaderProgramLinkException;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.attribute.VertexBufferObjectAttributes;

public class ShaderScreenRipple extends ShaderProgram {
	// ===========================================================
	// Constants
	// ===========================================================
	public static final String VERTEXSHADER = ""
			+ "uniform mat4 u_modelViewProjectionMatrix;\n"
			+ "attribute vec4 a_position;\n"
			+ "attribute vec2 a_textureCoordinates;\n"
			+ "varying vec2 v_textureCoordinates;\n"
			+ "void main() {\n"
			+ "\tv_textureCoordinates = a_textureCoordinates;\n"
			+ "\tgl_Position = u_modelViewProjectionMatrix * a_position;\n"
			+ "}";

	/**
	 * The tap x is mirrored before being added to the pixel's normalized position, so the ripple
	 * centre lands on the tap: with width 1000 and tap x 200, tap.x becomes 800, tPos.x is 0.6,
	 * and cPos.x is 0 at pixel x 200. In y the tap is flipped instead, so centre y is height minus
	 * tap y. time.y scales both wave frequency (28 at 1) and offset (0.01 of the screen at 1), so
	 * 0 gives an undistorted image.
	 */
	public static final String FRAGMENTSHADER = ""
			+ "precision mediump float;\n"
			+

			"uniform sampler2D u_texture_0;\n"
			+ "varying mediump vec2 v_textureCoordinates;\n"
			+ "uniform vec4 resolution;\n"
			// xy: screen size, zw: tap position
			+ "uniform vec2 time;\n"// x=time,
									// y=amount
									// in 0-1
			// range, 1 max 0 min
			+ "void main() {\n"
			+ "\tvec2 tap = resolution.zw;\n"
			+ "\ttap.x = resolution.x - tap.x;\n"
			+ "\tvec2 tPos = -1.0 + 2.0 * tap.xy / resolution.xy;\n"
			+ "\tvec2 cPos = -1.0 + 2.0 * gl_FragCoord.xy / resolution.xy;\n"
			+ "\tcPos = cPos + tPos;\n"
			+ "\tfloat cLength = length(cPos);\n"
			+ "\tfloat radius = 28.0 * time.y;\n"
			+ "\tfloat amplitude = 0.01 * time.y;\n"
			+

			"\tvec2 uv = gl_FragCoord.xy/resolution.xy+(cPos/cLength)*cos(cLength*radius-time.x *4.0)*amplitude;\n"
			+ "\tvec3 col = texture2D(u_texture_0,uv).xyz;\n"
			+ "\tgl_FragColor = vec4(col,1.0); \n"
			+ "}";

	// ===========================================================
	// Fields
	// ===========================================================

	public static int sUniformModelViewPositionMatrixLocation = -1;
	public static int sUniformTexture0Location = -1;

	public static int sUniformResolution = -1;
	public static int sUniformTime = -1;

	private static final String UNIFORM_RESOLUTION = "resolution";
	private static final String UNIFORM_TIME = "time";

	// ===========================================================
	// Constructors
	// ===========================================================
	private static ShaderScreenRipple INSTANCE;

	/**
	 * The first call creates the program; later calls return the same object, so the static
	 * locations describe this one program.
	 */
	public static ShaderScreenRipple getInstance() {
		if (INSTANCE == null)
			INSTANCE = new ShaderScreenRipple();
		return INSTANCE;
	}

	private ShaderScreenRipple() {
		super(VERTEXSHADER, FRAGMENTSHADER);
	}

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	protected void link(final GLState pGLState) throws ShaderProgramLinkException {
		// Attribute bindings take effect only at link time, so they must come before super.link;
		// slots 0 and 3 must match what the vertex buffer attributes use.
		GLES20.glBindAttribLocation(this.mProgramID, 0, "a_position");
		GLES20.glBindAttribLocation(this.mProgramID, 3, "a_textureCoordinates");

		super.link(pGLState);

		// Uniform locations are valid only after a successful link, which is why they are queried
		// after super.link.
		ShaderScreenRipple.sUniformModelViewPositionMatrixLocation = this
				.getUniformLocation("u_modelViewProjectionMatrix");
		ShaderScreenRipple.sUniformTexture0Location = this
				.getUniformLocation("u_texture_0");

		ShaderScreenRipple.sUniformResolution = this
				.getUniformLocation(UNIFORM_RESOLUTION);
		ShaderScreenRipple.sUniformTime = this
				.getUniformLocation(UNIFORM_TIME);
	}

	/**
	 * Attribute 1 is disabled before the base bind and the matrix is re-uploaded on every bind, so
	 * it always matches the current GLState transform.
	 */
	@Override
	public void bind(final GLState pGLState, final VertexBufferObjectAttributes pVertexBufferObjectAttributes) {
		/* Vertex attribute 1 is not used by this shader. */
		GLES20.glDisableVertexAttribArray(1);

		super.bind(pGLState, pVertexBufferObjectAttributes);

		/* Update Matrix. */
		GLES20.glUniformMatrix4fv(ShaderScreenRipple.sUniformModelViewPositionMatrixLocation, 1, false,
				pGLState.getModelViewProjectionGLMatrix(), 0);

		/* Set the texture-units to use. */
		GLES20.glUniform1i(ShaderScreenRipple.sUniformTexture0Location, 0);
	}

	/**
	 * Restores the attribute array that bind disabled, so shaders bound later find it enabled
	 * again.
	 */
	@Override
	public void unbind(final GLState pGLState) throws ShaderProgramException {
		/* Re-enable vertex attribute 1. */
		GLES20.glEnableVertexAttribArray(1);

		super.unbind(pGLState);
	}
}
