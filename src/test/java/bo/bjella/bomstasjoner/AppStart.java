package bo.bjella.bomstasjoner;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.util.ReflectionHelpers;

/**
 * Not a test: the app's start in its host here, Robolectric. It starts the launcher activity from
 * the app's own manifest and resources, lets the start-up work finish, and prints the screen.
 * Run it with: mvn -q test-compile exec:exec@start
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	public static void main(String[] args) {
		System.exit(JUnitCore.runClasses(AppStart.class).wasSuccessful() ? 0 : 1);
	}

	@Test
	public void start() throws Exception {
		Activity activity = Screens.startMain();
		System.out.println("== " + activity.getTitle());
		print(activity.getWindow().getDecorView().findViewById(android.R.id.content));
		for (Toast toast : Shadows.shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
			// ShadowToast keeps a toast's text in a private field only.
			System.out.println("[toast] " + ReflectionHelpers.getField(Shadows.shadowOf(toast), "text"));
		}
	}

	private static void print(View view) {
		if (view instanceof TextView) {
			TextView tv = (TextView) view;
			System.out.println(tv.getText().length() > 0 ? tv.getText() : "(" + tv.getHint() + ")");
		} else if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				print(group.getChildAt(i));
			}
		}
	}
}
