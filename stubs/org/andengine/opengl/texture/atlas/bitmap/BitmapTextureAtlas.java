/* Stand-in for AndEngine, which no registry serves: a texture that holds regions of asset images, each of which must fit inside it. */
package org.andengine.opengl.texture.atlas.bitmap;

import java.util.ArrayList;

import org.andengine.opengl.texture.Texture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.region.TextureRegion;

public class BitmapTextureAtlas extends Texture {
	private final ArrayList<TextureRegion> mTextureRegions = new ArrayList<TextureRegion>();

	public BitmapTextureAtlas(TextureManager pTextureManager, int pWidth, int pHeight, TextureOptions pTextureOptions) {
		super(pWidth, pHeight);
	}

	TextureRegion addTextureAtlasSource(int pX, int pY, int pWidth, int pHeight) {
		if(pX + pWidth > mWidth || pY + pHeight > mHeight) {
			throw new IllegalArgumentException(pWidth + "x" + pHeight + " at " + pX + "," + pY + " does not fit in " + mWidth + "x" + mHeight);
		}
		TextureRegion textureRegion = new TextureRegion(this, pX, pY, pWidth, pHeight);
		mTextureRegions.add(textureRegion);
		return textureRegion;
	}

	public void clearTextureAtlasSources() {
		mTextureRegions.clear();
	}
}
