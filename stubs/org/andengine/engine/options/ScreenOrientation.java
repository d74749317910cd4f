/* Stand-in for AndEngine, which no registry serves: the screen orientations. */
package org.andengine.engine.options;

public enum ScreenOrientation {
	PORTRAIT_FIXED
}
