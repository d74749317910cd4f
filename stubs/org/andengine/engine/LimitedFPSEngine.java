/* Stand-in for AndEngine, which no registry serves: an Engine for a frame rate; the wallpaper service draws about 60 frames a second. */
package org.andengine.engine;

import org.andengine.engine.options.EngineOptions;

public class LimitedFPSEngine extends Engine {
	public LimitedFPSEngine(EngineOptions pEngineOptions, int pFramesPerSecond) {
		super(pEngineOptions);
	}
}
