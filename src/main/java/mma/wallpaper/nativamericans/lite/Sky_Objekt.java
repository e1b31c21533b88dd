/*
 * Draws a scrolling sky as two stacked 800 by 400 rectangles, the upper one placed at (400, 600)
 * and the lower one at (400, 200), both shifted by the caller's offsets. Update lowers each half's
 * texture offset, the upper one four times as fast, and Draw_Portrait_Mode applies those offsets
 * through the texture matrix. As a result the image slides while the geometry stays put. The
 * object owns its texture: replacing it with SetTexture or calling Dispose releases it.
 */
package mma.wallpaper.nativamericans.lite;

import de.milavel.modul_gl_helper.Render_Helper;
import de.milavel.modul_gl_meshs.Mesh;
import de.milavel.modul_gl_meshs.Mesh_Generator;
import de.milavel.modul_gl_texturen.Texture;

import javax.microedition.khronos.opengles.GL10;

import mma.wallpaper.objekte.Objekt;

public class Sky_Objekt  extends Objekt 
{
float  sky_top_translation		= 0;
float  sky_bottom_translation	= 0;
/**
 * Texture offset change per unit of deltaTime for the lower half; the upper half moves four times
 * this.
 */
float  sky_translation_speed    = 0.01f;

Mesh      top_sky      			= null;     
Mesh      bottom_sky    		= null;

Texture texture      			= null;

float[]  top_position			= {400,600};
float[]  bottom_position		= {400,200};

Render_Helper  ren_h            = new Render_Helper();

/**
 * When false, both halves scroll with the upper half's offset and move as one.
 */
boolean  is_splitsky            = true;

public Sky_Objekt(GL10 gl,Texture texture) 
	{
	super(gl);
    // The meshes are built before the texture is set; texture is still null here, so SetTexture
    // disposes nothing on this first call.
    Create_Meshs(gl); 
  	SetTexture(texture);
	}

public void Is_Splitsky(boolean is)
{
	this.is_splitsky = is;
}

@Override
public void Draw_Portrait_Mode(GL10 gl,float x_offset,float y_offset,int orientation) 
{
	// Draw does not bind the texture itself; Bind_Textur is the only method here that binds it.
	color.Set_To_GL(gl);
	
	gl.glPushMatrix();
	 gl.glTranslatef(top_position[0]+ x_offset_faktor_portrait *x_offset,top_position[1]+y_offset,0);
	 gl.glMatrixMode(GL10.GL_TEXTURE);
	 gl.glPushMatrix();
	  // The shift goes into the texture matrix, so it moves texture coordinates rather than the
	  // rectangle.
	  gl.glTranslatef(sky_top_translation,0, 0);
	  top_sky.render(Mesh.PrimitiveType.TriangleFan);
	 gl.glPopMatrix();
     gl.glMatrixMode(GL10.GL_PROJECTION);
	gl.glPopMatrix();
	 

	gl.glPushMatrix();
	 gl.glTranslatef(bottom_position[0]+ x_offset_faktor_portrait *x_offset,bottom_position[1]+y_offset,0);
	 gl.glMatrixMode(GL10.GL_TEXTURE);
	 gl.glPushMatrix();
	  if(is_splitsky)
	  {
	   gl.glTranslatef(sky_bottom_translation,0, 0);
	  }else
	  {
	   gl.glTranslatef(sky_top_translation,0, 0);	  
	  }
	  bottom_sky.render(Mesh.PrimitiveType.TriangleFan);
	 gl.glPopMatrix();
     gl.glMatrixMode(GL10.GL_PROJECTION);
	gl.glPopMatrix();						
	
}

@Override	
public void Draw_Landscape_Mode(GL10 gl,float x_offset,float y_offset,int orientation) 
{
	Draw_Portrait_Mode(gl,x_offset,y_offset,orientation);
}

public void Set_Speed(int value)
{
   // Maps a setting to a speed, for example 50 becomes 0.05, which makes the upper half move 0.2
   // per unit of deltaTime.
   sky_translation_speed=value/1000f;	
}

@Override
public void Update(float deltaTime)
{
	sky_top_translation    -= sky_translation_speed*4*deltaTime;
	sky_bottom_translation -= sky_translation_speed*deltaTime;
}	

	
@Override
protected void Create_Meshs(GL10 gl) 
{
	Mesh_Generator g = new Mesh_Generator();
	
	// Both meshes have the same size and differ only in one argument, 0f for the top and 0.5f for
	// the bottom.
	top_sky    = g.Get_Rectangle_Mesh( gl,  800, 400,   0,0f ,  1f, 0.5f);	
	bottom_sky = g.Get_Rectangle_Mesh( gl,  800, 400,   0,0.5f , 1f, 0.5f);
}


@Override
public void Dispose() 
{
	top_sky.dispose();
	bottom_sky.dispose();
	texture.dispose();
}


public void SetTexture(Texture t)
{
   // Releases the previous texture before taking the new one, so a caller must not keep using the
   // old texture after passing a replacement.
   if(texture!=null)
   {
	   texture.dispose();
	   texture=null;
   }
   
   texture =t;
}

public void Bind_Textur()
{
  texture.bind();	
}
}
