package mma.wallpaper;

import javax.microedition.khronos.opengles.GL10;

/**
 * One moving sprite. Its emitter removes it once die is set.
 */
public abstract class Partikel {

	public boolean die = false;

	public abstract void Update(float deltaTime);

	public abstract void Draw(GL10 gl);

	public void dispose() {
		die = true;
	}
}
