/*
 * Particle that flies up, slows, then falls while spinning and drifting sideways, drawn as one
 * frame of a shared sprite mesh; it disposes itself once it drops below y = -50.
 */
package mma.wallpaper.nativamericans.lite;

import de.milavel.modul_gl_meshs.Mesh;

import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

import mma.wallpaper.Partikel;

public class Dark_Partikel extends Partikel{

	Mesh m = null;
	
	float x = 0.0f;
	float y = 0.0f;
	float winkel = 0.0f;
	float size = 1.0f;
	float speed = 400.0f;
	float x_speed = 0.0f;
	
	float frame = 0.0f;
	public Dark_Partikel(Mesh  m, float x_pos, float y_pos, Random rand){
		this.m = m;
		this.x = x_pos;
		this.y = y_pos;
		winkel = rand.nextInt(360);
		size = (0.3f + rand.nextFloat()*(0.7f));
		x_speed =	rand.nextInt(20)-10;
	}
	
	@Override
	public void Update(float deltaTime) {
		// Speed starts at 400 and drops by 600 per second, so upward motion stops after about 0.67
		// s. The check comes before the decrement, so speed settles just below -1000.
		if(speed > -1000.0f){
			speed-= 600.0f *deltaTime;
		}
		frame +=10.0f*deltaTime;
		if(frame>15.0f){
			frame = 0.0f;
		}
		
		y+= size*(speed*deltaTime);
		winkel += size*50.0f*deltaTime;
		x+= x_speed*size;
		
		if(y<-50.0){
			dispose();
		}
	}

	@Override
	public void Draw(GL10 gl) {
		gl.glPushMatrix();
		gl.glTranslatef(x, y, 0.0f);
		gl.glScalef(size, size, 0.0f);
		gl.glRotatef(winkel, 0.0f,0.0f,1.0f);
		if(m!=null){
			m.render(Mesh.PrimitiveType.TriangleFan,(int)frame*4,4);
		}
		gl.glPopMatrix();
		
	}

}
