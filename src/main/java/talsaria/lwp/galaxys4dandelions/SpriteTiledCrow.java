/*
 * Flies a half-transparent animated sprite horizontally across the screen while it drifts up and
 * down within the band from 60% to 100% of screen height. Each update steps the animation frame
 * every 0.1 s, moves x by 7 and y by 3, teleports the sprite from ten screen widths to the right
 * back to ten widths to the left, reverses y at the band edges, and sometimes picks a new random
 * vertical direction.
 */
package talsaria.lwp.galaxys4dandelions;

import javax.microedition.khronos.opengles.GL10;

import talsaria.utils.Utils;

import org.andengine.entity.sprite.TiledSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class SpriteTiledCrow extends TiledSprite  {
	float allTime;
	final float TIME_TO_CHANGE = 0.1f;// seconds between animation frames
	final float XSPEED = 7f;
	final float YSPEED = 3;// how much pixels crow should move in Y axis ( up and down)
	float lastChange = 0;
	float scrWidth;
	float scrHeight;
	boolean xInc = true;
	boolean yInc = false;
	public SpriteTiledCrow(float scrWidth, float scrHeight, ITiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager vertexManager) {
		super(0, 0, pTiledTextureRegion, vertexManager);
		this.scrWidth = scrWidth;
		this.scrHeight = scrHeight;
		setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		// Scale follows the smaller screen side, e.g. 720×1280 gives 720/1500 = 0.48.
		float size=scrWidth<scrHeight?scrWidth:scrHeight;
		setScale(size/1500f);
		float x = Utils.RandomFromToF(0, scrWidth);
		float y = Utils.RandomFromToF(scrHeight*0.6f, scrHeight);
		xInc = true;
		yInc = Utils.getRandomBoolean();
		setAlpha(0.5f);
		setPosition(x, y);
		
	}
	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		allTime +=pSecondsElapsed;
		// Resetting lastChange to allTime advances at most one frame per update, wrapping to tile
		// 0 after the last.
		if (allTime-lastChange>TIME_TO_CHANGE){
			int i = getCurrentTileIndex();
			i++;
			if (i>= getTileCount()) i=0;
			setCurrentTileIndex(i);
			lastChange = allTime;
		}
		float x = getX();
		float y = getY();
		// Moves a fixed number of pixels per update, independent of pSecondsElapsed.
		x +=XSPEED;		
		if (yInc) y = y + YSPEED;
		else y -=YSPEED;
		boolean wasChange = false;
		// The wrap spans twenty screen widths, so at 7 px per update the sprite stays offscreen
		// for most of each pass.
		if (x > scrWidth*10) {
			xInc = false;
			 x = -scrWidth*10;
			 wasChange = true;
		}		
		if (y <scrHeight*0.6f){
			 yInc = true;
			 wasChange = true;
		}
		if (y>scrHeight){
			yInc = false;
			wasChange = true;
		}
		// A random direction change is skipped on updates that already bounced, so it cannot undo
		// the bounce.
		if (!wasChange)	{// not to doube flip action
			if (Utils.RandomFromTo(0, 200)==25){
				yInc = Utils.getRandomBoolean();
			}
		} 
			
		setPosition(x, y);
		super.onManagedUpdate(pSecondsElapsed);
	}

}
