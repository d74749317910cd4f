/*
 * Drives the whole wallpaper under Robolectric through WallpaperStart: each test starts the
 * service on a 1080 x 1920 surface, then touches, changes preferences or surfaces, runs frames and
 * checks the scene, camera, particles and GL calls. A GLES20 shadow records the last uniforms sent
 * and a live framebuffer count in static fields. A preference set by set() takes effect only after
 * a frame or more has run, so each change is followed by frames before its check.
 */
package talsaria.lwp.galaxys4dandelions;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.opengl.GLES20;
import android.preference.PreferenceManager;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import talsaria.particles.ParticleBubbles;
import talsaria.particles.ParticleDandelions;
import talsaria.particles.ParticleShine;
import talsaria.sprites.SpriteAnalogWatch;
import talsaria.sprites.SpriteMovable;

import org.andengine.entity.Entity;
import org.andengine.entity.particle.BatchedSpriteParticleSystem;
import org.andengine.entity.particle.Particle;
import org.andengine.entity.sprite.UncoloredSprite;
import org.andengine.opengl.util.GLState;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi", shadows = WallpaperTest.ShadowGLES20.class)
public class WallpaperTest {
	final WallpaperStart wallpaper = new WallpaperStart();

	/** Records the ripple shader's uniforms and counts the framebuffers that are alive. */
	@Implements(GLES20.class)
	public static class ShadowGLES20 {
		/**
		 * Each keeps only the latest call's arguments; being static, they carry over between tests
		 * unless reset.
		 */
		static float[] resolution, time;
		static int framebuffers;

		@Implementation
		protected static void glGenFramebuffers(int n, int[] framebuffers, int offset) {
			ShadowGLES20.framebuffers += n;
		}

		@Implementation
		protected static void glDeleteFramebuffers(int n, int[] framebuffers, int offset) {
			ShadowGLES20.framebuffers -= n;
		}

		@Implementation
		protected static void glUniform4f(int location, float x, float y, float z, float w) {
			resolution = new float[] {x, y, z, w};
		}

		@Implementation
		protected static void glUniform2f(int location, float x, float y) {
			time = new float[] {x, y};
		}
	}

	/**
	 * Commits at once, so the value is stored before the next frames read it; any non-Integer
	 * value is cast to Boolean.
	 */
	void set(String key, Object value) {
		if (value instanceof Integer) {
			PreferenceManager.getDefaultSharedPreferences(wallpaper.service).edit().putInt(key, (Integer) value).commit();
		} else {
			PreferenceManager.getDefaultSharedPreferences(wallpaper.service).edit().putBoolean(key, (Boolean) value).commit();
		}
	}

	List<String> children() {
		List<String> names = new ArrayList<>();
		for (int i = 0; i < wallpaper.scene().getChildCount(); i++) {
			names.add(wallpaper.scene().getChildByIndex(i).getClass().getSimpleName());
		}
		return names;
	}

	@Test
	public void startBuildsTheSceneSortedByZIndex() {
		wallpaper.start();
		assertEquals(List.of("SpriteMovable", "ParticleBubbles", "ParticleDandelions", "ParticleSunRays", "ParticleShine"), children());
		Entity back = wallpaper.scene().getChildByIndex(0);
		// bkg0.jpg is 1800x1200: the screen's height tall, 1.5 times as wide.
		assertEquals(1920, back.getHeight(), 0);
		assertEquals(2880, back.getWidth(), 0.5);
		// The bounds are the background's edges: its centre, 540, plus or minus half of 2880, so
		// -900 to 1980.
		assertEquals(540 - 1440, wallpaper.camera().getBoundsXMin(), 0.5);
		assertEquals(540 + 1440, wallpaper.camera().getBoundsXMax(), 0.5);
		assertEquals(1080, wallpaper.service.mRenderTexture.getWidth());
		assertNotNull(wallpaper.service.mSound);
	}

