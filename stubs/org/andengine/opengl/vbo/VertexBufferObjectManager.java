/* Stand-in for AndEngine, which no registry serves: the manager that sprites are made with. */
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
