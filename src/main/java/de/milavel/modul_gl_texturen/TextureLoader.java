/*
 * Opens a named asset, decodes it to a bitmap and uploads it into a freshly generated GL texture
 * with linear filtering. The GL name is then wrapped in a Texture inside a Textur_Info.
 */
package de.milavel.modul_gl_texturen;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.khronos.opengles.GL10;

/**
 * Loads images from the assets into GL textures.
 */
public class TextureLoader {

	public enum Textur_Resolution { HIGH }

	public static class Textur_Info {
		public Texture textur = null;
	}

	/**
	 * Decodes the asset and uploads it to a new GL texture, which is left bound.
	 */
	public static Textur_Info Load_Texture(GL10 gl, Context context, Textur_Resolution resolution, String assetName) {
		Bitmap bitmap = null;
		try (InputStream in = context.getAssets().open(assetName)) {
			bitmap = BitmapFactory.decodeStream(in);
		} catch (IOException e) {
			// A missing or unreadable asset becomes an unchecked exception that names the asset,
			// so callers need no throws clause.
			throw new RuntimeException("Texture " + assetName, e);
		}
		int[] id = new int[1];
		gl.glGenTextures(1, id, 0);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, id[0]);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
		// After texImage2D the pixels live in GL, so the bitmap's memory can be freed here.
		bitmap.recycle();

		Textur_Info info = new Textur_Info();
		info.textur = new Texture(gl, id[0]);
		return info;
	}
}
