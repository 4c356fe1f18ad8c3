/*
 * Shows a slideshow of pictures for the island chosen on the start screen. onCreate reads the
 * islandId extra and picks a matching array of drawables and a title image. It lays them out with
 * sizes scaled from a 1920-wide design through w(). onKeyDown then steps islandIndex through the
 * chosen array with the up and down keys, wrapping at both ends, and swaps the drawable shown in
 * imgIsland. The focus, click and touch handlers only change background colours or do nothing.
 */
package com.selsarix.ahzk.sjly;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;

public class WorldTravle extends Activity implements OnFocusChangeListener,OnClickListener,OnTouchListener {
	/**
	 * Design size: layout values are written for a 1920-wide screen and scaled by w().
	 */
	static int baseWidth=1920,baseHeight=1080;
	int width=baseWidth,height=baseHeight;
	/**
	 * Drawables for the chosen island, picked once in onCreate; its length bounds islandIndex.
	 */
	int[] islandPictures;
	ImageView imgIsland;
	/**
	 * Position in islandPictures, kept within 0 to length-1 by onKeyDown.
	 */
	int islandIndex=0;
	/**
	 * Same integer scaling as the start screen; on a 1280-wide display, w(1799) is 1280*1799/1920
	 * = 1199.
	 */
	public int w(int x){//基础坐标转换
		return width*x/baseWidth;
	}
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        //取得当前分辨率
     	DisplayMetrics metric = new DisplayMetrics();
     	// Read before any w() call so the layout uses the real width.
     	getWindowManager().getDefaultDisplay().getMetrics(metric);
     	width = metric.widthPixels;  // 屏幕宽度（像素）
     	height = metric.heightPixels;  // 屏幕高度（像素）
     	
        // Defaults to 1 when no extra is given. Ids 1, 3, 4, 5 and 6 each have their own set,
        // while 2 and any other value fall to the default 15-picture set.
        int islandId=getIntent().getIntExtra("islandId", 1);
        System.out.println(islandId);
        switch(islandId){
        case 1:
        	islandPictures=new int[]{R.drawable.aa_1,R.drawable.aa_2,R.drawable.aa_3,R.drawable.aa_4,R.drawable.aa_5,
    				R.drawable.aa_6,R.drawable.aa_7,R.drawable.aa_8,R.drawable.aa_9,R.drawable.aa_10};
        	break;
        case 3:
        	islandPictures=new int[]{R.drawable.an_1,R.drawable.an_2, R.drawable.an_3,R.drawable.an_4,R.drawable.an_5,
    				R.drawable.an_6,R.drawable.an_7,R.drawable.an_8,R.drawable.an_9,R.drawable.an_10};
        	break;
        case 4:
        	islandPictures=new int[]{R.drawable.o_1,R.drawable.o_2};
        	break;
        case 5:
        	islandPictures=new int[]{R.drawable.na_1,R.drawable.na_2,R.drawable.na_3,R.drawable.na_4, R.drawable.na_5,
        		R.drawable.na_6,R.drawable.na_7,R.drawable.na_8};
        	break;
        case 6:
        	islandPictures=new int[]{R.drawable.sa_1,R.drawable.sa_2,R.drawable.sa_3,R.drawable.sa_4, R.drawable.sa_5,
        		R.drawable.sa_6,R.drawable.sa_7,R.drawable.sa_8,R.drawable.sa_9, R.drawable.sa_10};
        	break;
        default:
        	islandPictures = new int[] { R.drawable.ee_1, R.drawable.ee_2, R.drawable.ee_3, R.drawable.ee_4, R.drawable.ee_5,
    				R.drawable.ee_6, R.drawable.ee_7, R.drawable.ee_8, R.drawable.ee_9, R.drawable.ee_10,
    				R.drawable.ee_11, R.drawable.ee_12, R.drawable.ee_13, R.drawable.ee_14, R.drawable.ee_15 };
        	break;
        }
        
        LinearLayout.LayoutParams lp1;
        //基础布局对齐画面 fill_parent
        LinearLayout mainLayout = new LinearLayout(this);
        lp1 = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT);
        mainLayout.setLayoutParams(lp1);
        mainLayout.setOrientation(LinearLayout.VERTICAL);
        mainLayout.setPadding(0,0,0,0);
        mainLayout.setBackgroundResource(R.drawable.sbg);
        setContentView(mainLayout);
        
        
        // Title icons are indexed directly by islandId, filling slots 1 to 6.
        int[] ticon=new int[7];
        ticon[1]=R.drawable.ct1;
        ticon[2]=R.drawable.ct2;
        ticon[3]=R.drawable.ct3;
        ticon[4]=R.drawable.ct4;
        ticon[5]=R.drawable.ct5;
        ticon[6]=R.drawable.ct6;
        ImageView iv=new ImageView(this);
        iv.setImageResource(ticon[islandId]);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(w(930),w(110));
        lp.setMargins(w(50), 0, 0, 0);
	    mainLayout.addView(iv, lp);
      
	    
	      //群岛列表(图像)
	    LinearLayout islandLayout = new LinearLayout(this);
	    islandLayout.setOrientation(LinearLayout.HORIZONTAL);
        lp1 = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT);
        lp1.setMargins(0, 0, 0, 0);
        islandLayout.setPadding(0,0,0,0);
	    mainLayout.addView(islandLayout, lp1);
	    
	    imgIsland=new ImageView(this);
        lp= new LinearLayout.LayoutParams(w(1799),w(940));
        lp.setMargins(w(50), 0, 0, 0);
        // Starts on the first picture, since islandIndex begins at 0.
        imgIsland.setImageResource(islandPictures[islandIndex]);
        imgIsland.setOnFocusChangeListener(this);
        imgIsland.setOnClickListener(this);
        imgIsland.setScaleType(ScaleType.CENTER_INSIDE);
        imgIsland.setPadding(0,0,0,0);
        islandLayout.addView(imgIsland,lp);
       
    }
    

	@Override
    public void onFocusChange(View v, boolean hasFocus) {
		if(hasFocus)
			v.setBackgroundColor(Color.RED);
		else
			v.setBackgroundColor(Color.TRANSPARENT);
	}

	@Override
	public void onClick(View v) {
		
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if(v instanceof ImageView){
			if(event.getAction()==MotionEvent.ACTION_UP)
				 v.setBackgroundColor(Color.TRANSPARENT);
			 else if(event.getAction()==MotionEvent.ACTION_DOWN)
				 v.setBackgroundColor(Color.YELLOW);
		}
		return false;
	}

	
	
	 @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Down advances and wraps to the start. For the two-picture set, index 1 becomes 2, which
		// is not below length 2, so it resets to 0.
		if(keyCode==KeyEvent.KEYCODE_DPAD_DOWN){
			islandIndex++;
			if(islandIndex>=islandPictures.length)
				islandIndex=0;
			imgIsland.setImageResource(islandPictures[islandIndex]);
			return true;
		}
		if(keyCode==KeyEvent.KEYCODE_DPAD_UP){
			// Up steps back and wraps to the end; from 0 on the 15-picture set, it goes to -1 and
			// then to 14.
			islandIndex--;
			if(islandIndex<0)
				islandIndex=islandPictures.length-1;
			imgIsland.setImageResource(islandPictures[islandIndex]);
			return true;
		}
		// Other keys, including back, get the default Activity handling.
		return super.onKeyDown(keyCode, event);
	 }
	 
}
