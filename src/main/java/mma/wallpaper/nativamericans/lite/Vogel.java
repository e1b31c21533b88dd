/*
 * One animated bird that starts just left of the screen and flies right, alternating between
 * flapping upward and gliding down at half speed. The constructor randomizes its start frame,
 * height, speed and scale. Update advances its position, animation frame and vertical bob, and
 * Draw renders one four-vertex frame of the shared mesh.
 */
package mma.wallpaper.nativamericans.lite;

import de.milavel.modul_gl_meshs.Mesh;

import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

import mma.wallpaper.Partikel;

public class Vogel  extends Partikel
{
Mesh    m  	   = null;
float   frame  = 0f;	
float[] position   = {-50,240};

float   y_offset =0f;
float   speed	 =15f;
boolean up = true;
float   size = 1f;

public Vogel(Mesh m, Random rand,float display_height) 
{
	this.m = m;
	
	frame = rand.nextInt(20);
	
	position[0]=-50;
	// Start height for display_height 800: 800 - 100 - nextInt(266), which falls between 435 and
	// 700.
	position[1]=display_height-100-rand.nextInt((int)(display_height/3f));
	
	// Speed falls in [15, 30) and scale in [0.3, 1.0).
	speed = rand.nextFloat()*15f+15f;
	size  = 0.3f+rand.nextFloat()*0.7f;
}

@Override
public void Update(float deltaTime)
{
	position[0]+=speed*5*deltaTime;
	
	// Once the bird passes x 850 it is handed to dispose; the emitter removes particles flagged
	// die.
	if(position[0]>850){dispose();}
	
	if(up)
	{
		if(frame<24){frame+=speed*deltaTime;}else{frame=0;}
	    // The bird switches to gliding only when it is above 100 times its scale and on the last
	    // wing frame. The frame is not advanced while gliding, so the wings stay still.
	    if(y_offset>100*size && (int)frame==23){up=false;}		
	}	
	
	if(up)
	{
		y_offset+=speed*deltaTime;
	}else
	{
		y_offset-=(speed/2f)*deltaTime;
		
		if(y_offset<=0f){up=true;}
	}
}

@Override
public void Draw(GL10 gl) 
{
	    gl.glPushMatrix();
	     gl.glTranslatef(position[0], position[1]+y_offset,0);	
	     gl.glScalef(size, size,0f);
	     // Each frame uses four consecutive vertices, so frame n starts at vertex n*4.
	     m.render(Mesh.PrimitiveType.TriangleFan,((int)(frame))*4,4);	
	    gl.glPopMatrix();			
}
}
