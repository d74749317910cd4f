/* Stand-in for AndEngine, which no registry serves: a part of a texture. */
package org.andengine.opengl.texture.region;

public interface ITextureRegion {
	float getWidth();

	float getHeight();
}
