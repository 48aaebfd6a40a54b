/*
 * Checks that XBitmap.create decodes back.jpg at its 480x800 size and gives null for a10005.png.
 * It also checks that AppLog.logString records its message at INFO under the "FantasyWallpaper"
 * tag, read back through Robolectric's ShadowLog.
 */
package com.quamebex.Guangying;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class XBitmapAndAppLogTest {
	@Test
	public void createDecodesAnAssetOrGivesNull() {
		Context context = RuntimeEnvironment.getApplication();
		Bitmap back = XBitmap.create(context, "back.jpg");
		assertEquals(480, back.getWidth());
		assertEquals(800, back.getHeight());
		assertNull(XBitmap.create(context, "a10005.png"));
	}

	@Test
	public void appLogLogsAtInfoUnderItsTag() {
		AppLog.logString("hello");
		// get(0) relies on this being the first entry logged under the tag in this test.
		ShadowLog.LogItem item = ShadowLog.getLogsForTag("FantasyWallpaper").get(0);
		assertEquals(Log.INFO, item.type);
		assertEquals("hello", item.msg);
	}
}
