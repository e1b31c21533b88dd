/*
 * Drives the launcher, the Settings screen and its colour dialog through Robolectric. Each test
 * checks what the screens show and what they write to the preference file named by
 * Settings.PREFS_NAME. Values are seeded into the file before a screen opens and read back after
 * clicks, so each check shows the file and the screen agreeing.
 */
package mma.wallpaper.nativamericans.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperInfo;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.ToggleButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The launcher, the settings screen and its colour picker, as Robolectric starts them.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	/**
	 * This is the same file that Settings reads and writes, reached through the application
	 * context.
	 */
	SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences(Settings.PREFS_NAME, 0);

	Settings open() {
		Settings s = Robolectric.buildActivity(Settings.class).setup().get();
		// Idling the main looper runs anything posted during setup before the test reads views.
		shadowOf(Looper.getMainLooper()).idle();
		return s;
	}

	@Test
	public void launcherShowsItsEmptyLayout() {
		MMA_Activity a = Robolectric.buildActivity(MMA_Activity.class).setup().get();
		// Child 0 of the content frame is the layout that the activity set.
		LinearLayout content = (LinearLayout) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(0, content.getChildCount());
	}

	@Test
	public void settingsShowAndStoreTheValues() {
		// The values are seeded before opening, so the widgets can only show them by reading the
		// file.
		prefs.edit().putInt(Settings.K_FPS, 30).putInt(Settings.K_SPIRIT, 6).putBoolean(Settings.K_SHOW_FOG, false).commit();
		Settings s = open();
		SeekBar fps = s.findViewById(R.id.seekBar_fps);
		Spinner spirit = s.findViewById(R.id.spinner_spirit);
		ToggleButton fog = s.findViewById(R.id.ToggleButton_show_fog);
		assertEquals(30, fps.getProgress());
		assertEquals(6, spirit.getSelectedItemPosition());
		assertFalse(fog.isChecked());

		fps.setProgress(12);
		spirit.setSelection(2);
		fog.setChecked(true);
		// Idling flushes anything the listeners posted before the file is read back.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(12, prefs.getInt(Settings.K_FPS, 0));
		assertEquals(2, prefs.getInt(Settings.K_SPIRIT, 0));
		assertTrue(prefs.getBoolean(Settings.K_SHOW_FOG, false));

		// After two opens in this test, the counter key reads 2.
		open();
		assertEquals(2, prefs.getInt(Settings.K_SETTINGS_COUNTER, 0));
	}

	@Test
	public void webButtonOpensItsPage() {
		Settings s = open();
		s.findViewById(R.id.button_fb).performClick();
		Intent i = shadowOf(s).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, i.getAction());
		assertEquals("http://www.social.example/Example.Studio", i.getDataString());
	}

	static void touch(View v, float x, float y) {
		// A single ACTION_UP at view coordinates, with no down or move event before it.
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void colourPickerStoresTheSampledColour() {
		Settings s = open();
		Button sky = s.findViewById(R.id.button_sky_color);
		sky.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The dialog opened by the click is taken from Robolectric's record of the latest dialog
		// shown.
		ColorPickerDialog d = (ColorPickerDialog) ShadowDialog.getLatestDialog();

		// the strip sets the base colour, which the canvas shows outside the overlay's disc
		touch(d.findViewById(R.id.color_all), 10, 10);
		// A point near the corner, so select_color then stores the strip's colour and puts it on
		// the sky button.
		touch(d.findViewById(R.id.imageView1), 5, 5);
		d.findViewById(R.id.select_color).performClick();
		assertEquals(0xFFE07020, prefs.getInt(Settings.K_COLOR, 0));
		assertEquals(0xFFE07020, ((ColorDrawable) sky.getBackground()).getColor());

		sky.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		d = (ColorPickerDialog) ShadowDialog.getLatestDialog();
		View canvas = d.findViewById(R.id.imageView1);
		// At the centre the sample is darker: the check below accepts a red channel strictly
		// between 104 and 120, that is, within 8 of half of 0xE0 (112).
		touch(canvas, canvas.getWidth() / 2f, canvas.getHeight() / 2f);
		Button confirm = d.findViewById(R.id.select_color);
		confirm.performClick();
		int dark = prefs.getInt(Settings.K_COLOR, 0);
		assertTrue(Color.red(dark) < 0xE0 / 2 + 8 && Color.red(dark) > 0xE0 / 2 - 8);
		// The confirm button's text is expected to be white for this dark colour.
		assertEquals(Color.WHITE, confirm.getCurrentTextColor());

		sky.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// def_color stores white at once, with no confirm click.
		ShadowDialog.getLatestDialog().findViewById(R.id.def_color).performClick();
		assertEquals(Color.WHITE, prefs.getInt(Settings.K_COLOR, 0));
	}

	@Test
	public void wallpaperNamesSettingsAsItsSettingsScreen() throws Exception {
		// Flag 128 is PackageManager.GET_META_DATA, which WallpaperInfo needs to read the
		// service's wallpaper metadata.
		Intent i = new Intent("android.service.wallpaper.WallpaperService").setPackage(RuntimeEnvironment.getApplication().getPackageName());
		WallpaperInfo info = new WallpaperInfo(RuntimeEnvironment.getApplication(),
				RuntimeEnvironment.getApplication().getPackageManager().queryIntentServices(i, 128).get(0));
		assertEquals(Settings.class.getName(), info.getSettingsActivity());
	}
}
