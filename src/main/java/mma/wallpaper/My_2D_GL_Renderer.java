package mma.wallpaper;

import android.content.Context;
import android.content.SharedPreferences;
import android.opengl.GLSurfaceView;

import de.milavel.modul_gl_helper.Render_Helper;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Renderer of a 2D scene 800 units wide. In display orientation 1 (portrait) the screen shows a
 * slice 800 high of it; in 2 (landscape) the whole width. All transforms live on the projection
 * stack, so the renderer stays in that matrix mode.
 */
public abstract class My_2D_GL_Renderer implements GLSurfaceView.Renderer {

	public Context context = null;
	protected Render_Helper ren_h = new Render_Helper();

	public int display_orientation = 1;
	/** Seconds since the last frame. */
	public float deltaTime = 0;
	/** Scene units from the bottom of the screen to the top. */
	public float viewport_height = 800;
	/** Scene x of the screen's left edge, and scene units per pixel, for touches. */
	float scene_left = 0;
	float scene_per_pixel = 1;

	int pause = 0;
	long last_frame = 0;

	public My_2D_GL_Renderer(Context context) {
		this.context = context;
	}

	/**
	 * Milliseconds to wait before each frame: 0 draws at full pace, more is slower.
	 */
	public void SetFrames_Per_Second(int pause) {
		this.pause = pause;
	}

	public abstract void Load_Prefs(SharedPreferences prefs);

	public abstract void Load_Ressourcen(GL10 gl);

	public abstract void Draw(GL10 gl);

	public abstract void Dispose();

	public abstract void Viewport_Change(int display_orientation);

	public abstract void onTouch(float x, float y);

	public abstract void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep,
			int xPixelOffset, int yPixelOffset);

	public abstract void onSharedPreferenceChanged(SharedPreferences prefs, String key);

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		Load_Ressourcen(gl);
		last_frame = System.nanoTime();
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		gl.glViewport(0, 0, width, height);
		float scene_width = 800;
		if (height > width) {
			display_orientation = 1;
			viewport_height = 800;
			scene_width = 800f * width / height;
			// The layers move right by up to 320 * x_offset, so all of them cover 320 to 800 at
			// every offset: the slice is centred there.
			scene_left = 560 - scene_width / 2;
		} else {
			display_orientation = 2;
			viewport_height = 800f * height / width;
			scene_left = 0;
		}
		scene_per_pixel = scene_width / width;
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();
		gl.glOrthof(scene_left, scene_left + scene_width, 0, viewport_height, -1, 1);
		Viewport_Change(display_orientation);
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		if (pause > 0) {
			try {
				Thread.sleep(pause);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		long now = System.nanoTime();
		deltaTime = (now - last_frame) / 1e9f;
		last_frame = now;
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		Draw(gl);
	}
}
