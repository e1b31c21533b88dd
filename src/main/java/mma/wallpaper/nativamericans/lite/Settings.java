/*
 * Settings screen for the wallpaper. onCreate loads each stored value from one shared-preferences
 * file into seek bars, spinners, color buttons and toggle buttons. It then registers the activity
 * itself as the listener for all of them. Every callback identifies the widget by comparing
 * references with the fields, and writes the new value back with a synchronous commit. The public
 * key constants are the names under which these values are stored. Colors are edited in a
 * ColorPickerDialog opened from onClick, and colorChanged stores whatever color and key it
 * receives.
 */
package mma.wallpaper.nativamericans.lite;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.ToggleButton;

public class Settings extends Activity implements	View.OnClickListener, 
													ColorPickerDialog.OnColorChangedListener, 
													DialogInterface.OnCancelListener, 
													SeekBar.OnSeekBarChangeListener, 
													AdapterView.OnItemSelectedListener,
													CompoundButton.OnCheckedChangeListener
{
/**
 * Name of the preferences file holding every setting below; any reader must open the same name to
 * see these values.
 */
public static String PREFS_NAME    		= "NATIVE1";	
/**
 * Key of the launch counter that Count_Launch increments on every onCreate.
 */
public static String K_SETTINGS_COUNTER	= "SET_COUNT";	
	
public static String K_AUTO_SCROLL 		= "AUTO_SCR";
public static String K_FPS 		   		= "FPS";

public static String K_SPIRIT       	= "k1";
public static String K_FOREGROUND   	= "k2";
public static String K_BACKGROUND   	= "k3";
public static String K_SKY          	= "k4";
public static String K_COLOR		    = "k5";
public static String K_ALIGN		 	= "k6";
public static String K_COLOR_CLOUD   	= "k7";
public static String K_CLOUD_SPEED	    = "k8";
public static String K_SHOW_CLOUD	    = "k9";
public static String K_SHOW_FOG		    = "k10";
public static String K_SHOW_BIRD	    = "k11";
public static String K_SHOW_PARTIKEL	= "k12";
public static String K_HORIZONT	        = "k13";
public static String K_PARTIKEL_COLOR	= "k14";
public static String K_SPIRIT_ALPHA     = "k15";
public static String K_BACKGROUND_ALPHA = "k16";

/**
 * Assigned in onCreate and used by every callback, so no listener may run before onCreate has set
 * it.
 */
SharedPreferences mPrefs  = null;

Button     facebook  		  = null;
SeekBar    fps       		  = null;
SeekBar    cloud_speed 	  = null;
SeekBar    horizont    	  = null;
SeekBar	   back_alpha		  = null;
SeekBar	   spirit_alpha 	  = null;

/**
 * Mirrors the stored launch count; it is only valid after onCreate has read it from mPrefs.
 */
public int 	   counter	  = 0;	

Spinner    spirit      	  = null;
Spinner    foreground  	  = null;
Spinner    background  	  = null;
Spinner    sky         	  = null;
Spinner    align       	  = null;

Button     color       	  = null;
Button     cloud_color    = null; 
Button     partikel_color = null; 

ToggleButton birds	    	= null;
ToggleButton clouds	    	= null;
ToggleButton fog          = null;
ToggleButton partikel     = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings);
		
		mPrefs = getSharedPreferences(PREFS_NAME,Context.MODE_APPEND);
		
		// The launch counter is read first because Count_Launch increments and stores it, so
		// every onCreate adds one.
		counter =mPrefs.getInt(K_SETTINGS_COUNTER, 0);
		
		Count_Launch();
		
		Init_Fb_Button();
		
	  back_alpha = 	(SeekBar) findViewById(R.id.SeekBar_background_trans);
	  // Progress is restored before the listener is attached, so loading the stored value does not
	  // write it straight back; the background slider defaults to 100 and the other sliders to 50.
	  back_alpha.setProgress(mPrefs.getInt(K_BACKGROUND_ALPHA, 100));
	  back_alpha.setOnSeekBarChangeListener(this);
	  
	spirit_alpha = 	(SeekBar) findViewById(R.id.SeekBar_spirit_trans);
	spirit_alpha.setProgress(mPrefs.getInt(K_SPIRIT_ALPHA, 50));
	spirit_alpha.setOnSeekBarChangeListener(this);
	
	fps = 			(SeekBar) findViewById(R.id.seekBar_fps);
	fps.setProgress(mPrefs.getInt(K_FPS, 50));
	fps.setOnSeekBarChangeListener(this);
	
	horizont = 		(SeekBar) findViewById(R.id.SeekBar_Horizont);
	horizont.setProgress(mPrefs.getInt(K_HORIZONT, 50));
	horizont.setOnSeekBarChangeListener(this);
	
	cloud_speed=    (SeekBar) findViewById(R.id.seekBar_Cloud_speed);	
	cloud_speed.setProgress(mPrefs.getInt(K_CLOUD_SPEED, 50));
	cloud_speed.setOnSeekBarChangeListener(this);
	
	spirit=      (Spinner) findViewById(R.id.spinner_spirit);
	foreground=  (Spinner) findViewById(R.id.spinner_foreground);
	background=  (Spinner) findViewById(R.id.spinner_background);
	sky=         (Spinner) findViewById(R.id.spinner_sky);
	align=       (Spinner) findViewById(R.id.Spinner_align);
	
	color=       (Button)  findViewById(R.id.button_sky_color);
	cloud_color =(Button)  findViewById(R.id.Button_cloud_color);
	partikel_color = (Button)  findViewById(R.id.Button_Particle_Color);	
	
	// Spinners store the item position, not the item text, so reordering a spinner's entries
	// changes which item a saved value selects.
	spirit.setSelection(mPrefs.getInt(      K_SPIRIT, 0));
	foreground.setSelection(mPrefs.getInt(  K_FOREGROUND, 0));
	background.setSelection(mPrefs.getInt(  K_BACKGROUND, 0));
	sky.setSelection(mPrefs.getInt(         K_SKY, 0));
	align.setSelection(mPrefs.getInt(		K_ALIGN, 0));				
	// Colors are stored as packed ARGB ints and shown as the button background; an unset color
	// shows as white.
	color.setBackgroundColor(mPrefs.getInt( K_COLOR, Color.WHITE));
	cloud_color.setBackgroundColor(mPrefs.getInt( K_COLOR_CLOUD, Color.WHITE));	
	partikel_color.setBackgroundColor(mPrefs.getInt( K_PARTIKEL_COLOR, Color.WHITE));
	
	spirit.setOnItemSelectedListener(this);
	foreground.setOnItemSelectedListener(this);
	background.setOnItemSelectedListener(this);
	sky.setOnItemSelectedListener(this);
	align.setOnItemSelectedListener(this);
	
	color.setOnClickListener(this);	
	cloud_color.setOnClickListener(this);
	partikel_color.setOnClickListener(this);
	
	birds=       (ToggleButton) findViewById(R.id.toggleButton_show_birds);
	clouds=      (ToggleButton) findViewById(R.id.ToggleButton_show_clouds);
	fog=    	 (ToggleButton) findViewById(R.id.ToggleButton_show_fog);
	partikel=    (ToggleButton) findViewById(R.id.ToggleButton_show_particles);
	
	// All four visibility toggles default to on when no value has been stored yet.
	birds.setChecked(mPrefs.getBoolean( K_SHOW_BIRD,true));
	clouds.setChecked(mPrefs.getBoolean(K_SHOW_CLOUD,true));
	fog.setChecked(mPrefs.getBoolean( K_SHOW_FOG,true));
	partikel.setChecked(mPrefs.getBoolean( K_SHOW_PARTIKEL,true));
	
	birds.setOnCheckedChangeListener(this);
	clouds.setOnCheckedChangeListener(this);
	fog.setOnCheckedChangeListener(this);
	partikel.setOnCheckedChangeListener(this);
	}
	
	/**
	 * Wires the social button to open a fixed web address in whatever app handles ACTION_VIEW for
	 * it.
	 */
	private void Init_Fb_Button()
	{
		facebook=  (Button) findViewById(R.id.button_fb);
		facebook.setOnClickListener(	new Button.OnClickListener() {
   		public void onClick(View v) 
   		{
   			Uri uri = Uri.parse("http://www.social.example/Example.Studio");
   			Intent i = new Intent(Intent.ACTION_VIEW,uri);
   			startActivity(i);
   		}
   	});	
	}
	
	
	/**
	 * Increments the counter loaded in onCreate and commits it at once, so the stored count stays
	 * correct even if the activity is killed right after.
	 */
	private void Count_Launch()
	{
		counter++;
		
		Editor edi = mPrefs.edit();
		edi.putInt(K_SETTINGS_COUNTER,counter);
		edi.commit();
	}

	/**
	 * Each color button opens a picker seeded with its stored color (white if unset) and tagged
	 * with its own preference key; colorChanged later compares against that key to decide which
	 * button to repaint.
	 */
	@Override
	public void onClick(View v) 
	{
		ColorPickerDialog  c = null;
		
		if(v==color)
		{
			c =  new ColorPickerDialog(this,this,this,
					K_COLOR,
					mPrefs.getInt( K_COLOR,Color.WHITE), 
					Color.WHITE);
			c.show();			
		}else
		if(v==cloud_color)	
		{
			c =  new ColorPickerDialog(this,this,this,
					K_COLOR_CLOUD,
					mPrefs.getInt( K_COLOR_CLOUD,Color.WHITE), 
					Color.WHITE);
			c.show();			
		}else
		if(v==partikel_color)	
		{
			c =  new ColorPickerDialog(this,this,this,
					K_PARTIKEL_COLOR,
					mPrefs.getInt( K_PARTIKEL_COLOR,Color.WHITE), 
					Color.WHITE);
			c.show();			
		}
					
	}
	

	@Override
	public void colorChanged(String key, int color) {
		Log.i("MMA", key +" "+color);
		
		Editor edi = mPrefs.edit();
		edi.putInt(key, color);
		edi.commit();
		
		if(key.equals(K_COLOR))
		{
		 // this.color is needed because the int parameter named color hides the Button field.
		 this.color.setBackgroundColor(color);			
		}else 
		if(key.equals(K_COLOR_CLOUD))	
		{
		 cloud_color.setBackgroundColor(color);				
		}else 
		if(key.equals(K_PARTIKEL_COLOR))	
		{
		 partikel_color.setBackgroundColor(color);			
		}	
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		Log.i("MMA", "onCancel "+dialog.toString());
		dialog.dismiss();
	}


	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) 
	{
		if(seekBar == fps)
		{
			Editor edi = mPrefs.edit();
			edi.putInt(K_FPS, progress);
			edi.commit();			
		}
		if(seekBar == cloud_speed)
		{
			Editor edi = mPrefs.edit();
			edi.putInt(K_CLOUD_SPEED, progress);
			edi.commit();			
		}
		if(seekBar == horizont)
		{
			Editor edi = mPrefs.edit();
			edi.putInt(K_HORIZONT, progress);
			edi.commit();			
		}
		if(seekBar == back_alpha)
		{
			Editor edi = mPrefs.edit();
			edi.putInt(K_BACKGROUND_ALPHA, progress);
			edi.commit();			
		}
		if(seekBar == spirit_alpha)
		{
			Editor edi = mPrefs.edit();
			edi.putInt(K_SPIRIT_ALPHA, progress);
			edi.commit();			
		}
	}



	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) 
	{
		
		Editor edi = mPrefs.edit();
		
		if(parent == foreground)
		{
		 edi.putInt(K_FOREGROUND, position);		
		}else
		if(parent == background)
		{
		 edi.putInt(K_BACKGROUND, position);		
		}else 
		if(parent == spirit)	
		{
		 edi.putInt(K_SPIRIT, position);		
		}else
		if(parent == sky)
		{
		 edi.putInt(K_SKY, position);		
		}else
		if(parent == align)
		{
		 edi.putInt(K_ALIGN, position);		
		}
		
		edi.commit();
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) 
	{
		Editor edi = mPrefs.edit();
		
		if(buttonView == birds)
		{
		 edi.putBoolean( K_SHOW_BIRD, isChecked);		
		}else
		if(buttonView == clouds)
		{
		 edi.putBoolean( K_SHOW_CLOUD, isChecked);		
		}else 
		if(buttonView == fog)	
		{
		 edi.putBoolean( K_SHOW_FOG, isChecked);		
		}else
		if(buttonView == partikel)
		{
		 edi.putBoolean( K_SHOW_PARTIKEL, isChecked);		
		}
		
		edi.commit();
	}

}
