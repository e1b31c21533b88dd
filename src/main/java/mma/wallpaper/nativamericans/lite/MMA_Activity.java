/*
 * Activity that only shows an empty LinearLayout as its content view.
 */
package mma.wallpaper.nativamericans.lite;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;

public class MMA_Activity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout ll = new LinearLayout(this);
		
		setContentView(ll);
		
	}
}
