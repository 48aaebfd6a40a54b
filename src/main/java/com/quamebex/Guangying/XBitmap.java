/*
 * Decodes a bitmap from an app asset file and returns it.
 */
package com.quamebex.Guangying;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

public class XBitmap {

	public static final Bitmap create(Context context,  String file) {
		Bitmap ret = null;
		try {
			AssetManager am = context.getAssets();
			InputStream is = am.open(file);
			ret = BitmapFactory.decodeStream(is);
			is.close();

		} catch (Exception e) {
			// Any exception, including a missing asset, turns into a null result that callers
			// receive.
			ret = null;
		}

		return ret;
	}

}
