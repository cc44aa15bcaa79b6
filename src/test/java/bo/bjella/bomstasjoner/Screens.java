package bo.bjella.bomstasjoner;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import bo.bjella.bomstasjoner.sql.DbHandler;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;

/** What the tests and the start share: waiting for the app's tasks, and reading and clicking its views. */
final class Screens {

	private Screens() {
	}

	/** Runs the main looper until the progress dialog of the app's AsyncTask is closed. */
	static void finishTasks() throws InterruptedException {
		for (int i = 0; i < 1000; i++) {
			Shadows.shadowOf(Looper.getMainLooper()).idle();
			Dialog dialog = ShadowDialog.getLatestDialog();
			if (dialog == null || !dialog.isShowing()) {
				return;
			}
			Thread.sleep(10);
		}
		throw new AssertionError("the app's task did not finish");
	}

	/** Starts the app as its launcher would, and lets its start-up work finish. */
	static MainActivity startMain() throws InterruptedException {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		finishTasks();
		return main;
	}

	/** Builds the activity that {@code from} started last, as the system would, checking its class. */
	static <T extends Activity> T follow(Activity from, Class<T> activityClass) {
		Intent next = Shadows.shadowOf(from).getNextStartedActivity();
		assertEquals(activityClass.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(activityClass, next).setup().get();
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Clicks the button that shows the given text; the layouts give their buttons no ids. */
	static void click(Activity activity, int textId) {
		String text = activity.getString(textId);
		ArrayList<View> found = new ArrayList<View>();
		activity.findViewById(android.R.id.content).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		for (View v : found) {
			if (v instanceof Button) {
				v.performClick();
				return;
			}
		}
		throw new AssertionError("no button " + text);
	}

	/** Each Robolectric test has a new application, so the DbHandler singleton is dropped. */
	static void newDbHandler() throws ReflectiveOperationException {
		Field instance = DbHandler.class.getDeclaredField("mInstance");
		instance.setAccessible(true);
		instance.set(null, null);
	}
}
