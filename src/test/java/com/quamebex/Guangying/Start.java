package com.quamebex.Guangying;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * The start, run as the README says: the picker's Settings with "moive" set by a tap as the command
 * says, then the wallpaper on a surface of the given size; what the screen shows goes to target/.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() throws Exception {
		FantasyWallpaperSetup setup = Robolectric.buildActivity(FantasyWallpaperSetup.class).setup().get();
		if (Boolean.getBoolean("moive")) {
			setup.getListView().performItemClick(null, 0, 0);
		}
		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		View view = setup.getWindow().getDecorView();
		view.jumpDrawablesToCurrentState();
		Bitmap settings = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(settings));
		save(settings, "settings");
		String[] size = System.getProperty("size", "480x800").split("x");
		WallpaperHost host = new WallpaperHost(Integer.parseInt(size[0]), Integer.parseInt(size[1]));
		for (int i = 1; i <= 5; i++) {
			host.redraw();
			save(host.screen, "wallpaper" + i);
		}
		host.hide();
		host.destroySurface();
	}

	private static void save(Bitmap bitmap, String name) throws Exception {
		File file = new File("target", name + ".png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("wrote " + file);
	}
}
