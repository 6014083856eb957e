package com.telvalio.nameonlovepics;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import appserver.AppServer;

/** The app's start: with the server stand-in up, it launches the app as a phone would and saves what its window shows as target/start.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	@Test
	public void start() throws Exception {
		// The server is stopped in the finally block, so a failing launch still shuts it down.
		AppServer server = new AppServer(new File("stubs/frames"));
		try {
			View window = AppDriver.launch().getWindow().getDecorView();
			// The decor view is already laid out after setup, and native graphics mode makes draw
			// give real pixels.
			Bitmap screen = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
			window.draw(new Canvas(screen));
			File png = new File("target/start.png");
			try (FileOutputStream out = new FileOutputStream(png)) {
				// PNG is lossless, so the quality of 100 has no effect.
				screen.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("The app's start screen: " + png.getAbsolutePath());
		} finally {
			server.stop();
		}
	}
}
