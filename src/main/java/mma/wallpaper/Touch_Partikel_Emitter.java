/*
 * add_Partikel fills the list up to max, Update advances and prunes the particles, and Draw
 * renders them in insertion order.
 */
package mma.wallpaper;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

/**
 * Holds the particles that touches add, at most max at a time.
 */
public class Touch_Partikel_Emitter {

	ArrayList<Partikel> partikel = new ArrayList<Partikel>();
	int max = 0;

	public Touch_Partikel_Emitter(int max) {
		this.max = max;
	}

	public void add_Partikel(Partikel p) {
		// Once max is reached, new particles are dropped, not queued; a max of 0 accepts none.
		if (partikel.size() < max) {
			partikel.add(p);
		}
	}

	public void Draw(GL10 gl) {
		for (int x = 0; x < partikel.size(); x++) {
			partikel.get(x).Draw(gl);
		}
	}

	public void Update(float deltaTime) {
		for (int x = 0; x < partikel.size(); x++) {
			partikel.get(x).Update(deltaTime);
			if (partikel.get(x).die) {
				partikel.remove(x);
				// Stepping back keeps the element that shifted into this index from being skipped.
				x--;
			}
		}
	}
}
