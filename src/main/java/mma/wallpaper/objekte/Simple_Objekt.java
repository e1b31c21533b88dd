/*
 * Holds one mesh, one texture and a base position per orientation. Objekt.Rendern picks the
 * orientation, then Draw sets the colour, translates by the position plus the layer's scaled
 * scroll offset, and draws the mesh as a triangle fan. Binding the texture is left to the caller,
 * through Bind_Textur.
 */
package mma.wallpaper.objekte;

import de.milavel.modul_gl_meshs.Mesh;
import de.milavel.modul_gl_texturen.Texture;

import javax.microedition.khronos.opengles.GL10;

/**
 * One textured mesh at one position for each orientation.
 */
public class Simple_Objekt extends Objekt {

	Mesh mesh = null;
	Texture texture = null;
	float[] position_portrait = { 0, 0 };
	float[] position_landscape = { 0, 0 };

	public Simple_Objekt(Mesh mesh, Texture texture) {
		// The base constructor ignores its GL argument, so null is enough here.
		super(null);
		this.mesh = mesh;
		this.texture = texture;
	}

	public void Set_Position(float px, float py, float lx, float ly) {
		position_portrait[0] = px;
		position_portrait[1] = py;
		position_landscape[0] = lx;
		position_landscape[1] = ly;
	}

	@Override
	public void Draw_Portrait_Mode(GL10 gl, float x_offset, float y_offset, int orientation) {
		// The offset is scaled per orientation; for example, a factor of 320 and an offset of 0.5
		// shift the layer 160 units right.
		Draw(gl, position_portrait, x_offset_faktor_portrait * x_offset, y_offset);
	}

	@Override
	public void Draw_Landscape_Mode(GL10 gl, float x_offset, float y_offset, int orientation) {
		Draw(gl, position_landscape, x_offset_faktor_landscape * x_offset, y_offset);
	}

	private void Draw(GL10 gl, float[] position, float x, float y) {
		color.Set_To_GL(gl);
		// Push and pop keep this translation from leaking into later objects on the projection
		// stack, which holds every transform.
		gl.glPushMatrix();
		gl.glTranslatef(position[0] + x, position[1] + y, 0);
		mesh.render(Mesh.PrimitiveType.TriangleFan);
		gl.glPopMatrix();
	}

	@Override
	public void Update(float deltaTime) {
	}

	@Override
	protected void Create_Meshs(GL10 gl) {
	}

	/**
	 * The previous texture is disposed, as the other objects do.
	 */
	public void SetTexture(Texture t) {
		if (texture != null) {
			texture.dispose();
		}
		texture = t;
	}

	public void Bind_Textur() {
		texture.bind();
	}

	@Override
	public void Dispose() {
		// Deleting the texture's GL name happens here, so anything else bound to that name loses
		// it as well.
		mesh.dispose();
		texture.dispose();
	}
}
