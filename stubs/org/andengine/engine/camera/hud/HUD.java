/* Stand-in for AndEngine, which no registry serves: a scene shown over the camera's view. */
package org.andengine.engine.camera.hud;

import org.andengine.entity.scene.Scene;

public class HUD extends Scene {
}
