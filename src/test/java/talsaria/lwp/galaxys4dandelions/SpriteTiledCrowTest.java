/*
 * Checks a crow sprite for a 1080 x 1920 screen built from four tiles. One 0.06 s update leaves it
 * on tile 0, two put it on tile 1, and eight bring it back to 0. Over 1400 updates of 0.016 s its
 * y stays between 60% of the height and the top, within 3 px.
 */
package talsaria.lwp.galaxys4dandelions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.junit.Test;

public class SpriteTiledCrowTest {
	/** Four tiles of 100x80, as a caller hands them in. */
	final ITiledTextureRegion region = new ITiledTextureRegion() {
		public float getWidth() {
			return 100;
		}

		public float getHeight() {
			return 80;
		}

		public int getTileCount() {
			return 4;
		}
	};

	@Test
	public void crowCyclesFramesBobsInTheTopBandAndWraps() {
		SpriteTiledCrow crow = new SpriteTiledCrow(1080, 1920, region, null);
		crow.onUpdate(0.06f);
		assertEquals(0, crow.getCurrentTileIndex());
		crow.onUpdate(0.06f);
		assertEquals(1, crow.getCurrentTileIndex());
		for (int i = 0; i < 6; i++) {
			crow.onUpdate(0.06f);
		}
		assertEquals(0, crow.getCurrentTileIndex());

		for (int i = 0; i < 1400; i++) {
			crow.onUpdate(0.016f);
			assertTrue(crow.getY() >= 1920 * 0.6f - 3 && crow.getY() <= 1920 + 3);
		}
		// One update from just below 10 screen widths puts it at exactly -10 widths.
		crow.setPosition(10 * 1080 - 1, 1500);
		crow.onUpdate(0.016f);
		assertEquals(-10 * 1080, crow.getX(), 0);
	}
}
