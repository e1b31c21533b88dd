/*
 * Color picker dialog. Touching the full-spectrum strip sets a base color, which is painted into a
 * 256 by 256 picker bitmap under a scaled black-white overlay. Touching the picker samples the
 * pixel under the finger. Every touch reports the sampled color to the listener under the dialog's
 * key. The buttons report either the sampled or the default color and then cancel the dialog,
 * which fires the cancel listener given to the constructor. Button text switches between white and
 * black to stay readable on the chosen background.
 */
package mma.wallpaper.nativamericans.lite;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class ColorPickerDialog extends Dialog implements View.OnTouchListener,View.OnClickListener{

	public interface OnColorChangedListener {
		void colorChanged(String key, int color);
	}

	private OnColorChangedListener mListener  = null;
	private String mKey = null;
	private int farbe2 = 0;
	private int farbe = 0;
	private int defaultfarbe = Color.WHITE;

	public int [] color_xy = new int [2];

	
	LinearLayout color_all = null;
	ImageView  img = null;
	Bitmap bitmap_black_white = null;
	Button setColor = null;
	Button setDefColor = null;
	
	Bitmap bitmap = null;
	Bitmap bitmap_col = null;
	Bitmap layer = null;
	Canvas c = null;
	
	Paint paint = new Paint();
	
	/**
	 * Both colors start at startFarbe, so a touch outside the picker still reports a valid color;
	 * the white stroke paint is what draws the marker.
	 */
	public ColorPickerDialog(DialogInterface.OnCancelListener cancel_listener,
							Context context,
							OnColorChangedListener listener,
							String  key,
							 int startFarbe,
							 int default_Farbe) {
		super(context);
		this.setOnCancelListener(cancel_listener);
		this.mKey = key;
		this.mListener = listener;
		this.farbe = startFarbe;
		this.farbe2 = startFarbe;
		this.defaultfarbe = default_Farbe;
		paint.setColor(Color.WHITE);
		paint.setStyle(Paint.Style.STROKE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.colorpicker);
		setTitle(R.string.settings_bg_color_dialog);
		
		img = (ImageView)findViewById(R.id.imageView1);
		img.setOnTouchListener(this);

		try {
			
			// The canvas and the overlay must both be 256 by 256, and both must exist before
			// SetNewPickerColor runs, since it draws the overlay onto this canvas.
			bitmap = Bitmap.createBitmap(256, 256, Bitmap.Config.ARGB_8888);
			bitmap_col = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.color_all);
			layer = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.black_white);
			layer = Bitmap.createScaledBitmap(layer, 256, 256, true);
			
			c = new Canvas(bitmap);
			SetNewPickerColor(farbe);
			img.setImageBitmap(bitmap);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		color_all = (LinearLayout)findViewById(R.id.color_all);
		color_all.setOnTouchListener(this);
		

		setColor = (Button)findViewById(R.id.select_color);
		setColor.setOnClickListener(this);
		setColor.setBackgroundColor(farbe);

		setDefColor = (Button)findViewById(R.id.def_color);
		setDefColor.setOnClickListener(this);
		setDefColor.setBackgroundColor(defaultfarbe);
		
		SettextColor(setColor, farbe);
		SettextColor(setDefColor, defaultfarbe);

	}

	public void SetNewPickerColor(int a,int r,int g, int b){
		c.drawARGB(a, r, g, b);
		c.drawBitmap(layer, 0, 0, paint);
	}
	
	/**
	 * Repaints the picker as a flat fill of the base color with the overlay on top, which also
	 * erases any earlier marker.
	 */
	public void SetNewPickerColor(int farbe){
		c.drawColor(farbe);
		c.drawBitmap(layer, 0, 0, paint);
		img.setImageBitmap(bitmap);
		Log.i("MMA","COLORPICKER LEINWAND "+bitmap.getWidth()+" X "+bitmap.getHeight());
		Log.i("MMA","COLORPICKER imgview "+img.getWidth()+" X "+img.getHeight());
		
        
	}

	/**
	 * Draws a crosshair at the last sampled point; with a 256-pixel bitmap the circle radius is
	 * 256/30, about 8.5 pixels.
	 */
	public void Draw_Markierung(){
		c.drawCircle(color_xy[0], color_xy[1], bitmap.getHeight()/30f, paint);
		c.drawLine(color_xy[0], 0, color_xy[0], bitmap.getHeight(), paint);
		c.drawLine(0, color_xy[1], bitmap.getWidth(), color_xy[1], paint);
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {

		if(bitmap == null){
			bitmap = Bitmap.createBitmap(256, 256, Bitmap.Config.ARGB_8888);
		}
		
		if(v == color_all ){
			if(event.getX()>0 && event.getX()<bitmap_col.getWidth() &&
				event.getY()>0 && event.getY()<bitmap_col.getHeight() ) {
				// The strip touch is read from the decoded resource at raw view coordinates,
				// without scaling to the view size.
				farbe= bitmap_col.getPixel((int) event.getX(), (int)event.getY());
				SetNewPickerColor(farbe);
			}
		}
		else if(v == img){
			SetNewPickerColor(farbe);
			
			// Maps view coordinates to bitmap space: a touch at x = 150 in a 300-pixel-wide view
			// gives 128.
			color_xy[0] = (int) ((event.getX()/img.getWidth())*256.0f);
			color_xy[1] = (int) ((event.getY()/img.getHeight())*256.0f);
		}

		// Strict bounds skip row 0, column 0 and anything outside, and in those cases farbe2 keeps
		// its last value.
		if(color_xy[0]>0 && color_xy[0] < bitmap.getWidth() &&
			color_xy[1]>0 && color_xy[1] < bitmap.getHeight()	){
			
			farbe2=bitmap.getPixel(color_xy[0],color_xy[1]);
			setColor.setBackgroundColor(farbe2);
		}
		
		// The marker is drawn only on release, since each picker touch repaints the bitmap first
		// and would erase it.
		if(event.getAction() == MotionEvent.ACTION_UP){
			 Draw_Markierung();
		}
		
		mListener.colorChanged(mKey, farbe2);
		SettextColor(setColor,farbe2);

		
		
		return true;
	}

	@Override
	public void onClick(View v) {
		
		if(v == setColor){
			mListener.colorChanged(mKey, farbe2);
			cancel();
		
		}
		else if(v == setDefColor){
			mListener.colorChanged(mKey, defaultfarbe);
			cancel();
		}	
	}
	
	public void SettextColor(Button b, int color){
		// White text only when all three channels are below 128: 0x7F7F7F gets white, 0x808080
		// gets black.
		if(	(Color.red(color)<128 && Color.green(color)<128 && Color.blue(color)<128 ) ){
			b.setTextColor(Color.WHITE);
		}
		else{
			b.setTextColor(Color.BLACK);
		}	
	}
}
