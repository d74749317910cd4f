/* Stand-in for AndEngine, which no registry serves: makes regions of textures. */
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.Texture;

public class TextureRegionFactory {
	/** A region of the whole texture. */
	public static TextureRegion extractFromTexture(Texture pTexture) {
		return new TextureRegion(pTexture, 0, 0, pTexture.getWidth(), pTexture.getHeight());
	}
}
