/* Stand-in for AndEngine, which no registry serves: the manager that textures are made with. */
package org.andengine.opengl.texture;

public class TextureManager {
}
