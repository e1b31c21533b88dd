/*
 * Each call of onCreateEngine creates a new engine and keeps the latest one in engine. An engine
 * builds a GLSurfaceView that renders onto the engine's own surface, lets the subclass attach a
 * renderer, and forwards scroll offsets, touches and preference changes to that renderer.
 * Visibility changes pause and resume the GL view. onDestroy unregisters the listener, releases
 * the renderer's resources, then stops the view.
 */
package mma.wallpaper;

import android.content.Context;
import android.content.SharedPreferences;
import android.opengl.GLSurfaceView;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

/**
 * A wallpaper whose engine draws with a GL renderer that the subclass sets in Set_Renderer.
 * The subclass sets prefName in onCreate; each engine passes every change of that preference
 * file to its renderer.
 */
public abstract class My_2D_GL_Wallpaper extends WallpaperService {

	public String prefName = null;
	public MyEngine engine = null;

	public abstract void Set_Renderer(MyEngine e);

	@Override
	public Engine onCreateEngine() {
		engine = new MyEngine();
		return engine;
	}

	public class MyEngine extends Engine implements SharedPreferences.OnSharedPreferenceChangeListener {

		public My_2D_GL_Renderer renderer = null;
		GL_View view = null;
		SharedPreferences prefs = null;

		/**
		 * A GLSurfaceView that draws on this engine's surface.
		 */
		class GL_View extends GLSurfaceView {
			GL_View() {
				super(My_2D_GL_Wallpaper.this);
			}

			@Override
			public SurfaceHolder getHolder() {
				// Overriding getHolder makes GLSurfaceView build its EGL surface on the
				// wallpaper's surface instead of a view's own.
				return MyEngine.this.getSurfaceHolder();
			}

			void Stop() {
				// The view is never attached to a window, so its detach callback is called
				// directly to end the GL thread.
				onDetachedFromWindow();
			}
		}

		@Override
		public void onCreate(SurfaceHolder surfaceHolder) {
			super.onCreate(surfaceHolder);
			setTouchEventsEnabled(true);
			view = new GL_View();
			// Set_Renderer must have set renderer before the next line hands it to the view, and
			// prefName must be set before it is read two lines on.
			Set_Renderer(this);
			view.setRenderer(renderer);
			prefs = getSharedPreferences(prefName, Context.MODE_PRIVATE);
			prefs.registerOnSharedPreferenceChangeListener(this);
		}

		public void onResume() {
			view.onResume();
		}

		@Override
		public void onVisibilityChanged(boolean visible) {
			if (visible) {
				view.onResume();
			} else {
				view.onPause();
			}
		}

		@Override
		public void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep,
				int xPixelOffset, int yPixelOffset) {
			renderer.onOffsetsChanged(xOffset, yOffset, xOffsetStep, yOffsetStep, xPixelOffset, yPixelOffset);
		}

		@Override
		public void onTouchEvent(MotionEvent event) {
			// Pixels become scene units: x is measured from scene_left, and y is flipped because
			// touch y grows downwards. For example, in portrait at 480x800 scene_per_pixel is 1
			// and scene_left is 320, so a touch at (240, 200) lands at (560, 600).
			renderer.onTouch(renderer.scene_left + event.getX() * renderer.scene_per_pixel,
					renderer.viewport_height - event.getY() * renderer.scene_per_pixel);
		}

		@Override
		public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
			renderer.onSharedPreferenceChanged(prefs, key);
		}

		@Override
		public void onDestroy() {
			prefs.unregisterOnSharedPreferenceChangeListener(this);
			renderer.Dispose();
			view.Stop();
			super.onDestroy();
		}
	}
}
