package com.selsarix.ahzk.sjly;

/**
 * About screen: the Help screen with the about picture.
 */
public class About extends Help {
	@Override
	int picture(){
		return R.drawable.about;
	}
}
