/*
 * Builds and draws a layered 2D OpenGL wallpaper scene: sky, clouds, birds, background, fog,
 * spirit figure, foreground, an optional dreamcatcher, touch particles and two black bars.
 * Load_Prefs reads settings into index, flag and color fields. Load_Ressourcen then creates each
 * layer from those fields, and Draw renders the layers back to front every frame.
 * onSharedPreferenceChanged only records which textures changed and sets load_new; the next Draw
 * performs the reload through Load_New in place of rendering. Horizontal panning comes from
 * x_offset, which Set_Align, onOffsetsChanged or Update_AutoScroll sets, and Set_Color, Draw and
 * Dispose expect the layers to exist already.
 */
package mma.wallpaper.nativamericans.lite;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.util.Log;

import de.milavel.modul_gl_helper.My_Color;
import de.milavel.modul_gl_helper.Render_Helper;
import de.milavel.modul_gl_meshs.Mesh;
import de.milavel.modul_gl_meshs.Mesh_Generator;
import de.milavel.modul_gl_texturen.Texture;
import de.milavel.modul_gl_texturen.TextureLoader;

import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

import mma.wallpaper.My_2D_GL_Renderer;
import mma.wallpaper.Touch_Partikel_Emitter;
import mma.wallpaper.objekte.Simple_Objekt;

public class Renderer extends My_2D_GL_Renderer{
	
	public Renderer(Context context)
	{
		super(context);
	}
	
	/**
	 * Each layer is created only while its field is null, so repeated calls keep existing objects.
	 * Texture names are built from the index fields, so Load_Prefs should run first. The closing
	 * Set_Color overrides the tints given here with the current colors and alphas.
	 */
	public void Load_Ressourcen(GL10 gl)
	{
		Mesh_Generator g = new Mesh_Generator();
		if(clouds == null)
		{
			clouds = new Clouds_Objekt(gl, TextureLoader.Load_Texture(gl, context, TextureLoader.Textur_Resolution.HIGH, "clouds_0.png").textur);
			clouds.SetColor(cloud_color.Get_Color_Float_Array()[0], 
					 		cloud_color.Get_Color_Float_Array()[1], 
					 		cloud_color.Get_Color_Float_Array()[2], 
					 		1);
			clouds.Set_XOffset_Faktor(200, 0);
			clouds.Set_Speed(cloud_speed);
		}
		if(fog == null)
		{
			// Fog gets no texture of its own; Draw binds the cloud texture before rendering it.
			fog = new Fog_Objekt(gl, null);
			fog.SetColor(cloud_color.Get_Color_Float_Array()[0], 
					 		cloud_color.Get_Color_Float_Array()[1], 
					 		cloud_color.Get_Color_Float_Array()[2], 
					 		1);
			// The first offset factor differs per layer (sky 100, clouds and middle 200, fog 280,
			// foreground and dreamcatcher 320, spirit 0).
			fog.Set_XOffset_Faktor(280, 0);
			fog.Set_Speed(cloud_speed); 
		}
		if(black_mesh == null)
		{
			// An 800x400 opaque black rectangle, drawn twice per frame in Draw as the bottom and
			// top bars.
			black_mesh = g.Get_Colored_Rectangle_Mesh(gl, 800, 400, new float[]{0,0,0,1});
		}
		if(vogel_emitter == null)
		{
			vogel_emitter = new Vogel_Emitter(gl ,context, 20);
		}
		
		if(sky == null)
		{
			SetSky(gl, sky_index);
		}
		if(partikel_m == null)
		{
			// One frame mesh is shared by every Dark_Partikel that onTouch creates.
			partikel_m = g.Get_Frame_Mesh(gl, 4, 4, 90, 90);
			partikel_t = TextureLoader.Load_Texture(gl,
													context, 
													TextureLoader.Textur_Resolution.HIGH,
													"p5.png").textur;
		}
		if(spirit == null)
		{
			spirit = new Simple_Objekt(g.Get_Rectangle_Mesh(gl, 600, 600, 0, 0, 1, 1), TextureLoader.Load_Texture(gl,
																					context, 
																					TextureLoader.Textur_Resolution.HIGH,
																					"spirit_"+spirit_index+".png").textur);
			// Spirit 6 gets a different last position pair (300,200 instead of 500,200); Load_New
			// repeats this rule, so the two places must stay in sync.
			if(spirit_index == 6)
				spirit.Set_Position(300, 500, 300, 200);
			else
				spirit.Set_Position(300, 500, 500, 200);
			spirit.Set_XOffset_Faktor(0, 0);
		}
		
		if(middle == null)
		{
			// middle and dreamcatcher each load the same middle_<background_index>.png file, but
			// with different rectangle sizes and parameters.
			middle = new Simple_Objekt(g.Get_Rectangle_Mesh(gl, 800, 440, 0, 0.45f, 1, 0.55f), TextureLoader.Load_Texture(gl,
					context, 
					TextureLoader.Textur_Resolution.HIGH,
					"middle_"+background_index+".png").textur);
			middle.Set_Position(400, 217, 400, 217);
			middle.SetColor(1, 0.9f, 0.9f, 1);
			middle.Set_XOffset_Faktor(200, 0);
		}
		if(dreamcatcher == null)
		{
			dreamcatcher = new Simple_Objekt(g.Get_Rectangle_Mesh(gl, 240, 600, 0, 0, 0.3f, 0.75f), TextureLoader.Load_Texture(gl,
					context, 
					TextureLoader.Textur_Resolution.HIGH,
					"middle_"+background_index+".png").textur);
			dreamcatcher.Set_Position(120, 500, 120, 300);
			dreamcatcher.Set_XOffset_Faktor(320, 0);
		}
		if(foreground == null)
		{
			// Set_Foreground handles only indices 0 to 3; any other index leaves foreground null.
			Set_Foreground(gl, foreground_index);
		}
		
		Set_Color();
	}
	
