/*
 * Runs a live wallpaper that stretches a 480x800 background over the screen and, when the "moive"
 * preference is on, draws animation frames over it. A loader thread decodes frames from assets
 * into a shared queue. The draw loop on the main handler takes the oldest frame each tick,
 * recycles the frame it replaced and reposts itself every 33 ms while visible. The preference is
 * reread on every frame, which either stops the loader through isRun or starts a fresh one.
 */
package com.quamebex.Guangying;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import java.util.Vector;

public class WallpaperMoive extends WallpaperService {

	private final Handler handler = new Handler();
	private Paint paint = null;
	private static int index = 0;
	private SharedPreferences preference;
	private static long nowTime;

	@Override
	public Engine onCreateEngine() {
		return new PatternWallpaperEngine(getBaseContext());
	}

	@Override
	public void onCreate() {
		super.onCreate();
		preference = getSharedPreferences("BlueWizard", MODE_PRIVATE);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	private class PatternWallpaperEngine extends Engine {
		private static final int DRAW_DELAY = 33;
		private Bitmap currentFrame = null;
		private int index = 0;
		private boolean isVisible = false;
		/**
		 * Suffix of the next asset name to load; it runs from 10001 to 10004 and then wraps.
		 */
		private int nextFrame = 10001;
		/**
		 * The loader thread appends to this queue and the draw loop removes its head.
		 */
		private Vector<Bitmap> ImageList = new Vector<Bitmap>();
		private volatile boolean isRun = true;
		// The one loader that may run; an older one ends when it sees another here.
		private volatile Thread loader;
		// Keeps up to five animation frames (a10001.png .. a10004.png, cycling) buffered
		private Runnable loadImage = new Runnable() {
			@Override
			public void run() {

				// The loop ends when isRun drops or when a newer loader replaces this one, so only
				// the newest thread keeps filling the queue.
				while (isRun && loader == Thread.currentThread()) {
					if (ImageList.size() < 5) {
						Bitmap frame = XBitmap.create(con, "a" + nextFrame + ".png");
						synchronized (ImageList) {
							ImageList.addElement(frame);
						}

						nextFrame++;
						if (nextFrame > 10004)
							nextFrame = 10001;

					}
					try {
						Thread.sleep(1);
					} catch (Exception e) {

					}
				}

			}
		};

		private final Runnable drawrunnable = new Runnable() {
			@Override
			public void run() {
				draw();
			}
		};
		private int height = 800;
		private int width = 480;
		private float rate_x = 1.f;
		private float rate_y = 1.f;
		protected Context con;
		private Bitmap back;
		private float offx = 0.f;
		private float angle = 0;
		private boolean loadOK = false;

		PatternWallpaperEngine(Context ctx) {
			super();
			con = ctx;
			back = XBitmap.create(ctx, "back.jpg");
			loadOK = true;

		}

		@Override
		public void onCreate(SurfaceHolder surfaceHolder) {
			super.onCreate(surfaceHolder);
		}

		@Override
		public void onDestroy() {
			super.onDestroy();
			handler.removeCallbacks(drawrunnable);
		}

		@Override
		public void onOffsetsChanged(float xOffset, float yOffset,
				float xOffsetStep, float yOffsetStep, int xPixelOffset,
				int yPixelOffset) {
			offx = -xPixelOffset;
			super.onOffsetsChanged(xOffset, yOffset, xOffsetStep, yOffsetStep,
					xPixelOffset, yPixelOffset);
		}

		@Override
		public void onSurfaceChanged(SurfaceHolder holder, int format,
				int width, int height) {
			super.onSurfaceChanged(holder, format, width, height);
			draw();
		}

		@Override
		public void onSurfaceCreated(SurfaceHolder holder) {
			super.onSurfaceCreated(holder);
			paint = new Paint();
			paint.setAntiAlias(true);
			paint.setColor(Color.RED);
			isRun = true;
			// Assigning the field before start makes any older loader stop at its next check.
			loader = new Thread(loadImage);
			loader.start();
		}

		@Override
		public void onSurfaceDestroyed(SurfaceHolder holder) {
			super.onSurfaceDestroyed(holder);
			// This stops the loader; drawPattern starts a new one if drawing resumes with the
			// setting on.
			isRun = false;
		}

		@Override
		public void onVisibilityChanged(boolean visible) {
			super.onVisibilityChanged(visible);
			isVisible = visible;
			if (visible) {
				draw();
			} else {
				handler.removeCallbacks(drawrunnable);
			}
		}

		private void draw() {
			SurfaceHolder holder = getSurfaceHolder();
			Rect frame = holder.getSurfaceFrame();

			width = frame.width();
			height = frame.height();
			// Scale factors against the 480x800 design size; for example, a 1080x1920 surface
			// gives 2.25 and 2.4.
			rate_x = width / 480.f;
			rate_y = height / 800.f;
			Canvas canvas = null;
			// Clearing any pending callback first keeps draw calls from surface and visibility
			// changes from stacking extra loops.
			handler.removeCallbacks(drawrunnable);
			try {
				canvas = holder.lockCanvas();
				if (canvas != null)
					drawPattern(canvas);
			} finally {
				if (canvas != null)
					holder.unlockCanvasAndPost(canvas);
			}
			if (isVisible) {
				// This gives about 30 frames per second; hiding the wallpaper removes the pending
				// callback and ends the loop.
				handler.postDelayed(drawrunnable, DRAW_DELAY);
			}
		}

		private void drawPattern(Canvas canvas) {
			if (this.loadOK == false)
				return;

			boolean moive = preference.getBoolean("moive", false);
			if (moive == false) {
				this.isRun = false;
			} else {
				if (this.isRun == false) {
					isRun = true;
					loader = new Thread(loadImage);
					loader.start();
				}
			}
			paint.setColor(Color.BLACK);
			paint.setStyle(Style.FILL);
			canvas.drawBitmap(back, new Rect(0, 0, 480, 800), new Rect(0, 0,
					width, height), paint);

			if (ImageList.size() > 0) {
				if (currentFrame != null) {
					// The old frame is never drawn again once replaced, so its memory is freed
					// before the next frame is taken.
					currentFrame.recycle();
					currentFrame = null;
				}
				currentFrame = ImageList.elementAt(0);
				synchronized (ImageList) {
					ImageList.removeElementAt(0);
				}

			}

			// If the loader has not delivered a new frame, the last frame taken is drawn again.
			if (moive == true) {
				if (currentFrame != null) {
					canvas.drawBitmap(currentFrame, new Rect(0, 0, 480, 800),
							new Rect(0, 0, width, height), paint);
				}
			}

		}
	}
}
