package com.telvalio.nameonlovepics;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Drives the app as a phone would: starts it from its launcher, builds each activity from the intent the app sent, and lets its background work finish. */
class AppDriver {

	static Smart_StartPip launch() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		return (Smart_StartPip) start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
	}

	static Activity start(Intent intent) throws Exception {
		// The class comes from the intent's component, so only explicit intents can be started
		// here.
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(type, intent).setup().get();
		// Runs the main-looper tasks that creating and resuming the activity posted.
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	/** The intent the app started last, or null. */
	static Intent sent() {
		// Robolectric takes the intent off its record, so the same intent is not returned twice.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** The intent the app started last, which must open the given activity. */
	static Intent sent(Class<? extends Activity> type) {
		Intent intent = sent();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return intent;
	}

	static <T extends Activity> T follow(Class<T> type) throws Exception {
		return type.cast(start(sent(type)));
	}

	static void waitFor(BooleanSupplier done) throws InterruptedException {
		// The app gets 20 seconds in all.
		long end = System.currentTimeMillis() + 20000;
		while (!done.getAsBoolean()) {
			assertTrue("the app did not finish in time", System.currentTimeMillis() < end);
			// Each pass moves the paused main looper's clock on by 20 ms, and the short sleep lets
			// background threads run.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			Thread.sleep(10);
		}
	}
}
