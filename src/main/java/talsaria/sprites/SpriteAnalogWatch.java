package talsaria.sprites;

import java.util.Calendar;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * An analog watch: the dial with the minute and hour hands as its children, so the hands go with
 * the dial when it is detached. Every update turns the hands to the current time.
 */
public class SpriteAnalogWatch extends Sprite {
	Sprite arrowBig;// minute hand
	Sprite arrowSmall;// hour hand

	public SpriteAnalogWatch(Scene scene, float x, float y, float w, float h,
			ITextureRegion numbers, ITextureRegion arrowBig, ITextureRegion arrowSmall,
			VertexBufferObjectManager vertexManager) {
		super(x, y, w, h, numbers, vertexManager);
		// The hands keep their size relative to the dial asset.
		float koef = w / numbers.getWidth();
		this.arrowBig = new Sprite(0, 0, arrowBig.getWidth() * koef, arrowBig.getHeight() * koef, arrowBig, vertexManager);
		this.arrowSmall = new Sprite(0, 0, arrowSmall.getWidth() * koef, arrowSmall.getHeight() * koef, arrowSmall, vertexManager);
		attachChild(this.arrowBig);
		attachChild(this.arrowSmall);
		showTime();
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		showTime();
		super.onManagedUpdate(pSecondsElapsed);
	}

	/** Minutes x 6 degrees for the minute hand, hours x 30 + minutes x 0.5 for the hour hand. */
	void showTime() {
		Calendar now = Calendar.getInstance();
		int minutes = now.get(Calendar.MINUTE);
		turnHand(arrowBig, minutes * 6f);
		turnHand(arrowSmall, now.get(Calendar.HOUR) * 30f + minutes * 0.5f);
	}

	/**
	 * Turns a hand about the dial's centre, clockwise from 12. The hand's middle lies half its
	 * length from the centre, in the dial's own coordinates.
	 */
	void turnHand(Sprite hand, float degrees) {
		double angle = Math.toRadians(degrees);
		float half = hand.getHeight() / 2;
		hand.setPosition(getWidth() / 2 + half * (float) Math.sin(angle), getHeight() / 2 + half * (float) Math.cos(angle));
		hand.setRotation(degrees);
	}
}