	/**
	 * Each flag is cleared after its reload, so one preference change loads only once. middle,
	 * dreamcatcher and spirit must already exist.
	 */
	public void Load_New(GL10 gl)
	{
		if(load_foreground)
		{
			Set_Foreground(gl, foreground_index);
			
			load_foreground = false;
		}
		if(load_background)
		{
			// A background change replaces the textures of both middle and dreamcatcher, because
			// both are built from the same file.
			middle.SetTexture(TextureLoader.Load_Texture(gl,
					context, 
					TextureLoader.Textur_Resolution.HIGH,
					"middle_"+background_index+".png").textur);
			dreamcatcher.SetTexture(TextureLoader.Load_Texture(gl,
					context, 
					TextureLoader.Textur_Resolution.HIGH,
					"middle_"+background_index+".png").textur);
			load_background = false;
		}
		if(load_spirit)
		{
			spirit.SetTexture(TextureLoader.Load_Texture(gl,
					context, 
					TextureLoader.Textur_Resolution.HIGH,
					"spirit_"+spirit_index+".png").textur);
			load_spirit = false;
			if(spirit_index == 6)
				spirit.Set_Position(300, 500, 300, 200);
			else
				spirit.Set_Position(300, 500, 500, 200);
		}
		if(load_sky)
		{
			SetSky(gl, sky_index);
			load_sky = false;
		}
	}
	
	/**
	 * The old foreground is disposed before the new one is built, so only one exists at a time.
	 * Indices 0, 1 and 3 share an 800x716.8 mesh positioned at 358.4, half its height. Index 2
	 * uses a 678x800 mesh placed at x 463/465.
	 */
	public void Set_Foreground(GL10 gl, int index)
	{
		Mesh_Generator g = new Mesh_Generator();
		if(foreground != null)
		{
			foreground.Dispose();
			foreground = null;
		}
		if(index == 0)
		{
			foreground = new Simple_Objekt(g.Get_Rectangle_Mesh(gl, 800, 716.8f, 0, 0.3f, 1, 0.7f), 
					TextureLoader.Load_Texture(gl,
													 context, 
													 TextureLoader.Textur_Resolution.HIGH,
													 "foreground_"+index+".png").textur);
			foreground.Set_Position(400, 358.4f, 400, 358.4f);
			foreground.Set_XOffset_Faktor(320, 0);
		}
		else if(index == 1)
		{
			foreground = new Simple_Objekt(g.Get_Rectangle_Mesh(gl, 800, 716.8f, 0, 0.3f, 1, 0.7f), 
					TextureLoader.Load_Texture(gl,
													 context, 
													 TextureLoader.Textur_Resolution.HIGH,
													 "foreground_"+index+".png").textur);
			foreground.Set_Position(400, 358.4f, 400, 358.4f);
			foreground.Set_XOffset_Faktor(320, 0);
		}
		else if(index == 2)
		{
			foreground = new Simple_Objekt(g.Get_Rectangle_Mesh(gl, 678, 800, 0.3f, 0, 0.7f, 0.9f), TextureLoader.Load_Texture(gl,
					 context, 
					 TextureLoader.Textur_Resolution.HIGH,
					 "foreground_"+index+".png").textur);
			foreground.Set_Position(463, 400, 465, 400);
			foreground.Set_XOffset_Faktor(320, 0);
		}
		else if(index == 3)
		{
			foreground = new Simple_Objekt(g.Get_Rectangle_Mesh(gl, 800, 716.8f, 0, 0.3f, 1, 0.7f), TextureLoader.Load_Texture(gl,
					 context, 
					 TextureLoader.Textur_Resolution.HIGH,
					 "foreground_"+index+".png").textur);
			foreground.Set_Position(400, 358.4f, 400, 358.4f);
			foreground.Set_XOffset_Faktor(320, 0);
		}
	}
	
