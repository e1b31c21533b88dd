/*
 * Runs the lite wallpaper as the host would. start creates the engine, makes it visible and gives
 * its renderer a 480 by 800 portrait surface on a recording GL, and stop destroys the engine after
 * each test. frame clears the record and calls Draw with a chosen time step, so timing is fixed
 * and only that frame's GL calls remain. Settings are committed through the service's mPrefs and
 * reach the renderer through the engine's listener.
 */
package mma.wallpaper.nativamericans.lite;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.view.MotionEvent;

import java.util.Arrays;

import gl.Recording_GL;
import mma.wallpaper.My_2D_GL_Wallpaper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The wallpaper as the host runs it: service, engine, then the GL thread's calls on the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {

	Recording_GL rec = new Recording_GL();
	My_2D_GL_Wallpaper.MyEngine engine;
	Renderer renderer;
	SharedPreferences prefs;

	@Before
	public void start() {
		MMA_Wallpaper_Service service = Robolectric.setupService(MMA_Wallpaper_Service.class);
		engine = (My_2D_GL_Wallpaper.MyEngine) service.onCreateEngine();
		engine.onCreate(engine.getSurfaceHolder());
		engine.onVisibilityChanged(true);
		renderer = (Renderer) engine.renderer;
		renderer.onSurfaceCreated(rec.gl, null);
		renderer.onSurfaceChanged(rec.gl, 480, 800);
		prefs = service.mPrefs;
	}

	@After
	public void stop() {
		engine.onDestroy();
	}

	/** Draws one frame of dt seconds, with only its calls recorded. */
	void frame(float dt) {
		rec.calls.clear();
		renderer.deltaTime = dt;
		// Calling Draw rather than onDrawFrame skips the pause and the clock, so deltaTime stays
		// as set.
		renderer.Draw(rec.gl);
	}

	@Test
	public void loadsTheSceneAndDrawsFrames() {
		assertEquals(8, rec.Calls("glGenTextures").size());
		// Portrait 480x800 gives a scene width of 480 centred on 560, so x runs from 320 to 800
		// and the height is 800.
		assertArrayEquals(new Object[] { "glOrthof", 320f, 800f, 0f, 800f, -1f, 1f }, rec.Calls("glOrthof").get(0));
		rec.calls.clear();
		renderer.onDrawFrame(rec.gl);
		// sky 2, clouds, middle, fog 2, spirit, foreground, black bars 2
		assertEquals(10, rec.Calls("glDrawArrays").size());
	}

	@Test
	public void aStoredSettingReachesTheRenderer() {
		prefs.edit().putInt(Settings.K_COLOR, 0xFF0000FF).commit();
		frame(0.01f);
		// The stored colour is the first one set in the frame: 0xFF0000FF gives blue 1 and alpha
		// 1.
		assertArrayEquals(new Object[] { "glColor4f", 0f, 0f, 1f, 1f }, rec.Calls("glColor4f").get(0));

		prefs.edit().putInt(Settings.K_SKY, 1).commit();
		frame(0.01f);
		// The frame that handles the sky change records no draw call; it deletes texture name 3
		// and loads a new sky.
		assertEquals(0, rec.Calls("glDrawArrays").size());
		int sky = ((int[]) rec.Calls("glGenTextures").get(0)[2])[0];
		assertEquals(3, ((int[]) rec.Calls("glDeleteTextures").get(0)[2])[0]);
		frame(0.01f);
		// The next frame binds the newly generated sky name first.
		assertEquals(sky, rec.Calls("glBindTexture").get(0)[2]);
	}

	@Test
	public void foregroundTwoAddsTheDreamcatcherWithItsOwnTexture() {
		prefs.edit().putInt(Settings.K_FOREGROUND, 2).commit();
		frame(0.01f);
		frame(0.01f);
		// One more draw than the ten of the plain scene.
		assertEquals(11, rec.Calls("glDrawArrays").size());
		// the dreamcatcher's own copy of the middle texture is the seventh loaded
		assertTrue(rec.Calls("glBindTexture").stream().anyMatch(c -> c[2].equals(7)));
	}

	@Test
	public void aTouchAddsAParticleThatFallsAway() {
		// With birds off, the only extra draw comes from the touch particle.
		prefs.edit().putBoolean(Settings.K_SHOW_BIRD, false).commit();
		// Pixel (240, 200) maps to scene (560, 600): scene_left 320 plus 240, and 800 minus 200.
		engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 240, 200, 0));
		frame(0.1f);
		assertEquals(11, rec.Calls("glDrawArrays").size());
		assertTrue(rec.calls.stream().anyMatch(c -> Arrays.equals(c, new Object[] { "glTranslatef", 560f, 600f, 0f })));
		for (int i = 0; i < 100; i++) {
			frame(0.1f);
		}
		// After 100 further steps of 0.1 s the particle has been removed, leaving the base ten
		// draws.
		assertEquals(10, rec.Calls("glDrawArrays").size());
	}

	@Test
	public void offsetsMoveTheScene() {
		prefs.edit().putInt(Settings.K_ALIGN, 1).commit();
		// With align 1, the renderer takes the host's x offset as it is.
		engine.onOffsetsChanged(0.75f, 0, 0.25f, 0, 0, 0);
		assertEquals(0.75f, renderer.x_offset, 0);

		prefs.edit().putInt(Settings.K_ALIGN, 0).commit();
		float last = 0;
		boolean turned = false;
		for (int i = 0; i < 10; i++) {
			// Steps of 10 s; with align 0 the renderer moves the offset itself, and it must
			// decrease at least once in ten frames.
			frame(10);
			turned |= renderer.x_offset < last;
			last = renderer.x_offset;
		}
		assertTrue(turned);

		prefs.edit().putInt(Settings.K_ALIGN, 1).commit();
		// In landscape, 800x480, the same host offset leaves x_offset at 0.
		renderer.onSurfaceChanged(rec.gl, 800, 480);
		engine.onOffsetsChanged(0.75f, 0, 0.25f, 0, 0, 0);
		assertEquals(0, renderer.x_offset, 0);
	}

	@Test
	public void theFirstBirdFliesAcross() {
		// 0.15 s is too early for the first bird; 0.1 s later, at 0.25 s in total, one has been
		// added.
		frame(0.15f);
		assertTrue(renderer.vogel_emitter.partikel.isEmpty());
		frame(0.1f);
		Vogel bird = (Vogel) renderer.vogel_emitter.partikel.get(0);
		for (int i = 0; i < 30; i++) {
			// Thirty steps of 0.5 s, 15 s in all, let the bird cross, die and be removed.
			frame(0.5f);
		}
		assertTrue(bird.die);
		assertFalse(renderer.vogel_emitter.partikel.contains(bird));
	}

	@Test
	public void destroyDisposesTheScene() {
		// Clearing the record first leaves only the calls made by destroy.
		rec.calls.clear();
		engine.onDestroy();
		// every texture that the scene loaded
		assertEquals(8, rec.Calls("glDeleteTextures").size());
	}
}
