/* Stand-in for AndEngine, which no registry serves: the vertex attributes a shader program binds. */
package org.andengine.opengl.vbo.attribute;

public class VertexBufferObjectAttributes {
}
