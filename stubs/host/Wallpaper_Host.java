package host;

import android.app.Activity;
import android.util.Log;

import gl.Recording_GL;
import mma.wallpaper.My_2D_GL_Wallpaper;
import mma.wallpaper.nativamericans.lite.MMA_Activity;
import mma.wallpaper.nativamericans.lite.MMA_Wallpaper_Service;
import mma.wallpaper.nativamericans.lite.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: stands in for the part of the Android host that Robolectric lacks. It opens the
 * launcher and Settings, starts the wallpaper service and its engine through their real calls,
 * then acts as the GL thread on the GL stand-in and prints what each frame drew.
 */
@RunWith(RobolectricTestRunner.class)
public class Wallpaper_Host {

	@Test
	public void run() throws Exception {
		ShadowLog.stream = System.out;
		Activity launcher = Robolectric.buildActivity(MMA_Activity.class).setup().get();
		Activity settings = Robolectric.buildActivity(Settings.class).setup().get();
		Log.i("HOST", "opened " + launcher.getLocalClassName() + " and " + settings.getLocalClassName());

		MMA_Wallpaper_Service service = Robolectric.setupService(MMA_Wallpaper_Service.class);
		My_2D_GL_Wallpaper.MyEngine engine = (My_2D_GL_Wallpaper.MyEngine) service.onCreateEngine();
		engine.onCreate(engine.getSurfaceHolder());
		engine.onVisibilityChanged(true);

		Recording_GL rec = new Recording_GL();
		engine.renderer.onSurfaceCreated(rec.gl, null);
		engine.renderer.onSurfaceChanged(rec.gl, 1080, 1920);
		Log.i("HOST", "surface 1080 x 1920, " + rec.Calls("glGenTextures").size() + " textures loaded");
		long end = System.currentTimeMillis() + 3000;
		for (int frame = 1; System.currentTimeMillis() < end; frame++) {
			rec.calls.clear();
			engine.renderer.onDrawFrame(rec.gl);
			Log.i("HOST", "frame " + frame + ": " + rec.Calls("glDrawArrays").size() + " draw calls");
			Thread.sleep(33);
		}
		engine.onVisibilityChanged(false);
		engine.onDestroy();
		service.onDestroy();
	}
}
