/*
 * Checks the helper classes against a recording GL. Meshes are checked by reading back the buffers
 * handed to the pointer calls, and colours by the recorded glColor4f arguments. Textures are
 * checked by comparing the name from glGenTextures with the names later bound and deleted. JUnit
 * builds a new instance for each test, so every test starts with an empty record.
 */
package de.milavel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import de.milavel.modul_gl_helper.My_Color;
import de.milavel.modul_gl_meshs.Mesh;
import de.milavel.modul_gl_meshs.Mesh_Generator;
import de.milavel.modul_gl_texturen.Texture;
import de.milavel.modul_gl_texturen.TextureLoader;

import gl.Recording_GL;

import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Colours, meshes and textures, which every frame rests on, on the GL stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class GL_HelperTest {

	Recording_GL rec = new Recording_GL();

	/** count floats from index first of the buffer that the first call of that name was given. */
	float[] array(String call, int first, int count) {
		// Index 4 is the buffer, because a record holds the method name, then size, type, stride
		// and pointer.
		FloatBuffer b = (FloatBuffer) rec.Calls(call).get(0)[4];
		float[] values = new float[count];
		b.position(first);
		b.get(values);
		// Resetting the position leaves the buffer readable from the start, both for later reads
		// and for GL.
		b.position(0);
		return values;
	}

	@Test
	public void rectangleMeshHasItsCornersAndTextureWindow() {
		new Mesh_Generator().Get_Rectangle_Mesh(rec.gl, 800, 400, 0, 0.5f, 1, 0.5f).render(Mesh.PrimitiveType.TriangleFan);
		assertArrayEquals(new float[] { -400, -200, 400, -200, 400, 200, -400, 200 }, array("glVertexPointer", 0, 8), 0);
		// v starts at 0.5 and spans 0.5, and v grows downwards, so the bottom corners get v 1 and
		// the top ones v 0.5.
		assertArrayEquals(new float[] { 0, 1, 1, 1, 1, 0.5f, 0, 0.5f }, array("glTexCoordPointer", 0, 8), 0);
	}

	@Test
	public void frameMeshFrameShowsItsCell() {
		// First vertex 6 * 4 = 24 with count 4 selects frame 6 of the 4 by 4 grid.
		new Mesh_Generator().Get_Frame_Mesh(rec.gl, 4, 4, 90, 90).render(Mesh.PrimitiveType.TriangleFan, 6 * 4, 4);
		assertArrayEquals(new Object[] { "glDrawArrays", 6, 24, 4 }, rec.Calls("glDrawArrays").get(0));
		// cell 6: column 2, row 1
		assertArrayEquals(new float[] { 0.5f, 0.5f, 0.75f, 0.5f, 0.75f, 0.25f, 0.5f, 0.25f }, array("glTexCoordPointer", 48, 8), 0);
		// Float index 48 is 6 frames of 8 floats; every frame repeats the same 90 by 90 rectangle,
		// centred.
		assertArrayEquals(new float[] { -45, -45, 45, -45, 45, 45, -45, 45 }, array("glVertexPointer", 48, 8), 0);
	}

	@Test
	public void colourFromArgbAndWithAFactor() {
		My_Color c = new My_Color(new float[4]);
		c.Set_Color(0x80FF3300);
		// ARGB 0x80FF3300 gives alpha 128, red 255 as 1, green 51 as 0.2, and blue 0.
		assertArrayEquals(new float[] { 1, 0.2f, 0, 128 / 255f }, c.Get_Color_Float_Array(), 1e-6f);
		c.Set_To_GL(rec.gl, 0.5f);
		// Set_Color made no GL call, so glColor4f is record 0; factor 0.5 halves every channel,
		// alpha too, so 128/255 becomes 64/255.
		assertArrayEquals(new Object[] { "glColor4f", 0.5f, 0.1f, 0f, 64 / 255f }, rec.calls.get(0));
	}

	@Test
	public void loadedTextureBindsAndDeletesItsName() {
		Texture t = TextureLoader.Load_Texture(rec.gl, RuntimeEnvironment.getApplication(), TextureLoader.Textur_Resolution.HIGH, "p5.png").textur;
		// glGenTextures is recorded as (n, array, offset), so index 2 is the array that received
		// the name.
		int name = ((int[]) rec.Calls("glGenTextures").get(0)[2])[0];
		// Clearing the record leaves only the bind and delete calls, at indices 0 and 1.
		rec.calls.clear();
		t.bind();
		t.dispose();
		assertArrayEquals(new Object[] { "glBindTexture", GL10.GL_TEXTURE_2D, name }, rec.calls.get(0));
		// glDeleteTextures(1, array, 0) holds the deleted name in its array at index 2.
		assertEquals(name, ((int[]) rec.calls.get(1)[2])[0]);
	}
}
