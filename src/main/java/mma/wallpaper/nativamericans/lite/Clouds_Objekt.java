/*
 * Scrolling cloud layer: one 800 by 400 rectangle mesh drawn at (400, 600), shifted by the scroll
 * offsets, whose texture slides sideways through the GL texture matrix. Update advances the slide
 * from the speed set by Set_Speed and the frame's deltaTime, and both draw modes render the same
 * way. The object owns its texture, which SetTexture and Dispose release. Drawing never binds the
 * texture itself, so Bind_Textur must run first.
 */
package mma.wallpaper.nativamericans.lite;

import de.milavel.modul_gl_helper.Render_Helper;
import de.milavel.modul_gl_meshs.Mesh;
import de.milavel.modul_gl_meshs.Mesh_Generator;
import de.milavel.modul_gl_texturen.Texture;

import javax.microedition.khronos.opengles.GL10;

import mma.wallpaper.objekte.Objekt;

public class Clouds_Objekt extends Objekt{

	float sky_top_translation = 0.0f; 
	float sky_bottom_translation = 0.0f;
	float sky_translation_speed = 0.01f;

	Mesh top_sky = null;
	Texture texture = null;
	float [] top_position = {400.0f,600.0f}; 
	
	Render_Helper ren_h = new Render_Helper();

	public Clouds_Objekt(GL10 gl, Texture t) {
		super(gl);
		Create_Meshs(gl);
		SetTexture(t);
	}

	@Override
	public  void Draw_Portrait_Mode(GL10 gl, float  x_offset, float y_offset , int orientation){
		color.Set_To_GL(gl);
		gl.glPushMatrix();
		gl.glTranslatef(top_position[0]+x_offset_faktor_portrait*x_offset,
						top_position[1]+y_offset,
						0.0f);

		gl.glMatrixMode(GL10.GL_TEXTURE);  
		gl.glPushMatrix();
		// Shifting the texture matrix rather than the mesh scrolls the clouds inside a fixed
		// rectangle.
		gl.glTranslatef(sky_top_translation, 0.0f, 0);
		top_sky.render(Mesh.PrimitiveType.TriangleFan);
		gl.glPopMatrix();
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glPopMatrix();
	}
	@Override
	public void Draw_Landscape_Mode(GL10 gl, float x_offset,float y_offset, int orientation) {
		Draw_Portrait_Mode(gl, x_offset, y_offset, orientation);
	}

	/**
	 * Slider value in thousandths: 10 gives 0.01, the initial speed.
	 */
	public void Set_Speed(int value){
		sky_translation_speed = value/1000.0f;
	}
	@Override
	public void Update(float deltaTime) {
		sky_top_translation -= sky_translation_speed*4 *deltaTime;
		sky_bottom_translation -= sky_translation_speed *deltaTime;
	}

	@Override
	protected void Create_Meshs(GL10 gl) {
		Mesh_Generator g = new Mesh_Generator();
		top_sky = g.Get_Rectangle_Mesh(gl, 800, 400, 0, 0, 1.0f, 0.35f);
	}

	@Override
	public void Dispose() {
		top_sky.dispose();
		texture.dispose();
	}

	
	public void SetTexture(Texture t){
		if(texture!=null){
			texture.dispose();
			texture = null;
		}
		this.texture = t;
	}

	public void Bind_Textur(){
		texture.bind();
	}
}
