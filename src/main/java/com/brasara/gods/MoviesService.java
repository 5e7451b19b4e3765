/*
 * Live wallpaper that loops twelve drawable frames, ferrari_00 to ferrari_11, drawing one
 * stretched over the whole surface every five seconds from a timer thread. Creating the engine
 * starts the notification and icon ads and the timer. Becoming visible repaints the first frame.
 * Surface changes record the size used for scaling, and destroy cancels the timer. The timer task
 * and the visibility callback share the holder and canvas fields, and the draw helpers read
 * canvas, so each lock must come before its draw.
 */
package com.brasara.gods;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import com.pad.android.xappad.AdController;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MoviesService extends WallpaperService {

	@Override
	public Engine onCreateEngine() {
		return new FerrariEngine();
	}

	class FerrariEngine extends Engine {

		private SurfaceHolder holder;
		private Canvas canvas;
		private Bitmap logo, mBackground;
		private int width;
		private int height;
		private AdController notificationController;
		private AdController iconController;
		
		/**
		 * Index in logopathList of the frame drawn last; it stays between 0 and 11.
		 */
		private int count;
		
		// drawable resource names of the animation frames
		private List<String> logopathList = new ArrayList<String>();

		Timer mTimer;
		TimerTask mTimerTask;
		FerrariEngine() {

		}

		@Override
		public void onCreate(SurfaceHolder surfaceHolder) {

			super.onCreate(surfaceHolder);

			notificationController = new AdController(getApplicationContext(), "YOUR_NOTIFICATION_AD_ID");
		
			notificationController.loadNotification();
			
			iconController = new AdController(getApplicationContext(), "YOUR_ICON_AD_ID");
        	iconController.loadIcon();
			
			// Fills the list only while it is empty, so names are never appended twice.
			if (null == logopathList || logopathList != null
					&& logopathList.size() == 0) {
				for (int i = 0; i < 12; i++) {
					// Pads single digits with a zero, so i = 7 gives ferrari_07 and i = 11 gives
					// ferrari_11.
					if (i < 10) {
						logopathList.add("ferrari_0" + i);
					} else {
						logopathList.add("ferrari_" + i);
					}
				}
			}
			
			count =0;
			mTimer = new Timer();			
		         mTimerTask = new TimerTask(){
		             public void run() {		     		  
		      		    // Increments before drawing, so the first tick after count = 0 shows frame
		      		    // 1; when count is 11 the next tick resets to 0 and shows frame 0, giving
		      		    // a twelve-step cycle.
		      		    if (count < 11) {
							count++;				
							
							// Resolves the drawable id by name at runtime; the cast below expects
							// a bitmap drawable.
							int id = getResources().getIdentifier(logopathList.get(count), "drawable", getPackageName());
							Drawable image = getResources().getDrawable(id);				
							
							Bitmap bitmap = ((BitmapDrawable) image).getBitmap();				
					
							holder = getSurfaceHolder();
							// lockCanvas may return null; drawMainLogo then draws nothing and
							// nothing is posted.
							canvas = holder.lockCanvas();
							drawMainLogo(bitmap);
							if (canvas != null) {
								holder.unlockCanvasAndPost(canvas);
							}
							else{
								System.out.println("Canvas null");
							}					
						
						} else {
							count=0;
							int id = getResources().getIdentifier(logopathList.get(0), "drawable", getPackageName());
							Drawable image = getResources().getDrawable(id);				
							
							Bitmap bitmap = ((BitmapDrawable) image).getBitmap();				
					
							holder = getSurfaceHolder();
							canvas = holder.lockCanvas();
							drawMainLogo(bitmap);
							if (canvas != null) {
								holder.unlockCanvasAndPost(canvas);
							}
							else{
								System.out.println("Canvas null");
							}						
						
					
						}
		             }
		         };
		         // First change after 5000 ms, then every 5000 ms, on the timer's own thread.
		         mTimer.schedule(mTimerTask, 5000, 5000);			
		}

		@Override
		public void onVisibilityChanged(boolean visible) {
			super.onVisibilityChanged(visible);

			// Both branches do the same work, drawing the first frame at once rather than waiting
			// for the next tick.
			if (visible && isPreview()) {

				holder = getSurfaceHolder();
				canvas = holder.lockCanvas();
				drawBackground();			
			
				if (canvas != null) {

					holder.unlockCanvasAndPost(canvas);
				}
				else{
					System.out.println("Canvas null");
				}
			} else if (visible && !isPreview()) {

				holder = getSurfaceHolder();
				canvas = holder.lockCanvas();
				drawBackground();							
			
				if (canvas != null) {
					holder.unlockCanvasAndPost(canvas);					
				}
				else{
					System.out.println("Canvas null");
				}
			}
		}

		@Override
		public void onSurfaceChanged(SurfaceHolder holder, int format,
				int width, int height) {

			// Kept so both draw helpers stretch bitmaps to the full surface.
			this.width = width;
			this.height = height;
		
			super.onSurfaceChanged(holder, format, width, height);

		}

		@Override
		public void onDestroy() {
			super.onDestroy();
			// Stops the frame task from running after the engine is destroyed.
			mTimer.cancel();
		}

		private synchronized void drawBackground() {

			try {

				if (canvas != null) {

					// Decoded once, then reused on later calls.
					if (mBackground == null) {												
						
						mBackground = BitmapFactory.decodeResource(
								getResources(), R.drawable.ferrari_00);
					}
					// A null source rect draws the whole bitmap; before onSurfaceChanged runs,
					// width and height are 0.
					canvas.drawBitmap(mBackground, null, new RectF(0, 0, width,
							height), null);
				}

			} catch (Exception e) {
				e.printStackTrace();
			}

		}			

		private synchronized void drawMainLogo(Bitmap bitmap) {

			try {
				// Skips drawing on a null canvas or bitmap; exceptions are printed, not thrown, so
				// a failed draw does not end the timer.
				if (canvas != null && bitmap != null) {										
					canvas.drawBitmap(bitmap, null, new RectF(0, 0,
							width, height), null);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