	/**
	 * The first call creates the sky with the primary tint and speed 2; later calls only swap in
	 * the texture sky_<index>.jpg. Index 0 turns split mode off and index 1 turns it on; any other
	 * index keeps the previous setting.
	 */
	public void SetSky(GL10 gl, int index)
	{
		if(sky == null)
		{
			sky = new Sky_Objekt(gl, TextureLoader.Load_Texture(gl, context, TextureLoader.Textur_Resolution.HIGH, "sky_"+index+".jpg").textur);
			sky.SetColor(prim_color.Get_Color_Float_Array()[0], 
					 		prim_color.Get_Color_Float_Array()[1], 
					 		prim_color.Get_Color_Float_Array()[2], 
					 		1);
			sky.Set_XOffset_Faktor(100, 0);
			sky.Set_Speed(2);
		}
		else
		{
			sky.SetTexture(TextureLoader.Load_Texture(gl, context, TextureLoader.Textur_Resolution.HIGH, "sky_"+index+".jpg").textur);
		}
		if(index == 0)
		{
			sky.Is_Splitsky(false);
		}
		else if(index == 1)
		{
			sky.Is_Splitsky(true);
		}
	}
	
	Mesh partikel_m = null;
	Mesh black_mesh = null;
	Texture partikel_t = null;
	
	Sky_Objekt sky = null;
	Clouds_Objekt clouds = null;
	Fog_Objekt fog = null;
	
	Simple_Objekt spirit = null;
	Simple_Objekt middle = null;
	Simple_Objekt foreground = null;
	Simple_Objekt dreamcatcher = null;
	
	/**
	 * Preferences replace this value with an int divided by 100, so the default setting of 50
	 * gives 0.5.
	 */
	float spirit_alpha = 0.2f;
	float background_alpha = 0.2f;
	
	My_Color prim_color = new My_Color(new float[]{1,1,1,1});
	My_Color sec_color = new My_Color(new float[]{1,1,1,1});
	
	My_Color partikel_color = new My_Color(new float[]{1,1,1,1});
	My_Color cloud_color = new My_Color(new float[]{1,0.8f,0.7f,1});
	Vogel_Emitter vogel_emitter = null;
	float vogel_time = 0;
	
	
	Random rand = new Random();
	
	float top_translation[] = {0,0};
	float bottom_translation[] = {0,0};
	float char_translation[] = {0,0};
	
	boolean scroll_automatik = false;
	boolean scroll_by_homescreen = false;
	
	int align;
	/**
	 * Set when an asset index changes; Draw consumes it on the next frame.
	 */
	boolean load_new = false;
	/**
	 * Horizontal pan position. Auto-scroll keeps it within 0 to 1, and onOffsetsChanged copies the
	 * launcher's xOffset into it.
	 */
	float x_offset = 0.5f;
	/**
	 * Horizon shift, equal to twice the horizon setting; the default of 50 gives 100.
	 */
	float y_offset = 50;
	/**
	 * When true, auto-scroll moves x_offset upward toward 1.
	 */
	boolean automatik_left = false;
	
