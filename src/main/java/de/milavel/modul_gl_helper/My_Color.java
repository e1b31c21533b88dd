package de.milavel.modul_gl_helper;

import android.graphics.Color;

import javax.microedition.khronos.opengles.GL10;

/**
 * A colour as red, green, blue and alpha, each from 0 to 1.
 */
public class My_Color {

	float[] rgba = null;

	public My_Color(float[] rgba) {
		this.rgba = rgba;
	}

	public float[] Get_Color_Float_Array() {
		return rgba;
	}

	/**
	 * From an Android ARGB int, e.g. 0xFF804020.
	 */
	public void Set_Color(int argb) {
		Set_Color(Color.red(argb) / 255.0f, Color.green(argb) / 255.0f, Color.blue(argb) / 255.0f, Color.alpha(argb) / 255.0f);
	}

	public void Set_Color(float r, float g, float b, float a) {
		rgba[0] = r;
		rgba[1] = g;
		rgba[2] = b;
		rgba[3] = a;
	}

	public void Set_To_GL(GL10 gl) {
		Set_To_GL(gl, 1.0f);
	}

	/**
	 * Every channel times faktor, so 0.3 gives a fainter copy of the colour.
	 */
	public void Set_To_GL(GL10 gl, float faktor) {
		gl.glColor4f(rgba[0] * faktor, rgba[1] * faktor, rgba[2] * faktor, rgba[3] * faktor);
	}
}
