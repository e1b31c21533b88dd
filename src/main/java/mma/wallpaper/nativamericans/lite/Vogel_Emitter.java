/*
 * Spawns, updates and draws birds, all of which share one mesh and one texture. A countdown in
 * Update triggers add_Partikel, which adds a Vogel sized for the display orientation and picks a
 * new random delay. Update then steps each bird and removes the ones flagged die, keeping
 * particle_count equal to the list size so the max_particles cap holds. Draw binds the texture
 * once and then draws every bird.
 */
package mma.wallpaper.nativamericans.lite;

import android.content.Context;

import de.milavel.modul_gl_meshs.Mesh;
import de.milavel.modul_gl_meshs.Mesh_Generator;
import de.milavel.modul_gl_texturen.Texture;
import de.milavel.modul_gl_texturen.TextureLoader;

import java.util.ArrayList;
import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

import mma.wallpaper.Partikel;

public class Vogel_Emitter 
{
ArrayList<Partikel>  partikel  = new ArrayList<Partikel>();
boolean      can_add   = true;

float        max_born_time  = 0.2f;
/**
 * The first bird appears 0.2 time units after creation.
 */
float        current_born_time  = 0.2f;

int          max_particles  = 100;
int          particle_count = 0;

Random       rand = new Random();

Mesh         m    = null;
Texture      t    = null;	

public Vogel_Emitter(GL10 gl,Context context,int maxPartikel) 
{
	Mesh_Generator  g = new Mesh_Generator();
	
	max_particles = maxPartikel;
	t             = TextureLoader.Load_Texture(gl, context, TextureLoader.Textur_Resolution.HIGH, "vogel.png").textur;  
	// A single frame mesh shared by every bird; Vogel reads each animation frame from it.
	m = g.Get_Frame_Mesh(gl,5,5,50,50);
}
	
public void add_Partikel(int display_orientation)
{
 if(particle_count<max_particles)
 {
  // orientation 1: tall display, birds fly higher up
  if(display_orientation==1)
  {	
   partikel.add(new Vogel(m, rand,800));
  }else
  {
   partikel.add(new Vogel(m, rand,400));	  
  }	
   // The next bird is due after a random delay in [0, 5).
   current_born_time = rand.nextFloat()*5;
   particle_count++;
 }
}
	
public void Update(float deltaTime,int display_orientation)
{
 // The countdown only runs while it is positive; reaching zero or below spawns a bird.
 if(current_born_time>0)
 {
   current_born_time-=deltaTime;
		
   if(current_born_time<=0)
   {add_Partikel(display_orientation);}
 }

 for(int  x =0; x<partikel.size();x++)
 {
	partikel.get(x).Update(deltaTime);
		
	if(partikel.get(x).die)
	{
	 partikel.remove(x); 
   	 particle_count--;	
   	 // Steps the index back so the element shifted into slot x is not skipped.
   	 x--;
    }
		
 }
}

public void Draw(GL10 gl)
{
	t.bind();
	for(int  x =0; x<partikel.size();x++)
	 {
     	partikel.get(x).Draw(gl);		
	 }
	
}

/**
 * Frees the mesh and texture that every bird shares, so call it only once the birds are no longer
 * drawn.
 */
public void Dispose()
{
	m.dispose();
	t.dispose();
	
}

}