	float textur_x_offset = 0;
	float textur_x_offset_2 = 0;
	
	float speed_faktor = 1;
	
	int foreground_index = 0;
	int background_index = 0;
	int sky_index = 0;
	int spirit_index = 0;
	int cloud_speed = 5;
	
	boolean show_touch = true;
	
	/**
	 * On a frame where load_new is set, only the reload runs and no layer is drawn. Otherwise
	 * layers draw back to front, switching between the two blend modes per layer, and each draw
	 * needs its texture bound first.
	 */
	public void Draw(GL10 gl)
	{
		if(load_new)
		{
			Load_New(gl);
			load_new = false;
		}
		else
		{
			ren_h.GL_BLEND(gl, true);
			ren_h.GL_TEXTURE_2D(gl, true);
			
			ren_h.GL_BLENDING_MODUS(gl, Render_Helper.BlendMode.NORMALES_BLENDING);
			ren_h.GL_COLOR_MATERIAL(gl, true);
			// The sky is rendered with y offset 0, so the horizon setting does not move it.
			sky.Bind_Textur();
			sky.Rendern(gl, x_offset, 0, display_orientation);
			ren_h.GL_BLENDING_MODUS(gl, Render_Helper.BlendMode.NORMALES_BLENDING_2);
			if(show_cloud)
			{
				clouds.Bind_Textur();
				clouds.Rendern(gl, x_offset, 0, display_orientation);
			}
			ren_h.GL_BLENDING_MODUS(gl, Render_Helper.BlendMode.NORMALES_BLENDING);
			if(show_bird)
				vogel_emitter.Draw(gl);
			middle.Bind_Textur();
			middle.Rendern(gl, x_offset, y_offset, display_orientation);
			ren_h.GL_BLENDING_MODUS(gl, Render_Helper.BlendMode.NORMALES_BLENDING_2);
			if(show_fog)
			{
				clouds.Bind_Textur();
				fog.Rendern(gl, x_offset, y_offset, display_orientation);
			}
			// At full spirit alpha, the NORMALES_BLENDING_2 mode from the fog step stays active
			// for the spirit.
			if(spirit_alpha < 1)
				ren_h.GL_BLENDING_MODUS(gl, Render_Helper.BlendMode.NORMALES_BLENDING);
			spirit.Bind_Textur();
			// The spirit is rendered with zero offsets, so neither panning nor the horizon moves
			// it.
			spirit.Rendern(gl, 0, 0, display_orientation);
			ren_h.GL_BLENDING_MODUS(gl, Render_Helper.BlendMode.NORMALES_BLENDING);
			foreground.Bind_Textur();
			foreground.Rendern(gl, x_offset, y_offset, display_orientation);
			// The dreamcatcher appears only together with foreground 2.
			if(foreground_index == 2)
			{
				dreamcatcher.Bind_Textur();
				dreamcatcher.Rendern(gl, x_offset, 0, display_orientation);
			}
			ren_h.GL_BLENDING_MODUS(gl, Render_Helper.BlendMode.NORMALES_BLENDING_2);
			
			if(show_partikel)
			{
				// The particles are tinted with partikel_color, then the GL color is reset to
				// white so the tint does not carry into later draws.
				partikel_t.bind();
				partikel_color.Set_To_GL(gl);
				emitter.Draw(gl);
				emitter.Update(deltaTime);
				gl.glColor4f(1, 1, 1, 1);
			}
			// Updates run after drawing, and also for hidden clouds, fog and birds, so their
			// motion continues while they are switched off.
			sky.Update(deltaTime);
			clouds.Update(deltaTime);
			fog.Update(deltaTime);
			vogel_emitter.Update(deltaTime, display_orientation);
			
			
			// Texturing and blending are switched off because the bars are plain opaque colored
			// meshes.
			ren_h.GL_TEXTURE_2D(gl, false);
			ren_h.GL_BLEND(gl, false);
			// black bars below and above the scene
			gl.glPushMatrix();
			// The bottom bar follows the horizon: with y_offset 100 it is translated to y -95. The
			// top bar sits at a fixed viewport_height+190.
			gl.glTranslatef(800/2, -195+y_offset, 0);
			black_mesh.render(Mesh.PrimitiveType.TriangleFan);
			gl.glPopMatrix();
			
			gl.glPushMatrix();
			gl.glTranslatef(800/2, viewport_height+190, 0);
			black_mesh.render(Mesh.PrimitiveType.TriangleFan);
			gl.glPopMatrix();
			if(scroll_automatik)
			{
				Update_AutoScroll();
			}
		}
	}
	
