/*
 * Two drifting fog strips drawn at the same spot, (400, 125) plus the scroll offsets, each sliding
 * its texture sideways through the texture matrix. The first strip is drawn at alpha 0.3 and
 * scrolls four times as fast as the fully opaque second strip. Update moves both from the speed
 * set by Set_Speed. Both modes draw the same way, and the texture must be bound with Bind_Textur
 * before drawing.
 */
package mma.wallpaper.nativamericans.lite;

import de.milavel.modul_gl_helper.Render_Helper;
import de.milavel.modul_gl_meshs.Mesh;
import de.milavel.modul_gl_meshs.Mesh_Generator;
import de.milavel.modul_gl_texturen.Texture;

import javax.microedition.khronos.opengles.GL10;

import mma.wallpaper.objekte.Objekt;

public class Fog_Objekt extends Objekt{

	float sky_top_translation = 0.0f; 
	float sky_bottom_translation = 0.0f;
	float sky_translation_speed = 0.01f;

	Mesh fog_1 = null;
	Mesh fog_2 = null;
	Texture texture = null;
	float [] top_position = {400.0f,125.0f}; 
	
	Render_Helper ren_h = new Render_Helper();

	public Fog_Objekt(GL10 gl, Texture t) {
		super(gl);
		Create_Meshs(gl);
		SetTexture(t);
	}

	@Override
	public  void Draw_Portrait_Mode(GL10 gl, float  x_offset, float y_offset , int orientation){
		
		color.Set_To_GL(gl,0.3f);
		gl.glPushMatrix();
		gl.glTranslatef(top_position[0]+x_offset_faktor_portrait*x_offset,
						top_position[1]+y_offset,
						0.0f);

		gl.glMatrixMode(GL10.GL_TEXTURE);  
		gl.glPushMatrix();
		gl.glTranslatef(sky_top_translation, 0.0f, 0);
		fog_1.render(Mesh.PrimitiveType.TriangleFan);
		gl.glPopMatrix();
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glPopMatrix();

		color.Set_To_GL(gl);

		gl.glPushMatrix();
		gl.glTranslatef(top_position[0]+x_offset_faktor_portrait*x_offset,
						top_position[1]+y_offset,
						0.0f);

		gl.glMatrixMode(GL10.GL_TEXTURE);  
		gl.glPushMatrix();
		gl.glTranslatef(sky_bottom_translation, 0.0f, 0);
		fog_2.render(Mesh.PrimitiveType.TriangleFan);
		gl.glPopMatrix();
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glPopMatrix();
		
	}

	@Override
	public void Draw_Landscape_Mode(GL10 gl, float x_offset,float y_offset, int orientation) {
		Draw_Portrait_Mode(gl, x_offset, y_offset, orientation);
	}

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
		// Both strips are 800 by 250. Their last four arguments follow on from the clouds mesh (0,
		// 0, 1, 0.35): 0.35 plus 0.35 reaches 0.7, and 0.7 plus 0.3 reaches 1.0.
		fog_1 = g.Get_Rectangle_Mesh(gl, 800, 250, 0, 0.35f, 1.0f, 0.35f);
		fog_2 = g.Get_Rectangle_Mesh(gl, 800, 250, 0, 0.7f, 1.0f, 0.3f);
		
	}

	@Override
	public void Dispose() {
		// The fog holds no texture of its own: it draws with the clouds texture.
		fog_1.dispose();
		fog_2.dispose();
	}

	
	/**
	 * Any texture already held is disposed before the new one is taken, so replacing it releases
	 * the old one.
	 */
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
