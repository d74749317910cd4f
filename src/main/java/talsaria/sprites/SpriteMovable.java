package talsaria.sprites;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * The background sprite: width by height, centred at x, y. The camera pans over it.
 */
public class SpriteMovable extends Sprite {
	public SpriteMovable(float screenWidth, float x, float y, float width, float height,
			ITextureRegion region, VertexBufferObjectManager vertexManager) {
		super(x, y, width, height, region, vertexManager);
	}
}
