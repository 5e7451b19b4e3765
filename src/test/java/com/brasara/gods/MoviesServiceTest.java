/*
 * Drives MoviesService through its wallpaper binder the way the system does, then reads the
 * engine's private state by reflection to check ad requests, drawn frames and timer shutdown.
 * attach binds the service, captures the engine through a connection callback and runs the looper.
 * lastDrawn and frame turn the shadow canvas's draw log into comparable strings.
 */
package com.brasara.gods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Binder;
import android.os.Looper;
import android.service.wallpaper.IWallpaperConnection;
import android.service.wallpaper.IWallpaperEngine;
import android.service.wallpaper.IWallpaperService;
import android.service.wallpaper.WallpaperService;
import android.view.WindowManager;

import java.util.List;
import java.util.TimerTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = MoviesServiceTest.PlainWallpaperManager.class)
public class MoviesServiceTest {

	/** Robolectric's own shadow names an SDK 36 class; this one shadows nothing. */
	@Implements(WallpaperManager.class)
	public static class PlainWallpaperManager {
	}

	/**
	 * Set by attachEngine during attach; the preview test also destroys the engine through it.
	 */
	private IWallpaperEngine attached;

	private MoviesService.FerrariEngine attach(boolean preview) throws Exception {
		MoviesService service = Robolectric.setupService(MoviesService.class);
		IWallpaperService.Stub.asInterface(service.onBind(new Intent(WallpaperService.SERVICE_INTERFACE)))
				.attach(new IWallpaperConnection.Stub() {
					public void attachEngine(IWallpaperEngine engine, int displayId) {
						attached = engine;
					}
					public void engineShown(IWallpaperEngine engine) {
					}
					public android.os.ParcelFileDescriptor setWallpaper(String name) {
						return null;
					}
					public void onWallpaperColorsChanged(android.app.WallpaperColors colors, int displayId) {
					}
					public void onLocalWallpaperColorsChanged(android.graphics.RectF area,
							android.app.WallpaperColors colors, int displayId) {
					}
				}, new Binder(), WindowManager.LayoutParams.TYPE_WALLPAPER, preview, 320, 470, new Rect(), 0,
						WallpaperManager.FLAG_SYSTEM, null);
		// Runs the work queued by attach so that attached is set before it is read.
		shadowOf(Looper.getMainLooper()).idle();
		// The binder wrapper keeps the engine the service created in its mEngine field.
		return ReflectionHelpers.getField(attached, "mEngine");
	}

	private static String lastDrawn(MoviesService.FerrariEngine engine) {
		Canvas canvas = ReflectionHelpers.getField(engine, "canvas");
		// The shadow canvas records each draw call as one line of text, so the last line is the
		// newest draw.
		String[] lines = shadowOf(canvas).getDescription().split("\n");
		return lines[lines.length - 1];
	}

	private static String frame(String name) {
		// The 320 by 470 size matches the width and height passed to attach.
		return "Bitmap for resource:com.brasara.gods:drawable/" + name
				+ " at (0.0,0.0) with height=470.0 and width=320.0";
	}

	@Test
	public void wallpaperAsksForAdsDrawsTheBackgroundAndStepsThroughTheFramesInTurn() throws Exception {
		MoviesService.FerrariEngine engine = attach(false);
		// With the timer cancelled, only the explicit run calls below advance frames, so the
		// sequence is deterministic.
		engine.mTimer.cancel();
		List<ShadowLog.LogItem> ads = ShadowLog.getLogsForTag("AdController");
		assertEquals("notification ad YOUR_NOTIFICATION_AD_ID", ads.get(0).msg);
		assertEquals("icon ad YOUR_ICON_AD_ID", ads.get(1).msg);

		// Becoming visible draws ferrari_00 before any tick.
		engine.onVisibilityChanged(true);
		assertEquals(frame("ferrari_00"), lastDrawn(engine));

		// Twelve ticks give frames 01 to 11, then i = 12 gives 12 % 12 = 0, wrapping back to
		// ferrari_00.
		for (int i = 1; i <= 12; i++) {
			engine.mTimerTask.run();
			assertEquals(frame(String.format("ferrari_%02d", i % 12)), lastDrawn(engine));
		}
	}

	@Test
	public void previewDrawsTheBackgroundAndItsTimerStopsWhenTheEngineIsDestroyed() throws Exception {
		MoviesService.FerrariEngine engine = attach(true);
		engine.onVisibilityChanged(true);
		assertEquals(frame("ferrari_00"), lastDrawn(engine));

		attached.destroy();
		shadowOf(Looper.getMainLooper()).idle();
		// Timer.schedule throws IllegalStateException on a cancelled timer, so this shows
		// destroying the engine cancelled mTimer.
		assertThrows(IllegalStateException.class, () -> engine.mTimer.schedule(new TimerTask() {
			public void run() {
			}
		}, 0));
	}
}
