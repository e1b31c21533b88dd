/*
 * Copies the float arrays into buffers once, at construction, then on each render points the GL
 * client arrays at them and draws a range of vertices. Vertices always go through the vertex
 * array, while texture coordinates and colours are bound only when they are present. dispose only
 * drops the buffer references and makes no GL call.
 */
package de.milavel.modul_gl_meshs;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * 2D vertices, with texture coordinates or vertex colours, drawn from client-side arrays.
 */
public class Mesh {

	public enum PrimitiveType {
		TriangleFan(GL10.GL_TRIANGLE_FAN);

		final int gl_type;

		PrimitiveType(int gl_type) {
			this.gl_type = gl_type;
		}
	}

	GL10 gl = null;
	int vertex_count = 0;
	FloatBuffer vertices = null;
	FloatBuffer texture_coords = null;
	FloatBuffer colors = null;

	/**
	 * vertices holds x, y and texture_coords u, v per vertex, colors r, g, b, a; either of the
	 * last two may be null.
	 */
	Mesh(GL10 gl, float[] vertices, float[] texture_coords, float[] colors) {
		this.gl = gl;
		// Two floats per vertex, so an 8-float rectangle gives 4 vertices; an odd length drops its
		// last float.
		this.vertex_count = vertices.length / 2;
		this.vertices = Buffer(vertices);
		this.texture_coords = Buffer(texture_coords);
		this.colors = Buffer(colors);
	}

	private static FloatBuffer Buffer(float[] values) {
		if (values == null) {
			return null;
		}
		// GL reads client arrays as raw native-order memory, hence a direct buffer of 4 bytes per
		// float; position(0) after put is needed because GL starts reading at the buffer's current
		// position.
		FloatBuffer b = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
		b.put(values).position(0);
		return b;
	}

	public void render(PrimitiveType type) {
		render(type, 0, vertex_count);
	}

	public void render(PrimitiveType type, int first, int count) {
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glVertexPointer(2, GL10.GL_FLOAT, 0, vertices);
		if (texture_coords != null) {
			gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texture_coords);
		}
		if (colors != null) {
			gl.glEnableClientState(GL10.GL_COLOR_ARRAY);
			gl.glColorPointer(4, GL10.GL_FLOAT, 0, colors);
		}
		gl.glDrawArrays(type.gl_type, first, count);
		// All three states are disabled, even ones this mesh never enabled, so the next mesh drawn
		// does not inherit a stale colour or texture array.
		gl.glDisableClientState(GL10.GL_COLOR_ARRAY);
		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
	}

	public void dispose() {
		vertices = null;
		texture_coords = null;
		colors = null;
	}
}
