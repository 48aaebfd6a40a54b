/*
 * Drives WallpaperMoive through WallpaperHost on a 720x1280 bitmap and judges it by sampled
 * pixels. With "moive" off, only the background colour appears, out to the far corner. With it on,
 * the four frame colours follow in cyclic order, and nothing is drawn once hidden. Each test calls
 * start before using the host, and stop destroys its surface afterwards.
 */
package com.quamebex.Guangying;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WallpaperMoiveTest {
	// back.jpg's colour, then the shapes' colours of a10001.png .. a10004.png, seen mid-surface.
	private static final int BACK = 0xFF303060;
	private static final List<Integer> FRAMES = Arrays.asList(0xFFFF0000, 0xFF00FF00, 0xFFFFFF00,
			0xFFFF00FF);
	private WallpaperHost host;

	private void start(boolean moive) throws Exception {
		// The value is committed synchronously before the host, and with it the engine, is
		// created.
		RuntimeEnvironment.getApplication().getSharedPreferences("BlueWizard", Context.MODE_PRIVATE)
				.edit().putBoolean("moive", moive).commit();
		host = new WallpaperHost(720, 1280);
		// Lets the loader buffer its frames, as the first redraws of a phone do.
		Thread.sleep(500);
	}

	private int middle() {
		return host.screen.getPixel(360, 640);
	}

	// A JPEG's solid colour may come back a unit off.
	private static void assertBack(int pixel) {
		// Compares each of the four 8-bit channels within 1, so blue 0x60 accepts 0x5F to 0x61.
		for (int shift = 0; shift < 32; shift += 8) {
			assertEquals(BACK >>> shift & 0xFF, pixel >>> shift & 0xFF, 1);
		}
	}

	@After
	public void stop() {
		host.destroySurface();
	}

	@Test
	public void moiveOffShowsTheStretchedBackgroundAloneAndOutlivesAnInvalidSurface() throws Exception {
		start(false);
		host.redraw();
		// The bottom-right pixel of 720x1280 shows the 480x800 background fills the whole surface.
		assertBack(host.screen.getPixel(719, 1279));
		assertBack(middle());
		// lockCanvas now gives null, and this redraw must pass without throwing.
		host.surfaceValid = false;
		host.redraw();
		host.surfaceValid = true;
		// Clearing to 0 means the colour checked next can only come from a fresh draw.
		host.screen.eraseColor(0);
		host.redraw();
		assertBack(middle());
	}

	@Test
	public void moiveOnDrawsTheFramesInOrderUntilHiddenThoughAPreviewHides() throws Exception {
		start(true);
		WallpaperHost preview = new WallpaperHost(host.service, 720, 1280);
		preview.hide();
		preview.destroySurface();
		host.redraw();
		// The starting frame depends on loader timing, so any of the four is accepted; -1 means no
		// frame colour.
		int first = FRAMES.indexOf(middle());
		assertNotEquals(-1, first);
		for (int i = 1; i <= 4; i++) {
			host.redraw();
			// With first 2 (yellow), i = 3 expects (2 + 3) % 4 = 1, green.
			assertEquals(FRAMES.get((first + i) % 4).intValue(), middle());
		}
		assertBack(host.screen.getPixel(719, 1279));
		host.hide();
		host.screen.eraseColor(0);
		host.redraw();
		// After hiding, a cleared screen stays 0, so no draw happened.
		assertEquals(0, middle());
	}
}
