package com.quamebex.Guangying;

// Stand-in for Android's wallpaper host, which Robolectric lacks: it binds WallpaperMoive, hands its
// engine a surface that draws into a Bitmap, calls the engine's callbacks in Android's order and runs
// the main looper for the redraws. Only what the project's code needs of its host.

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.service.wallpaper.WallpaperService;

import com.android.internal.view.BaseSurfaceHolder;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

public class WallpaperHost {
	private static final int FRAME_MILLIS = 33;
	public final Bitmap screen;
	public final WallpaperService service;
	/** While false, lockCanvas gives null, as Android's does for a surface that is not valid. */
	public boolean surfaceValid = true;
	private final WallpaperService.Engine engine;
	private final BaseSurfaceHolder holder = new BaseSurfaceHolder() {
		@Override
		public Canvas lockCanvas() {
			return surfaceValid ? new Canvas(screen) : null;
		}

		@Override
		public void unlockCanvasAndPost(Canvas canvas) {
		}

		@Override
		public boolean onAllowLockCanvas() {
			return true;
		}

		@Override
		public void onUpdateSurface() {
		}

		@Override
		public void onRelayoutContainer() {
		}

		@Override
		public boolean isCreating() {
			return false;
		}

		@Override
		public void setKeepScreenOn(boolean screenOn) {
		}
	};

	public WallpaperHost(int width, int height) throws Exception {
		this(Robolectric.setupService(WallpaperMoive.class), width, height);
	}

	/** Another engine of the given service, as the picker's preview beside the home screen's. */
	public WallpaperHost(WallpaperService service, int width, int height) throws Exception {
		this.service = service;
		screen = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		holder.setSurfaceFrameSize(width, height);
		engine = service.onCreateEngine();
		Field field = WallpaperService.Engine.class.getDeclaredField("mSurfaceHolder");
		field.setAccessible(true);
		field.set(engine, holder);
		engine.onCreate(holder);
		engine.onSurfaceCreated(holder);
		engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, width, height);
		engine.onVisibilityChanged(true);
	}

	/** Lets one redraw interval pass, in real time for the loader thread and on the main looper. */
	public void redraw() throws InterruptedException {
		Thread.sleep(FRAME_MILLIS);
		ShadowLooper.idleMainLooper(FRAME_MILLIS, TimeUnit.MILLISECONDS);
	}

	public void hide() {
		engine.onVisibilityChanged(false);
	}

	public void destroySurface() {
		engine.onSurfaceDestroyed(holder);
	}
}
