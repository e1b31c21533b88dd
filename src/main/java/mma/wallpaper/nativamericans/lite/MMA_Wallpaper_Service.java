/*
 * Live wallpaper service that gives each engine a Renderer loaded from the shared preferences, and
 * listens for preference changes to refresh the running engine.
 */
package mma.wallpaper.nativamericans.lite;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import mma.wallpaper.My_2D_GL_Wallpaper;

public class MMA_Wallpaper_Service extends My_2D_GL_Wallpaper implements SharedPreferences.OnSharedPreferenceChangeListener  {
	
	public SharedPreferences mPrefs = null;

	@Override
	public void onCreate(){
		super.onCreate();
		prefName = Settings.PREFS_NAME;
		mPrefs = getSharedPreferences(Settings.PREFS_NAME, Context.MODE_PRIVATE);
		mPrefs.registerOnSharedPreferenceChangeListener(this);
		onSharedPreferenceChanged(mPrefs, null);
		
	}

	@Override
	public void Set_Renderer(My_2D_GL_Wallpaper.MyEngine e) {
		e.renderer = new Renderer(this);
		e.renderer.Load_Prefs(mPrefs);
	}

	/**
	 * Changes are ignored until an engine with a renderer exists. Only the K_SETTINGS_COUNTER key
	 * triggers engine.onResume, and any exception it throws is swallowed.
	 */
	@Override
	public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
		if(engine == null){
			return;
		}
		if(engine.renderer == null ){
			return;
		}
		
		Log.i("MMA","ARG1 "+key);
		
		if(key.equals(Settings.K_SETTINGS_COUNTER)){
			try {
				engine.onResume();
			} catch (Exception e) {}
		}
	}
}