	@Test
	public void dragPansTheCameraWithinTheBackground() {
		wallpaper.start();
		// A 100 px drag to the left is checked to have carried the centre from 540 to 615, 75 px
		// right, after 2.5 s of frames.
		wallpaper.touch(MotionEvent.ACTION_DOWN, 500, 900);
		wallpaper.touch(MotionEvent.ACTION_MOVE, 400, 900);
		WallpaperStart.frames(2500);
		assertEquals(615, wallpaper.camera().getCenterX(), 0.01);
		// 10 px is under 2% of the width.
		wallpaper.touch(MotionEvent.ACTION_MOVE, 410, 900);
		WallpaperStart.frames(2500);
		assertEquals(615, wallpaper.camera().getCenterX(), 0.01);
		// Each step drags 100 px further left, ending at x = -890; the camera stops where its
		// right edge meets the background's, at a centre of 1980 - 540 = 1440.
		for (int i = 0; i < 13; i++) {
			wallpaper.touch(MotionEvent.ACTION_MOVE, 410 - 100 * (i + 1), 900);
			WallpaperStart.frames(2500);
		}
		// The right edge of the view stops at the right edge of the background.
		assertEquals(540 + 2880 / 2, wallpaper.camera().getXMax(), 0.01);
		// Every touch has y = 900 and the background is exactly as tall as the view, so the centre
		// stays at 1920 / 2.
		assertEquals(960, wallpaper.camera().getCenterY(), 0.01);
	}

	@Test
	public void touchScattersParticlesAndShines() {
		wallpaper.start();
		WallpaperStart.frames(10000);
		wallpaper.touch(MotionEvent.ACTION_DOWN, 540, 960);
		BatchedSpriteParticleSystem[] systems = {wallpaper.service.particleBubble, wallpaper.service.particleDandelion};
		for (BatchedSpriteParticleSystem system : systems) {
			assertTrue(system.mParticlesAlive > 0);
			for (int i = 0; i < system.mParticlesAlive; i++) {
				Particle<UncoloredSprite> particle = system.mParticles[i];
				// The x push points away from the touch and the y push has the sign of 960 - y: a
				// particle at (700, 1200) gets a positive x and a negative y push.
				assertEquals(Math.signum(particle.getEntity().getX() - 540), Math.signum(particle.scater_speed_x), 0);
				assertEquals(Math.signum(960 - particle.getEntity().getY()), Math.signum(particle.scater_speed_y), 0);
				assertTrue(Math.abs(particle.scater_speed_x) <= 3);
			}
		}
		ParticleShine shine = wallpaper.service.particleShine;
		assertEquals(10, shine.mParticlesAlive);
		// No frame has run since the touch, so the first shine particle still sits on the touch
		// point, within 1 px.
		assertEquals(540, shine.mParticles[0].getEntity().getX(), 1);
		assertEquals(960, shine.mParticles[0].getEntity().getY(), 1);

		// The pushes decay to nothing and the burst fades out.
		set("prfSunshine", false);
		WallpaperStart.frames(5000);
		for (BatchedSpriteParticleSystem system : systems) {
			for (int i = 0; i < system.mParticlesAlive; i++) {
				assertEquals(0, system.mParticles[i].scater_speed_x, 0);
			}
		}
		// Five seconds exceed the 1.5 s a shine particle lives, so every particle of the burst has
		// expired.
		assertEquals(0, shine.mParticlesAlive);
		wallpaper.touch(MotionEvent.ACTION_DOWN, 540, 960);
		// prfSunshine was read back during those frames, so with it off the touch adds no burst.
		assertEquals(0, shine.mParticlesAlive);
	}

	@Test
	public void tapStartsARippleThatCountsDownEachFrame() throws InterruptedException {
		wallpaper.start();
		GLState glState = new GLState();
		org.andengine.engine.Engine engine = wallpaper.service.getEngine();
		wallpaper.touch(MotionEvent.ACTION_DOWN, 100, 200);
		engine.onDrawFrame(glState);
		// The 4-float uniform carries the surface size, 1080 x 1920, and the touch point, 100,
		// 200, in screen pixels.
		assertArrayEquals(new float[] {1080, 1920, 100, 200}, ShadowGLES20.resolution, 0);
		// After this one frame the second value is 0.9875, 1 - 1/80, and the first is -2 times it;
		// 79 more frames take it to 0.
		assertEquals(-1.975f, ShadowGLES20.time[0], 1e-6);
		assertEquals(0.9875f, ShadowGLES20.time[1], 1e-6);
		// A touch during the ripple does not restart it.
		wallpaper.touch(MotionEvent.ACTION_DOWN, 500, 500);
		for (int i = 0; i < 79; i++) {
			engine.onDrawFrame(glState);
		}
		// The centre is still the first tap's 100, so the tap at (500, 500) during the ripple
		// started nothing.
		assertEquals(100f, ShadowGLES20.resolution[2], 0);
		assertEquals(0f, ShadowGLES20.time[1], 0);
		// With the setting off, a touch starts none.
		set("prfWaterRipple", false);
		engine.onDrawFrame(glState);
		wallpaper.touch(MotionEvent.ACTION_DOWN, 500, 500);
		engine.onDrawFrame(glState);
		assertEquals(0f, ShadowGLES20.time[1], 0);
	}