	/**
	 * Releases the GL objects of every layer, so all of them must have been loaded.
	 */
	public void Dispose()
	{
		Log.i("MMA", "Dispose()");
		foreground.Dispose();
		spirit.Dispose();
		sky.Dispose();
		vogel_emitter.Dispose();
		middle.Dispose();
		dreamcatcher.Dispose();
		clouds.Dispose();
		fog.Dispose();
		partikel_t.dispose();
		partikel_m.dispose();
		black_mesh.dispose();
	}
	
	/**
	 * For value 2, panning resets to 0 and both translations are set; for value 1, only the
	 * translations change. Any other value changes nothing.
	 */
	public void Viewport_Change(int dis_o)
	{
		
		if(dis_o == 2)
		{
			x_offset = 0;
			top_translation[0] = 400;
			top_translation[1] = 442;
			
			bottom_translation[0] = 400;
			bottom_translation[1] = 28;
		}
		else if(dis_o == 1)
		{
			top_translation[0] = 400;
			top_translation[1] = 702;
			
			bottom_translation[0] = 400;
			bottom_translation[1] = 98;
		}
	}
	
	Touch_Partikel_Emitter emitter = new Touch_Partikel_Emitter(100);
	
	/**
	 * Each touch adds one particle at the touch point. Exceptions are printed and swallowed, so a
	 * failed touch does not propagate.
	 */
	public void onTouch(float x, float y)
	{
		try
		{
			if(show_partikel)
			{
				if(emitter != null)
				{
					emitter.add_Partikel(new Dark_Partikel(partikel_m, x, y, rand));
				}
			}
		}
		catch (Exception ex) { ex.printStackTrace();}
	}
	
	boolean load_background = false;
	boolean load_foreground = false;
	boolean load_spirit = false;
	boolean load_sky = false;
	
	/**
	 * Launcher offsets are used only in the follow-homescreen align mode with display_orientation
	 * 1; otherwise they are ignored.
	 */
	public void onOffsetsChanged(float xOffset, float yOffset,
			float xOffsetStep, float yOffsetStep, int xPixelOffset,
			int yPixelOffset) 
	{
		if(!scroll_automatik && scroll_by_homescreen && display_orientation == 1)
			x_offset = xOffset;
	}
	
