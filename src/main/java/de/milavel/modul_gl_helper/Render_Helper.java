package de.milavel.modul_gl_helper;

import javax.microedition.khronos.opengles.GL10;

/**
 * Switches the GL states that the scene uses.
 */
public class Render_Helper {

	/**
	 * NORMALES_BLENDING mixes by alpha; NORMALES_BLENDING_2 adds the alpha-weighted colour, so
	 * clouds, fog and particles brighten what lies below.
	 */
	public enum BlendMode { NORMALES_BLENDING, NORMALES_BLENDING_2 }

	public void GL_BLEND(GL10 gl, boolean on) {
		Set_State(gl, GL10.GL_BLEND, on);
	}

	public void GL_TEXTURE_2D(GL10 gl, boolean on) {
		Set_State(gl, GL10.GL_TEXTURE_2D, on);
	}

	public void GL_COLOR_MATERIAL(GL10 gl, boolean on) {
		Set_State(gl, GL10.GL_COLOR_MATERIAL, on);
	}

	public void GL_BLENDING_MODUS(GL10 gl, BlendMode mode) {
		if (mode == BlendMode.NORMALES_BLENDING) {
			gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		} else {
			gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
		}
	}

	private void Set_State(GL10 gl, int state, boolean on) {
		if (on) {
			gl.glEnable(state);
		} else {
			gl.glDisable(state);
		}
	}
}
