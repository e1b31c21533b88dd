package de.milavel.modul_gl_meshs;

import javax.microedition.khronos.opengles.GL10;

/**
 * Rectangles centred on the origin, drawn as triangle fans of 4 vertices: bottom left, bottom
 * right, top right, top left. Texture v grows downwards, as the image's rows do.
 */
public class Mesh_Generator {

	/**
	 * Shows the texture window from (u, v), uw wide and vh high; 0, 0.5, 1, 0.5 is the bottom half.
	 */
	public Mesh Get_Rectangle_Mesh(GL10 gl, float w, float h, float u, float v, float uw, float vh) {
		return new Mesh(gl, Rectangle(w, h), Window(u, v, uw, vh), null);
	}

	public Mesh Get_Colored_Rectangle_Mesh(GL10 gl, float w, float h, float[] rgba) {
		float[] colors = new float[16];
		for (int i = 0; i < colors.length; i++) {
			colors[i] = rgba[i % 4];
		}
		return new Mesh(gl, Rectangle(w, h), null, colors);
	}

	/**
	 * cols * rows frames of 4 vertices each. Frame i shows cell i of the texture's grid, counted
	 * row by row from the top left, so it is drawn with render(type, 4 * i, 4).
	 */
	public Mesh Get_Frame_Mesh(GL10 gl, int cols, int rows, float w, float h) {
		float[] vertices = new float[cols * rows * 8];
		float[] texture_coords = new float[cols * rows * 8];
		float[] rectangle = Rectangle(w, h);
		for (int i = 0; i < cols * rows; i++) {
			System.arraycopy(rectangle, 0, vertices, i * 8, 8);
			System.arraycopy(Window((i % cols) / (float) cols, (i / cols) / (float) rows, 1.0f / cols, 1.0f / rows), 0, texture_coords, i * 8, 8);
		}
		return new Mesh(gl, vertices, texture_coords, null);
	}

	private static float[] Rectangle(float w, float h) {
		return new float[] { -w / 2, -h / 2, w / 2, -h / 2, w / 2, h / 2, -w / 2, h / 2 };
	}

	private static float[] Window(float u, float v, float uw, float vh) {
		return new float[] { u, v + vh, u + uw, v + vh, u + uw, v, u, v };
	}
}
