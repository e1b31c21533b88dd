package de.milavel.modul_gl_texturen;

import javax.microedition.khronos.opengles.GL10;

/**
 * A GL texture name and the GL that made it.
 */
public class Texture {

	GL10 gl = null;
	int id = 0;

	public Texture(GL10 gl, int id) {
		this.gl = gl;
		this.id = id;
	}

	public void bind() {
		gl.glBindTexture(GL10.GL_TEXTURE_2D, id);
	}

	public void dispose() {
		gl.glDeleteTextures(1, new int[] { id }, 0);
	}
}
