/*
 * Builds a vertical screen in code with a background, a centred picture and a Back button below
 * it, and clicking Back finishes the activity. All sizes are given in a 1920-wide design space and
 * scaled to the real display width by w(). That scaling is only right once onCreate has read the
 * display width, before any view is sized. Subclasses change only the picture, by overriding
 * picture().
 */
package com.selsarix.ahzk.sjly;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;

/**
 * Help screen: one picture above a Back button that returns to the start screen. About shows
 * another picture on the same screen.
 */
public class Help extends Activity implements OnClickListener {
	/**
	 * Design width that all sizes are written against; width starts equal to it, so w(x) returns x
	 * unchanged until onCreate reads the display.
	 */
	static int baseWidth=1920;
	int width=baseWidth;
	ImageView bnBack;
	/**
	 * Same scaling as in StartActivity.
	 */
	public int w(int x){
		// Multiplies before dividing so integer division loses less, e.g. at 1280 wide w(1600) =
		// 1280*1600/1920 = 1066.
		return width*x/baseWidth;
	}
	/**
	 * The picture that this screen shows.
	 */
	int picture(){
		return R.drawable.help;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		DisplayMetrics metric = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metric);
		// Must come before the first w() call below, or every size stays at its design value.
		width = metric.widthPixels;

		LinearLayout mainLayout = new LinearLayout(this);
		mainLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT));
		mainLayout.setOrientation(LinearLayout.VERTICAL);
		mainLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		mainLayout.setBackgroundResource(R.drawable.sbg);
		setContentView(mainLayout);

		ImageView iv=new ImageView(this);
		iv.setImageResource(picture());
		// Keeps the picture's aspect ratio and only shrinks it to fit the box, e.g. 1066 by 586 at
		// 1280 wide.
		iv.setScaleType(ScaleType.CENTER_INSIDE);
		LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(w(1600),w(880));
		lp.setMargins(0, w(40), 0, w(40));
		mainLayout.addView(iv,lp);

		// HelpTest expects the ibackf image while this button has the focus.
		bnBack=StartActivity.getButton(this,R.drawable.iback,R.drawable.ibackf,R.drawable.ibackc);
		bnBack.setOnClickListener(this);
		mainLayout.addView(bnBack,new LinearLayout.LayoutParams(w(115),w(62)));
	}

	@Override
	public void onClick(View v) {
		// Ends this screen, so the one that started it shows again.
		finish();
	}
}
