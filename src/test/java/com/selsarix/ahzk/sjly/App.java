package com.selsarix.ahzk.sjly;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewRootImpl;
import android.widget.ImageView;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Drives the app as Android does: activities start from the intents that the launcher and the app
 * send, and keys go through the window's input pipeline, so unhandled arrows move the focus.
 */
final class App {
	private App() {
	}

	/** Starts the activity that the manifest's MAIN/LAUNCHER entry names. */
	static Activity launch() throws ClassNotFoundException {
		Context context = RuntimeEnvironment.getApplication();
		return start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
	}

	/** Starts the activity that an intent names and gives its window the focus, as the top window has. */
	static Activity start(Intent intent) throws ClassNotFoundException {
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(type, intent).setup().windowFocusChanged(true).get();
	}

	/** Presses and releases a key on the activity's window. */
	static void press(Activity activity, int keyCode) {
		ViewRootImpl root = activity.getWindow().getDecorView().getViewRootImpl();
		root.dispatchInputEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		root.dispatchInputEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The drawable resource that an image view shows. */
	static int shown(ImageView view) {
		return shadowOf(view.getDrawable()).getCreatedFromResId();
	}
}
