/*
 * Tests the continent screen. The first test reaches it from the start screen, where Right alone
 * picks the continent titled ct4 and the centre key opens it. Down twice shows its two pictures
 * and wraps back to the first, Up from the first wraps to the second, and Back finishes the
 * screen. The second test starts WorldTravle directly with an explicit intent: with no extra it
 * shows continent one's title and aa_1, and with islandId 2 it shows ct2 and ee_1.
 */
package com.selsarix.ahzk.sjly;

import static android.view.KeyEvent.KEYCODE_BACK;
import static android.view.KeyEvent.KEYCODE_DPAD_CENTER;
import static android.view.KeyEvent.KEYCODE_DPAD_DOWN;
import static android.view.KeyEvent.KEYCODE_DPAD_RIGHT;
import static android.view.KeyEvent.KEYCODE_DPAD_UP;
import static com.selsarix.ahzk.sjly.App.press;
import static com.selsarix.ahzk.sjly.App.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class WorldTravleTest {
	@Test
	public void upAndDownWrapThroughThePicturesAndBackReturns() throws Exception {
		StartActivity start = (StartActivity) App.launch();
		press(start, KEYCODE_DPAD_RIGHT);
		press(start, KEYCODE_DPAD_CENTER);
		// The click only records the intent, so the screen is started from it here.
		WorldTravle travel = (WorldTravle) App.start(shadowOf(start).getNextStartedActivity());

		assertEquals(R.drawable.ct4, shown(title(travel)));
		assertEquals(R.drawable.o_1, shown(travel.imgIsland));
		press(travel, KEYCODE_DPAD_DOWN);
		assertEquals(R.drawable.o_2, shown(travel.imgIsland));
		press(travel, KEYCODE_DPAD_DOWN);
		// Two Downs return to o_1, so this continent has two pictures.
		assertEquals(R.drawable.o_1, shown(travel.imgIsland));
		press(travel, KEYCODE_DPAD_UP);
		assertEquals(R.drawable.o_2, shown(travel.imgIsland));

		press(travel, KEYCODE_BACK);
		assertTrue(travel.isFinishing());
	}

	@Test
	public void aMissingExtraShowsContinentOneAndOtherIdsTheEeSet() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WorldTravle.class);
		WorldTravle travel = (WorldTravle) App.start(intent);
		assertEquals(R.drawable.ct1, shown(title(travel)));
		assertEquals(R.drawable.aa_1, shown(travel.imgIsland));

		// The same intent is reused, now carrying the extra, to start a second instance.
		travel = (WorldTravle) App.start(intent.putExtra("islandId", 2));
		assertEquals(R.drawable.ct2, shown(title(travel)));
		assertEquals(R.drawable.ee_1, shown(travel.imgIsland));
	}

	private static ImageView title(WorldTravle travel) {
		// The title is the first child of the layout two levels above the picture.
		return (ImageView) ((LinearLayout) travel.imgIsland.getParent().getParent()).getChildAt(0);
	}
}