	/**
	 * Simple settings are re-read on every change, whatever the key. An asset index is re-read
	 * only when its own key changed and the value differs. In that case the matching load flag and
	 * load_new are set, so the texture reload happens in the next Draw with its gl handle.
	 */
	public void onSharedPreferenceChanged(SharedPreferences mPrefs, String key)
	{
		Log.i("MMA", "onSharedPreferenceChanged " + key);
		// The frame setting is inverted: the default 55 passes 0, and a setting of 30 passes 25.
		SetFrames_Per_Second( 55-mPrefs.getInt(Settings.K_FPS, 55));
		Load_Color(mPrefs.getInt(Settings.K_COLOR, Color.WHITE));
		cloud_color.Set_Color(mPrefs.getInt(Settings.K_COLOR_CLOUD, Color.WHITE));
		// Integer division: 50 gives speed 5, 59 also gives 5, and values below 10 give 0.
		cloud_speed = mPrefs.getInt(Settings.K_CLOUD_SPEED, 50)/10;
		
		partikel_color.Set_Color(mPrefs.getInt(Settings.K_PARTIKEL_COLOR, Color.WHITE));
		
		show_bird = mPrefs.getBoolean(Settings.K_SHOW_BIRD, true);
		show_cloud = mPrefs.getBoolean(Settings.K_SHOW_CLOUD, true);
		show_fog = mPrefs.getBoolean(Settings.K_SHOW_FOG, true);
		show_partikel = mPrefs.getBoolean(Settings.K_SHOW_PARTIKEL, true);
		
		spirit_alpha = mPrefs.getInt(Settings.K_SPIRIT_ALPHA, 50)/100.0f;
		background_alpha = mPrefs.getInt(Settings.K_BACKGROUND_ALPHA, 100)/100.0f;
		
		y_offset = mPrefs.getInt(Settings.K_HORIZONT, 50)*2.0f;
		
		if(Settings.K_FOREGROUND.equals(key))
		{
			if(mPrefs.getInt(Settings.K_FOREGROUND, 0) != foreground_index)
			{
				foreground_index = mPrefs.getInt(Settings.K_FOREGROUND, 0);
				load_foreground = true;
				load_new = true;
			}
		}
		
		if(Settings.K_BACKGROUND.equals(key))
		{
			if(mPrefs.getInt(Settings.K_BACKGROUND, 0) != background_index)
			{
				background_index = mPrefs.getInt(Settings.K_BACKGROUND, 0);
				load_background = true;
				load_new = true;
			}
		}
		
		if(Settings.K_SPIRIT.equals(key))
		{
			if(mPrefs.getInt(Settings.K_SPIRIT, 0) != spirit_index)
			{
				spirit_index = mPrefs.getInt(Settings.K_SPIRIT, 0);
				load_spirit = true;
				load_new = true;
			}
		}
		
		if(Settings.K_SKY.equals(key))
		{
			if(mPrefs.getInt(Settings.K_SKY, 0) != sky_index)
			{
				sky_index = mPrefs.getInt(Settings.K_SKY, 0);
				load_sky = true;
				load_new = true;
			}
		}
		
		// Align is applied only when its own key changed, because Set_Align resets x_offset.
		if(Settings.K_ALIGN.equals(key))
			Set_Align(mPrefs.getInt(Settings.K_ALIGN, 0));
		
		if(sky != null)
			sky.SetColor(prim_color.Get_Color_Float_Array()[0], 
					 prim_color.Get_Color_Float_Array()[1], 
					 prim_color.Get_Color_Float_Array()[2], 
					 1);
		if(middle != null)
			middle.SetColor(sec_color.Get_Color_Float_Array()[0], 
							 sec_color.Get_Color_Float_Array()[1], 
							 sec_color.Get_Color_Float_Array()[2], 
							 1);
		if(spirit != null)
			spirit.SetColor(sec_color.Get_Color_Float_Array()[0], 
							 sec_color.Get_Color_Float_Array()[1], 
							 sec_color.Get_Color_Float_Array()[2], 
							 1);
		
		// Requires that Load_Ressourcen has already created fog, clouds, sky, middle and spirit.
		fog.Set_Speed(cloud_speed);
		clouds.Set_Speed(cloud_speed);
		Set_Color();
	}
	
	/**
	 * Reads every setting, including the asset indices, without setting any load flag and without
	 * touching GL objects, so it can run before Load_Ressourcen builds the layers from these
	 * values.
	 */
	public void Load_Prefs(SharedPreferences mPrefs)
	{
		SetFrames_Per_Second( 55-mPrefs.getInt(Settings.K_FPS, 55));
		Load_Color(mPrefs.getInt(Settings.K_COLOR, Color.WHITE));
		cloud_color.Set_Color(mPrefs.getInt(Settings.K_COLOR_CLOUD, Color.WHITE));
		partikel_color.Set_Color(mPrefs.getInt(Settings.K_PARTIKEL_COLOR, Color.WHITE));
		
		
		y_offset = mPrefs.getInt(Settings.K_HORIZONT, 50)*2.0f;
		
		spirit_alpha = mPrefs.getInt(Settings.K_SPIRIT_ALPHA, 50)/100.0f;
		background_alpha = mPrefs.getInt(Settings.K_BACKGROUND_ALPHA, 100)/100.0f;
		
		foreground_index = mPrefs.getInt(Settings.K_FOREGROUND, 0);
		background_index = mPrefs.getInt(Settings.K_BACKGROUND, 0);
		sky_index = mPrefs.getInt(Settings.K_SKY, 0);
		spirit_index = mPrefs.getInt(Settings.K_SPIRIT, 0);
		
		show_bird = mPrefs.getBoolean(Settings.K_SHOW_BIRD, true);
		show_cloud = mPrefs.getBoolean(Settings.K_SHOW_CLOUD, true);
		show_fog = mPrefs.getBoolean(Settings.K_SHOW_FOG, true);
		show_partikel = mPrefs.getBoolean(Settings.K_SHOW_PARTIKEL, true);
		
		cloud_speed = mPrefs.getInt(Settings.K_CLOUD_SPEED, 50)/10;
		
		Set_Align(mPrefs.getInt(Settings.K_ALIGN, 0));
		
	}
	
