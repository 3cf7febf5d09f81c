package com.galrebex.waterfall.locker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app under Robolectric, its host here: launches the manifest's MAIN/LAUNCHER activity,
 * creates the service it starts as Android would, and prints the screen's texts and the service.
 * Not a test; run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class AppRunner {

	@Test
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// The launcher is resolved from the manifest, so the runner follows whatever the manifest
		// marks MAIN/LAUNCHER.
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(app.getPackageName());
		String launcher = app.getPackageManager().resolveActivity(main, 0).activityInfo.name;
		// setup() takes the activity through create, start and resume, so its views are laid out
		// before printing.
		Activity activity = Robolectric.buildActivity(Class.forName(launcher).asSubclass(Activity.class), main)
				.setup().get();
		System.out.println("Launched " + launcher + ":");
		print(activity.getWindow().getDecorView());

		// Robolectric records startService without creating the service; it is built here from
		// that intent, with flags 0 and start id 1.
		Intent started = shadowOf(app).getNextStartedService();
		Service service = Robolectric.buildService(
				Class.forName(started.getComponent().getClassName()).asSubclass(Service.class), started)
				.create().startCommand(0, 1).get();
		System.out.println("Started service: " + service.getClass().getName());
	}

	/**
	 * Walks the tree depth first; only TextViews and their subclasses are printed, other views
	 * only for their children.
	 */
	private static void print(View view) {
		if (view instanceof TextView) {
			System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
