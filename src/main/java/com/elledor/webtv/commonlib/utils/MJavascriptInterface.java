/*
 * Takes an image URL passed from JavaScript in a WebView, rewrites local "file" URLs into a
 * storage path, and opens PhotoBrowserActivity with every image URL given to the constructor plus
 * the one that was tapped.
 */
package com.elledor.webtv.commonlib.utils;

import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.elledor.webtv.commonlib.utils.phone.PhotoBrowserActivity;

public class MJavascriptInterface {
	private Context context;
	private String[] imageUrls;

	public MJavascriptInterface(Context context, String[] imageUrls) {
		this.context = context;
		this.imageUrls = imageUrls;
	}

	@JavascriptInterface
	public void openImage(String img) {
		if (img.startsWith("file")) {
			// Keeps the text starting eight characters after where "sdcard" begins and puts
			// "storage/emulated/0/" in front of it.
			img = "storage/emulated/0/" + img.substring(img.indexOf("sdcard") + 8, img.length());
		}
		Intent intent = new Intent();
		intent.putExtra("imageUrls", imageUrls);
		intent.putExtra("curImageUrl", img);
		intent.setClass(context, PhotoBrowserActivity.class);
		context.startActivity(intent);
	}
}
