/*
 * Builds the start screen entirely in code: a title image, one large island image, and help, about
 * and exit buttons, all sized by scaling 1920-wide design values to the real screen width through
 * w(). The island image also works as a selector. The islandId field is changed by focus events
 * and by the arrow keys in onKeyDown, and it picks which drawable from islands is shown. It is
 * passed to WorldTravle when the image is clicked. Help and about open their own activities, while
 * the exit button and the back key both go through exitConfirm, which asks before ending the
 * process.
 */
package com.selsarix.ahzk.sjly;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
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
import android.widget.TextView;

public class StartActivity extends Activity implements 
		OnClickListener,OnFocusChangeListener,OnTouchListener{
	/**
	 * Design size that every layout value in this class is written against; w() maps it onto the
	 * real width.
	 */
	static int baseWidth=1920,baseHeight=1080;
	/**
	 * Overwritten with the real display size in onCreate; height is read but no layout in this
	 * class uses it.
	 */
	int width=baseWidth,height=baseHeight;
	/**
	 * Drawables for the island image: index 0 is shown when the image has no focus, and indices 1
	 * to 6 match the islandId values the arrow keys step through.
	 */
	int[] islands;//按键图片宫格
	/**
	 * Current island: 0 means the image lost focus and arrow navigation is off, while 1 to 6
	 * select a grid cell. Starts at 1, the same cell that gaining focus selects.
	 */
	int islandId=1;
	ImageView bnTop,bnIsland,bnHelp,bnAbout,bnExit;//布局按键和图案
	/**
	 * Multiplies before the integer division so precision isn't lost early; on a 1280-pixel-wide
	 * screen, w(274) is 1280*274/1920 = 182.
	 */
	public int w(int x){//基础坐标转换
		return width*x/baseWidth;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		//取得当前分辨率
		DisplayMetrics metric = new DisplayMetrics();
		// Must run before any w() call below, otherwise the layout would be sized for the default
		// 1920 width.
		getWindowManager().getDefaultDisplay().getMetrics(metric);
		width = metric.widthPixels;  // 屏幕宽度（像素）
		height = metric.heightPixels;  // 屏幕高度（像素）
		
		islands=new int[]{R.drawable.bg_ss,R.drawable.bg_fz,R.drawable.bg_oz,
				R.drawable.bg_yz,R.drawable.bg_tyz,R.drawable.bg_bmz,R.drawable.bg_nmz};
		System.out.println("width="+width+",height="+height);
		
		LinearLayout.LayoutParams lp0;
		
		//基础布局对齐画面 fill_parent
		LinearLayout mainLayout = new LinearLayout(this);
        LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT);
		mainLayout.setLayoutParams(lp1);
        mainLayout.setOrientation(LinearLayout.VERTICAL);
        mainLayout.setPadding(0,0,0,0);
        mainLayout.setBackgroundResource(R.drawable.sbg);
        setContentView(mainLayout);
        
        //上方按钮横排布局
        LinearLayout topLayout = new LinearLayout(this);
        topLayout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,w(274));
        lp.setMargins(0,0, 0, 0);
        topLayout.setGravity(Gravity.CENTER);
	    mainLayout.addView(topLayout, lp);
	    
	    //上按钮
	    bnTop=new ImageView(this);
        // The title spans 1031 design units across the full row height, and topLayout's CENTER
        // gravity centres it in the row.
        lp0 = new LinearLayout.LayoutParams(w(1031),LayoutParams.FILL_PARENT);
        lp0.setMargins(0, 0, 0, 0);
        bnTop.setImageResource(R.drawable.ititle);
        topLayout.addView(bnTop,lp0);
	    
        
        System.out.println("islandLayout");
	    //群岛横排布局
        LinearLayout islandLayout = new LinearLayout(this);
        islandLayout.setOrientation(LinearLayout.HORIZONTAL);
        lp = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,w(720));
        lp.setMargins(0, 0, 0, 0);
        islandLayout.setGravity(Gravity.CENTER);
	    mainLayout.addView(islandLayout, lp);
        
	    //群岛列表(图像)
	    bnIsland=new ImageView(this);
	    // The fixed id 1000 is how onClick and onFocusChange tell the island image apart from the
	    // other buttons.
	    bnIsland.setId(1000);
        lp0 = new LinearLayout.LayoutParams(w(1435),LayoutParams.FILL_PARENT);
        lp0.setMargins(0, 0, 0, 0);
        // Shows cell 1 at start, matching the initial islandId.
        bnIsland.setImageResource(islands[islandId]);
        // The activity itself handles click, focus and touch for this image; the bottom buttons
        // get their own focus and touch handlers from getButton instead.
        bnIsland.setOnClickListener(this);
        bnIsland.setOnFocusChangeListener(this);
        bnIsland.setOnTouchListener(this);
        bnIsland.setScaleType(ScaleType.CENTER_INSIDE);
        bnIsland.setPadding(0,0,0,0);
        // Focusable so D-pad focus can reach it, and gaining that focus is what turns arrow
        // navigation on through onFocusChange.
        bnIsland.setFocusable(true);
        islandLayout.addView(bnIsland,lp0);
        
        System.out.println("buttomLayout");
	    //下方按钮横排布局
        LinearLayout buttomLayout = new LinearLayout(this);
        buttomLayout.setOrientation(LinearLayout.HORIZONTAL);
        lp = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,w(62));
        lp.setMargins(w(20), 0, 0, 0);
        buttomLayout.setGravity(Gravity.CENTER_VERTICAL);
	    mainLayout.addView(buttomLayout, lp);
	
	    
	    
	    //帮助按钮
        lp0 = new LinearLayout.LayoutParams(w(115),LayoutParams.FILL_PARENT);
        lp0.setMargins(w(40), 0, 0, 0);
        
        bnHelp= getButton(this,R.drawable.ihelp,R.drawable.ihelpf,R.drawable.ihelpc);
        bnHelp.setOnClickListener(this);
        buttomLayout.addView(bnHelp,lp0);
	    
        
        
        //关于按钮
        bnAbout= getButton(this,R.drawable.iabout,R.drawable.iaboutf,R.drawable.iaboutc);
        bnAbout.setOnClickListener(this);
        buttomLayout.addView(bnAbout,lp0);

	    //退出按钮
        lp0 = new LinearLayout.LayoutParams(w(115),w(62));
        // A large left margin pushes exit toward the right end of the row, away from help and
        // about.
        lp0.setMargins(w(1150), 0, 0, 0);
        bnExit= getButton(this,R.drawable.iexit,R.drawable.iexitf,R.drawable.iexitc);
        bnExit.setOnClickListener(this);
        buttomLayout.addView(bnExit,lp0);

	}

	@Override
	public void onClick(View v) {
		
		// Passes the current islandId, which WorldTravle uses to choose its picture set. With
		// CLEAR_TOP plus SINGLE_TOP, an instance already in the task is reused and the activities
		// above it are cleared.
		if(v.getId()==1000){//群岛了解
			System.out.println(v.getId());
			Intent it=new Intent();   
			it.setClass(this, WorldTravle.class);                 
			it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			it.putExtra("islandId", islandId);
			startActivity(it);   
		}else if(v==bnHelp){//游览须知
			Intent it=new Intent();   
			it.setClass(this, Help.class);                 
			it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(it);   
		}else if(v==bnAbout){//关于
			Intent it=new Intent();   
			it.setClass(this, About.class);                 
			it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(it);   
			
		}else if(v==bnExit){//退出
			exitConfirm();
		}
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Gaining focus resets the island image to cell 1. Losing it shows the unselected picture
		// at index 0 and sets islandId to 0, which disables the grid navigation in onKeyDown.
		if(v.getId()==1000){
			if(hasFocus){
				bnIsland.setImageResource(islands[1]);
				islandId=1;
			}else{
				bnIsland.setImageResource(islands[0]);
				islandId=0;
			}
		}else{
			if(hasFocus)
				v.setBackgroundColor(Color.RED);
			else
				v.setBackgroundColor(Color.TRANSPARENT);
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Highlights the pressed view yellow until release; returning false lets the click still
		// reach onClick.
		if (v instanceof ImageView) {
			if (event.getAction() == MotionEvent.ACTION_UP) {
				v.setBackgroundColor(Color.TRANSPARENT);
			} else if (event.getAction() == MotionEvent.ACTION_DOWN) {
				v.setBackgroundColor(Color.YELLOW);
			}
		}
		return false;
	}
	
	/**
	 * Builds an image button that swaps among three drawables: residDown while pressed, residFocus
	 * while focused, and resid otherwise. The touch listener returns false, so a click listener
	 * added by the caller still fires.
	 */
	public static ImageView getButton(Activity context,final int resid,final int residFocus,final int residDown){
		ImageView bn=new ImageView(context);
		bn.setImageResource(resid);
		bn.setFocusable(true);
		bn.setScaleType(ScaleType.CENTER_INSIDE);
		bn.setOnTouchListener(new OnTouchListener(){
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction()==MotionEvent.ACTION_UP)
					 ((ImageView)v).setImageResource(resid);
				 else if(event.getAction()==MotionEvent.ACTION_DOWN)
					 ((ImageView)v).setImageResource(residDown);
				return false;
			}
		});
		bn.setOnFocusChangeListener(new OnFocusChangeListener(){
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus)
					((ImageView)v).setImageResource(residFocus);
				else
					((ImageView)v).setImageResource(resid);	
			}
		});
		return bn;
	}
	
	
	//按键处理
	 @Override
	 public boolean onKeyDown(int keyCode, KeyEvent event) {
		 // The six islands form a two-row grid, with 2, 3, 5 on top and 1, 4, 6 below, and the
		 // switches move between neighbours. For example, from 1, RIGHT gives 4 and UP gives 2.
		 // With islandId 0 (image unfocused), the arrows skip this block.
		 if(islandId!=0){
			if (keyCode==KeyEvent.KEYCODE_DPAD_RIGHT) {
					switch(islandId){
					case 1:
						bnIsland.setImageResource(islands[4]);
						islandId=4;
						break;
					case 4:
						bnIsland.setImageResource(islands[6]);
						islandId=6;
						break;
					case 3:
						bnIsland.setImageResource(islands[5]);
						islandId=5;
						break;
					case 2:
						bnIsland.setImageResource(islands[3]);
						islandId=3;
						break;
					}
				// Consumed even when no neighbour exists, such as RIGHT on 5 or 6, so the key
				// never reaches the default handling.
				return true;
			}
			if (keyCode==KeyEvent.KEYCODE_DPAD_LEFT) {
				switch(islandId){
				case 3:
					bnIsland.setImageResource(islands[2]);
					islandId=2;
					break;
				case 4:
					bnIsland.setImageResource(islands[1]);
					islandId=1;
					break;
				case 5:
					bnIsland.setImageResource(islands[3]);
					islandId=3;
					break;
				case 6:
					bnIsland.setImageResource(islands[4]);
					islandId=4;
					break;
				}
				// Likewise consumed for LEFT on 1 or 2, which have no left neighbour.
				return true;
			}
			if (keyCode==KeyEvent.KEYCODE_DPAD_UP) {
				switch(islandId){
				case 1:
					bnIsland.setImageResource(islands[2]);
					islandId=2;
					break;
				case 4:
					bnIsland.setImageResource(islands[3]);
					islandId=3;
					break;
				case 6:
					bnIsland.setImageResource(islands[5]);
					islandId=5;
					break;

				}
				// UP on the top row (2, 3, 5) has no case but is still consumed here.
				return true;
			}
			if (keyCode==KeyEvent.KEYCODE_DPAD_DOWN) {
				// other islands leave the key to the default handling
				switch(islandId){
				case 2:
					bnIsland.setImageResource(islands[1]);
					islandId=1;
					return true;
				case 3:
					bnIsland.setImageResource(islands[4]);
					islandId=4;
					return true;
				case 5:
					bnIsland.setImageResource(islands[6]);
					islandId=6;
					return true;
				}
			}
		 }
		// Back always asks for confirmation instead of finishing the activity.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitConfirm();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	 }
	 
	 private void exitConfirm(){
			// dlg is final so the button listeners below can dismiss it.
			final Dialog dlg = new Dialog(this,R.style.dialog);		    
		    LinearLayout alertLayout = new LinearLayout(this);
		 	alertLayout.setOrientation(LinearLayout.VERTICAL);
		 	alertLayout.setBackgroundResource(R.drawable.abg);
		 	alertLayout.setPadding(w(20),w(20), w(20),w(20));
			
		 	ImageView ib;
			TextView text = new TextView(this);
			// This padding is in raw pixels and is not passed through w() like the sizes around
			// it.
			text.setPadding(20, 20, 20, 10);
			text.setTextSize(16);
			text.getPaint().setFakeBoldText(true);
			text.setTextColor(Color.BLACK);
			text.setText("确定要退出客户端吗?");
			text.setGravity(Gravity.CENTER);
			LinearLayout.LayoutParams lp= new LinearLayout.LayoutParams(w(828),w(250));
		    alertLayout.addView(text, lp);
			
		    LinearLayout btLayout = new LinearLayout(this);
		    btLayout.setOrientation(LinearLayout.HORIZONTAL);
		    btLayout.setGravity(Gravity.CENTER);
			
			// Confirm button: dismisses the dialog, then kills this process outright rather than
			// finishing activities.
			ib=getButton(this,R.drawable.exito,R.drawable.exitof,R.drawable.exitoc);
			ib.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					dlg.dismiss();
					android.os.Process.killProcess(android.os.Process.myPid());
				}			
			});
			
			ib.setFocusableInTouchMode(true);
			// Both dialog buttons share these 200 by 67 unit params with 20-unit side gaps.
			LinearLayout.LayoutParams lp2=new LinearLayout.LayoutParams(w(200),w(67));
			lp2.setMargins(w(20), 0, w(20), 0);
			btLayout.addView(ib,lp2);
			
			// Cancel button: only dismisses the dialog and leaves the start screen as it was.
			ib=getButton(this,R.drawable.exitc,R.drawable.exitcf,R.drawable.exitcc);
			ib.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					dlg.dismiss();
					
				}				
			});
			btLayout.addView(ib,lp2);
			
			lp= new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,w(67));
			lp.setMargins(w(20), 0, w(20), 0);
			alertLayout.addView(btLayout,lp);
			
		    // The same 828 by 455 unit params are set on the layout and passed to addContentView
		    // as the dialog's content size.
		    lp = new LinearLayout.LayoutParams(w(828),
		    		w(455));
		    alertLayout.setLayoutParams(lp);

			dlg.addContentView(alertLayout, lp);
			dlg.show();
	}
}