	@Test
	public void tapSoundPlaysAtMostOnceIn10Seconds() {
		wallpaper.start();
		App.lastPlayingSound = 0;
		// Fetched once: the size checks below count plays added to this same list.
		List<?> played = ReflectionHelpers.getField(Shadows.shadowOf(wallpaper.service.getSoundManager().getSoundPool()), "playedSounds");
		wallpaper.touch(MotionEvent.ACTION_DOWN, 100, 100);
		assertEquals(1, played.size());
		// The wallpaper reads the wall clock: the last play is moved 9 s back, then 1 s more.
		App.lastPlayingSound -= 9000;
		wallpaper.touch(MotionEvent.ACTION_DOWN, 100, 100);
		assertEquals(1, played.size());
		// Now the last play lies 10 s back, plus the few ms the test took, which is enough for a
		// second play.
		App.lastPlayingSound -= 1000;
		wallpaper.touch(MotionEvent.ACTION_DOWN, 100, 100);
		assertEquals(2, played.size());
		set("playSound", false);
		WallpaperStart.frames(100);
		App.lastPlayingSound = 0;
		wallpaper.touch(MotionEvent.ACTION_DOWN, 100, 100);
		assertEquals(2, played.size());
	}

	@Test
	public void settingsChangeRebuildsTheScene() {
		wallpaper.start();
		set("prfBkg", 1);
		set("prfBubbles", false);
		set("prfSunrays", false);
		set("isWatch", true);
		WallpaperStart.frames(100);
		// The bubbles and sun rays are gone, and the watch sits between the dandelions and the
		// shine.
		assertEquals(List.of("SpriteMovable", "ParticleDandelions", "SpriteAnalogWatch", "ParticleShine"), children());
		// bkg1.jpg is square, so 1920 wide.
		assertEquals(1920, wallpaper.scene().getChildByIndex(0).getWidth(), 0.5);
	}

	@Test
	public void watchShowsTheTimeAndGoesWithItsSetting() {
		wallpaper.start();
		set("isWatch", true);
		WallpaperStart.frames(100);
		SpriteAnalogWatch watch = (SpriteAnalogWatch) wallpaper.scene().getChildByIndex(3);
		assertEquals(0.75f, watch.getGreen(), 0);
		Calendar now = Calendar.getInstance();
		int minutes = now.get(Calendar.MINUTE);
		// Child 0 is the minute hand, child 1 the hour hand; at 3:20, for example, they turn 120
		// and 100 degrees.
		assertEquals(minutes * 6f, watch.getChildByIndex(0).getRotation(), 0);
		assertEquals(now.get(Calendar.HOUR) * 30f + minutes * 0.5f, watch.getChildByIndex(1).getRotation(), 0);
		set("isWatch", false);
		WallpaperStart.frames(100);
		assertTrue(!children().contains("SpriteAnalogWatch"));
	}

	@Test
	public void surfaceSizeChangeRebuildsSceneAndRenderTexture() {
		ShadowGLES20.framebuffers = 0;
		wallpaper.start();
		wallpaper.engine.onSurfaceChanged(null, 0, 1080, 1920);
		WallpaperStart.frames(100);
		// A change to the same size leaves one framebuffer alive, not two.
		assertEquals(1, ShadowGLES20.framebuffers);
		wallpaper.engine.onSurfaceChanged(null, 0, 1920, 1080);
		WallpaperStart.frames(10000);
		// Rotated to 1920 x 1080, it is still one: the new size's render texture took the place of
		// the old one.
		assertEquals(1, ShadowGLES20.framebuffers);
		Entity back = wallpaper.scene().getChildByIndex(0);
		assertEquals(1080, back.getHeight(), 0);
		// 1.5 times the height is under 1.3 times the width.
		assertEquals(1.3f * 1920, back.getWidth(), 0.5);
		assertEquals(1920, wallpaper.service.mRenderTexture.getWidth());
		assertEquals(1080, wallpaper.service.mRenderTexture.getHeight());
		assertEquals(960, wallpaper.camera().getCenterX(), 0.01);
		assertEquals(540, wallpaper.camera().getCenterY(), 0.01);
	}

