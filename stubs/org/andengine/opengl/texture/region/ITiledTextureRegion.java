/* Stand-in for AndEngine, which no registry serves: a region made of tiles of one size. */
package org.andengine.opengl.texture.region;

public interface ITiledTextureRegion extends ITextureRegion {
	int getTileCount();
}
