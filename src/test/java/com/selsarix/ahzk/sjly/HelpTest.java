/*
 * Checks that the Help and About buttons on the start screen each open their screen with the right
 * picture and a focused Back button, and that Back finishes that screen. Robolectric only records
 * the intent a click sends, so each test starts the activity from that recorded intent itself.
 */
package com.selsarix.ahzk.sjly;

import static com.selsarix.ahzk.sjly.App.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.ImageView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * At mdpi, 1280dp is 1280 pixels of display width.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class HelpTest {
	@Test
	public void helpButtonOpensHelpAndBackReturns() throws Exception {
		StartActivity start = (StartActivity) App.launch();
		start.bnHelp.performClick();
		opensAndReturns((Help) App.start(shadowOf(start).getNextStartedActivity()), Help.class, R.drawable.help);
	}

	@Test
	public void aboutButtonOpensAboutAndBackReturns() throws Exception {
		StartActivity start = (StartActivity) App.launch();
		start.bnAbout.performClick();
		opensAndReturns((Help) App.start(shadowOf(start).getNextStartedActivity()), About.class, R.drawable.about);
	}

	private static void opensAndReturns(Help screen, Class<?> type, int picture) {
		assertEquals(type, screen.getClass());
		// The picture is found as the first child of Back's parent, the order in which
		// Help.onCreate adds them.
		ViewGroup main = (ViewGroup) screen.bnBack.getParent();
		assertEquals(picture, shown((ImageView) main.getChildAt(0)));
		// Back is the only focusable view, so it starts focused.
		assertEquals(R.drawable.ibackf, shown(screen.bnBack));
		screen.bnBack.performClick();
		// finish only marks the activity as finishing, which is what this checks.
		assertTrue(screen.isFinishing());
	}
}
