/*
 * Tests the start screen through the paths a user takes: a launch from the manifest, keys sent
 * through the window's input pipeline, and clicks and touches on views. Each test gets a fresh
 * StartActivity from the @Before method. The tests cover window flags and scaled sizes, arrow
 * moves over the continent map, opening WorldTravle with the picked continent, the exit dialog,
 * and the images that buttons show in each state.
 */
package com.selsarix.ahzk.sjly;

import static android.view.KeyEvent.KEYCODE_BACK;
import static android.view.KeyEvent.KEYCODE_DPAD_CENTER;
import static android.view.KeyEvent.KEYCODE_DPAD_DOWN;
import static android.view.KeyEvent.KEYCODE_DPAD_LEFT;
import static android.view.KeyEvent.KEYCODE_DPAD_RIGHT;
import static android.view.KeyEvent.KEYCODE_DPAD_UP;
import static com.selsarix.ahzk.sjly.App.press;
import static com.selsarix.ahzk.sjly.App.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Process;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

/**
 * At mdpi, 1280dp gives a 1280-pixel display width, which the expected pixel sizes depend on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class StartActivityTest {
	StartActivity start;

	@Before
	public void launch() throws Exception {
		start = (StartActivity) App.launch();
	}

	@Test
	public void launcherOpensFullScreenStartScreenSizedToTheDisplay() {
		Window window = start.getWindow();
		assertTrue(window.hasFeature(Window.FEATURE_NO_TITLE));
		assertTrue((window.getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		View main = ((ViewGroup) window.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(R.drawable.sbg, shadowOf(main.getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.ititle, shown(start.bnTop));
		assertEquals(R.drawable.bg_fz, shown(start.bnIsland));
		assertEquals(R.drawable.ihelp, shown(start.bnHelp));
		assertEquals(R.drawable.iabout, shown(start.bnAbout));
		assertEquals(R.drawable.iexit, shown(start.bnExit));
		// 1280 wide: 1031, 1435, 115 and 62 design pixels scale to 687, 956, 76 and 41.
		assertEquals(687, start.bnTop.getWidth());
		assertEquals(956, start.bnIsland.getWidth());
		assertEquals(76, start.bnExit.getWidth());
		assertEquals(41, start.bnExit.getHeight());
	}

	@Test
	public void arrowsMoveOverTheContinentGridAndDownLeavesTheBottomRow() {
		// 2 3 5 above 1 4 6: each step is a key and the continent it leads to.
		int[][] steps = {
				{KEYCODE_DPAD_LEFT, 1}, {KEYCODE_DPAD_RIGHT, 4}, {KEYCODE_DPAD_RIGHT, 6}, {KEYCODE_DPAD_RIGHT, 6},
				{KEYCODE_DPAD_UP, 5}, {KEYCODE_DPAD_UP, 5}, {KEYCODE_DPAD_RIGHT, 5}, {KEYCODE_DPAD_DOWN, 6},
				{KEYCODE_DPAD_LEFT, 4}, {KEYCODE_DPAD_UP, 3}, {KEYCODE_DPAD_RIGHT, 5}, {KEYCODE_DPAD_LEFT, 3},
				{KEYCODE_DPAD_DOWN, 4}, {KEYCODE_DPAD_LEFT, 1}, {KEYCODE_DPAD_UP, 2}, {KEYCODE_DPAD_LEFT, 2},
				{KEYCODE_DPAD_RIGHT, 3}, {KEYCODE_DPAD_LEFT, 2}, {KEYCODE_DPAD_DOWN, 1}};
		// Indexed by continent number, so slot 0 is never read in the loop below.
		int[] images = {0, R.drawable.bg_fz, R.drawable.bg_oz, R.drawable.bg_yz, R.drawable.bg_tyz,
				R.drawable.bg_bmz, R.drawable.bg_nmz};
		// Each arrow must leave the map focused, including arrows at an edge that do not move,
		// such as Right on 6 or Left on 2, so the map consumes every arrow inside the grid.
		for (int[] step : steps) {
			press(start, step[0]);
			assertEquals(step[1], start.islandId);
			assertEquals(images[step[1]], shown(start.bnIsland));
			assertTrue(start.bnIsland.isFocused());
		}

		// The last step left continent 1 selected in the bottom row. Down is not consumed there,
		// so the window's focus search moves on to Exit and the map shows bg_ss.
		press(start, KEYCODE_DPAD_DOWN);
		assertFalse(start.bnIsland.isFocused());
		assertTrue(start.bnExit.isFocused());
		assertEquals(R.drawable.bg_ss, shown(start.bnIsland));
		// Leaving the map keeps islandId at 0 while another view has the focus.
		press(start, KEYCODE_DPAD_LEFT);
		assertTrue(start.bnAbout.isFocused());
		assertEquals(0, start.islandId);

		// Coming back up onto the map selects continent 1 again.
		press(start, KEYCODE_DPAD_UP);
		assertTrue(start.bnIsland.isFocused());
		assertEquals(1, start.islandId);
		assertEquals(R.drawable.bg_fz, shown(start.bnIsland));
	}

	@Test
	public void okOrClickOnTheMapOpensThePickedContinent() {
		// Up then Right picks continent 3, which the centre key then opens.
		press(start, KEYCODE_DPAD_UP);
		press(start, KEYCODE_DPAD_RIGHT);
		press(start, KEYCODE_DPAD_CENTER);
		Intent opened = shadowOf(start).getNextStartedActivity();
		assertEquals(WorldTravle.class.getName(), opened.getComponent().getClassName());
		assertEquals(3, opened.getIntExtra("islandId", -1));

		// Right from 3 moves to 5, and a plain click on the map opens it as well.
		press(start, KEYCODE_DPAD_RIGHT);
		start.bnIsland.performClick();
		assertEquals(5, shadowOf(start).getNextStartedActivity().getIntExtra("islandId", -1));
	}

	@Test
	public void exitDialogCancelOnlyClosesItAndOkEndsTheProcess() {
		start.bnExit.performClick();
		// Child 0 of the button row shows exito and is OK, and child 1 cancels.
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		ViewGroup buttons = exitButtons(dialog);
		assertEquals(R.drawable.exito, shown((ImageView) buttons.getChildAt(0)));
		buttons.getChildAt(1).performClick();
		assertFalse(dialog.isShowing());
		// ShadowProcess records a kill instead of ending the test run.
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));

		// Back opens the exit dialog again rather than finishing the activity.
		press(start, KEYCODE_BACK);
		Dialog again = ShadowDialog.getLatestDialog();
		assertTrue(again.isShowing());
		assertFalse(start.isFinishing());
		exitButtons(again).getChildAt(0).performClick();
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	/** The row of OK and Cancel: the last child of the dialog's own layout. */
	private static ViewGroup exitButtons(Dialog dialog) {
		// The first child of the dialog's content is its own layout, and the abg background shows
		// it is the right view.
		ViewGroup content = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(R.drawable.abg, shadowOf(content.getBackground()).getCreatedFromResId());
		return (ViewGroup) content.getChildAt(content.getChildCount() - 1);
	}

	@Test
	public void buttonsShowTheirStateAndTheMapTurnsYellowWhileTouched() {
		// The pressed image shows while touched, the focused image while focused, and the plain
		// image otherwise.
		touch(start.bnHelp, MotionEvent.ACTION_DOWN);
		assertEquals(R.drawable.ihelpc, shown(start.bnHelp));
		touch(start.bnHelp, MotionEvent.ACTION_UP);
		assertEquals(R.drawable.ihelp, shown(start.bnHelp));
		start.bnHelp.requestFocus();
		assertEquals(R.drawable.ihelpf, shown(start.bnHelp));
		start.bnAbout.requestFocus();
		assertEquals(R.drawable.ihelp, shown(start.bnHelp));

		// The map's background is yellow only while it is held down.
		touch(start.bnIsland, MotionEvent.ACTION_DOWN);
		assertEquals(Color.YELLOW, ((ColorDrawable) start.bnIsland.getBackground()).getColor());
		touch(start.bnIsland, MotionEvent.ACTION_UP);
		assertEquals(Color.TRANSPARENT, ((ColorDrawable) start.bnIsland.getBackground()).getColor());
	}

	private static void touch(View view, int action) {
		// Touches at the view's centre so the event falls inside its bounds.
		MotionEvent event = MotionEvent.obtain(0, 0, action, view.getWidth() / 2f, view.getHeight() / 2f, 0);
		view.dispatchTouchEvent(event);
		// Returns the event to the MotionEvent pool once it has been dispatched.
		event.recycle();
	}
}