	/**
	 * Mode 0 auto-scrolls, mode 1 follows the launcher and mode 2 fixes x_offset at 0. Modes 3 and
	 * 4 fix it at 1 and 0.5 only when display_orientation is 1, otherwise they keep the current
	 * value. Any other mode changes nothing.
	 */
	public void Set_Align(int typ)
	{
		if(typ == 0)
		{
			scroll_automatik = true;
			scroll_by_homescreen = false;
			x_offset = 0;
		}
		else if(typ == 1)
		{
			scroll_automatik = false;
			scroll_by_homescreen = true;
			x_offset = 0;
		}
		else if(typ == 2)
		{
			scroll_automatik = false;
			scroll_by_homescreen = false;
			x_offset = 0;
		}
		else if(typ == 3)
		{
			scroll_automatik = false;
			scroll_by_homescreen = false;
			if(display_orientation == 1)
				x_offset = 1;
		}
		else if(typ == 4)
		{
			scroll_automatik = false;
			scroll_by_homescreen = false;
			if(display_orientation == 1)
				x_offset = 0.5f;
		}
		
	}
	

	
	/**
	 * Moves x_offset back and forth between 0 and 1 by deltaTime*0.02 per frame; at deltaTime 1 a
	 * full sweep takes 50 frames. Overshoot is clamped and the direction flips. With
	 * display_orientation other than 1, x_offset is pinned at 0 and the next sweep starts upward.
	 */
	public void Update_AutoScroll()
	{
		if(scroll_automatik )
		{
			if(display_orientation == 1)
			{
				if(automatik_left)
				{
					x_offset += deltaTime * 0.02;
					if(x_offset > 1)
					{
						x_offset = 1;
						automatik_left = false;
					}
				}
				else
				{
					x_offset -= deltaTime * 0.02;
					if(x_offset < 0)
					{
						x_offset = 0;
						automatik_left = true;
					}
				}
			}
			else
			{
				x_offset = 0;
				automatik_left = true;
			}
				
		}
	}
	boolean show_fog = true;
	boolean show_cloud = true;
	boolean show_bird = true;
	boolean show_partikel = true;
	
	/**
	 * The secondary color is a pale blend, prim*0.2+0.8 per channel. Pure red (1,0,0) gives
	 * (1,0.8,0.8).
	 */
	public void Load_Color(int color)
	{
		prim_color.Set_Color(color);
		sec_color.Set_Color((prim_color.Get_Color_Float_Array()[0]*0.2f) + 0.8f, 
						(prim_color.Get_Color_Float_Array()[1]*0.2f) + 0.8f , 
						(prim_color.Get_Color_Float_Array()[2]*0.2f) + 0.8f , 
						1);
		
	}

	/**
	 * The sky gets the primary color at alpha 1. middle and spirit get the secondary color with
	 * background_alpha and spirit_alpha. Clouds and fog get cloud_color at alpha 1. All five
	 * objects must exist.
	 */
	public void Set_Color()
	{
		sky.SetColor(prim_color.Get_Color_Float_Array()[0], 
			 prim_color.Get_Color_Float_Array()[1], 
			 prim_color.Get_Color_Float_Array()[2], 
			 1);
		middle.SetColor(sec_color.Get_Color_Float_Array()[0], 
						 sec_color.Get_Color_Float_Array()[1], 
						 sec_color.Get_Color_Float_Array()[2], 
						 background_alpha);
		spirit.SetColor(sec_color.Get_Color_Float_Array()[0], 
					 sec_color.Get_Color_Float_Array()[1], 
					 sec_color.Get_Color_Float_Array()[2], 
					 spirit_alpha);
		clouds.SetColor(cloud_color.Get_Color_Float_Array()[0], 
				 		cloud_color.Get_Color_Float_Array()[1], 
				 		cloud_color.Get_Color_Float_Array()[2], 
				 		1);
		fog.SetColor(cloud_color.Get_Color_Float_Array()[0], 
				 		cloud_color.Get_Color_Float_Array()[1], 
				 		cloud_color.Get_Color_Float_Array()[2], 
				 		1);
	}
}
