/* Stand-in for AndEngine, which no registry serves: something that the engine updates each frame. */
package org.andengine.engine.handler;

public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);

	void reset();
}
