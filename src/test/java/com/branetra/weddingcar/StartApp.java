package com.branetra.weddingcar;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command: launches the app as Android would (MyApplication from the manifest, then its
 * launcher activity) with the API stand-in running, passes the 3-second splash, prints the screen
 * reached and saves a screenshot of it to target/start.png. On a fresh install (nobody logged in)
 * that screen is the role choice, TypeActivity.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class StartApp extends AppTestBase {

	@Test
	public void start() throws Exception {
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		Activity splash = launch(Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher);
		Intent next = passSplash(splash);
		Activity reached = launch(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
		String name = reached.getClass().getSimpleName();
		System.out.println("Reached: " + name);

		layout(reached);
		Bitmap shot = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
		reached.getWindow().getDecorView().draw(new Canvas(shot));
		File png = new File("target/start.png");
		png.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(png);
		shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("Screenshot: " + png.getAbsolutePath());

		assertEquals("TypeActivity", name);
	}
}
