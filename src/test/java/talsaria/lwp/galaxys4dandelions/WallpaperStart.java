package talsaria.lwp.galaxys4dandelions;

import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;

import java.util.concurrent.TimeUnit;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.entity.particle.BatchedSpriteParticleSystem;
import org.andengine.entity.scene.Scene;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start: Robolectric plays Android, the host. It creates the service, takes its wallpaper
 * engine, gives that a 1080x1920 surface and makes it visible, then runs frames and prints what is
 * on screen. Run it with: mvn -q test -Dtest=WallpaperStart
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class WallpaperStart {
	LiveWallpaperService service;
	WallpaperService.Engine engine;

	void start() {
		service = Robolectric.setupService(LiveWallpaperService.class);
		engine = service.onCreateEngine();
		engine.onCreate(null);
		engine.onSurfaceChanged(null, 0, 1080, 1920);
		engine.onVisibilityChanged(true);
		frames(1000);
	}

	/** Runs the frames of the next milliseconds. */
	static void frames(long milliseconds) {
		ShadowLooper.idleMainLooper(milliseconds, TimeUnit.MILLISECONDS);
	}

	void touch(int action, float x, float y) {
		engine.onTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	Scene scene() {
		return service.getEngine().getScene();
	}

	Camera camera() {
		return service.getEngine().getCamera();
	}

	@Test
	public void run() {
		start();
		frames(5000);
		for (int i = 0; i < scene().getChildCount(); i++) {
			Entity child = scene().getChildByIndex(i);
			System.out.printf("%s z=%d centre=(%.0f, %.0f) size=%.0fx%.0f%n", child.getClass().getSimpleName(),
					child.getZIndex(), child.getX(), child.getY(), child.getWidth(), child.getHeight());
			if (child instanceof BatchedSpriteParticleSystem) {
				BatchedSpriteParticleSystem system = (BatchedSpriteParticleSystem) child;
				for (int p = 0; p < system.mParticlesAlive; p++) {
					Entity particle = system.mParticles[p].getEntity();
					System.out.printf("  particle at (%.0f, %.0f) scale %.2f alpha %.2f%n", particle.getX(),
							particle.getY(), particle.getScaleX(), particle.getAlpha());
				}
			}
		}
		System.out.printf("camera centre (%.0f, %.0f)%n", camera().getCenterX(), camera().getCenterY());
	}
}
