package talsaria.lwp.galaxys4dandelions;

/**
 * Receives the launcher's home-screen offsets.
 */
public interface IOffsetsChanged {
	void offsetsChanged(float xOffset, float yOffset, float xOffsetStep,
			float yOffsetStep, int xPixelOffset, int yPixelOffset);
}
