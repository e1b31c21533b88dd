package mma.wallpaper.objekte;

import de.milavel.modul_gl_helper.My_Color;

import javax.microedition.khronos.opengles.GL10;

/**
 * A layer of the scene. It moves sideways by its factor times the scroll offset (0 to 1) and
 * draws for display orientation 1 (portrait) or any other (landscape).
 */
public abstract class Objekt {

	protected My_Color color = new My_Color(new float[] { 1, 1, 1, 1 });
	protected float x_offset_faktor_portrait = 0;
	protected float x_offset_faktor_landscape = 0;

	public Objekt(GL10 gl) {
	}

	public void SetColor(float r, float g, float b, float a) {
		color.Set_Color(r, g, b, a);
	}

	public void Set_XOffset_Faktor(float portrait, float landscape) {
		x_offset_faktor_portrait = portrait;
		x_offset_faktor_landscape = landscape;
	}

	public void Rendern(GL10 gl, float x_offset, float y_offset, int orientation) {
		if (orientation == 1) {
			Draw_Portrait_Mode(gl, x_offset, y_offset, orientation);
		} else {
			Draw_Landscape_Mode(gl, x_offset, y_offset, orientation);
		}
	}

	public abstract void Draw_Portrait_Mode(GL10 gl, float x_offset, float y_offset, int orientation);

	public abstract void Draw_Landscape_Mode(GL10 gl, float x_offset, float y_offset, int orientation);

	public abstract void Update(float deltaTime);

	protected abstract void Create_Meshs(GL10 gl);

	public abstract void Dispose();
}