	@Test
	public void launcherOffsetsGiveHomeScreens() {
		wallpaper.start();
		// A step of 0.25 cuts 0 to 1 into four gaps, so 5 screens, and an offset of 0.5 is two
		// steps in, screen 2 counting from 0.
		wallpaper.engine.onOffsetsChanged(0.5f, 0, 0.25f, 0, -540, 0);
		assertEquals(5, wallpaper.service.homeScreensCount);
		assertEquals(2, wallpaper.service.currentScreen);
		wallpaper.engine.onOffsetsChanged(0.75f, 0, 0, 0, -540, 0);
		assertEquals(5, wallpaper.service.homeScreensCount);
		assertEquals(2, wallpaper.service.currentScreen);
	}

	@Test
	public void sunRaysFadeInAndOutFromTheTop() {
		wallpaper.start();
		boolean fadingIn = false, bright = false;
		for (int step = 0; step < 300; step++) {
			WallpaperStart.frames(100);
			ParticleSunRays rays = wallpaper.service.particleSunRays;
			for (int i = 0; i < rays.mParticlesAlive; i++) {
				Particle<UncoloredSprite> ray = rays.mParticles[i];
				float alpha = ray.getEntity().getAlpha();
				// Alpha is 0.6 * sin(pi * t / 8): about 0.23 at t = 1 s, so any ray under 1 s old
				// counts, and above 0.5 only from about 2.5 s to 5.5 s.
				fadingIn |= ray.getLifeTime() < 1 && alpha < 0.25f;
				bright |= alpha > 0.5f;
				assertTrue(ray.getLifeTime() < 8);
				// The drawn length is the screen's diagonal, about 2203 px for 1080 x 1920, longer
				// than the height.
				assertTrue(ray.getEntity().getWidth() * ray.getEntity().getScaleX() > 1920);
			}
		}
		assertTrue(fadingIn && bright);
	}

	/** Follows a new particle from its spawn until it expires: its first and last centres. */
	float[] follow(BatchedSpriteParticleSystem system) {
		int alive = system.mParticlesAlive;
		while (system.mParticlesAlive <= alive) {
			WallpaperStart.frames(100);
		}
		Particle<UncoloredSprite> particle = system.mParticles[system.mParticlesAlive - 1];
		float[] track = {particle.getEntity().getX(), particle.getEntity().getY(), 0, 0};
		float lifeTime = 0;
		// Stops when the particle leaves the live part of the array, or when its lifetime goes
		// down, which shows the Particle object was reused for a new spawn.
		while (Arrays.asList(system.mParticles).subList(0, system.mParticlesAlive).contains(particle) && particle.getLifeTime() >= lifeTime) {
			lifeTime = particle.getLifeTime();
			track[2] = particle.getEntity().getX();
			track[3] = particle.getEntity().getY();
			WallpaperStart.frames(100);
		}
		return track;
	}

	@Test
	public void bubblesRiseAndDandelionsDriftAcrossThenExpire() {
		wallpaper.start();
		ParticleBubbles bubbles = wallpaper.service.particleBubble;
		float[] bubble = follow(bubbles);
		// y grows upward here, so a bubble first seen below 0 and last seen above 1920 crossed the
		// whole screen height.
		assertTrue(bubble[1] < 0 && bubble[3] > 1920);
		ParticleDandelions dandelions = wallpaper.service.particleDandelion;
		float[] dandelion = follow(dandelions);
		// From the left edge of the pannable width, 540 - 1440, past its right edge, 540 + 1440.
		assertEquals(-900, dandelion[0], 7);
		assertTrue(dandelion[2] > 1980);
	}
}
