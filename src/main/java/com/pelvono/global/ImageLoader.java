/*
 * Loads images from URLs into ImageViews. Each miss is downloaded on a new thread and then shown
 * through a main-looper handler. Decoded bitmaps can be kept in a map keyed by URL, and each
 * ImageLoader instance has its own map. A result is applied only if the view's tag still equals
 * the URL, so callers must set the tag before calling. This stops recycled list rows from showing
 * an image meant for another row.
 */
package com.pelvono.global;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * 网络图片加载：后台线程下载，缓存在内存中
 */
public class ImageLoader {
	/**
	 * Synchronized because download threads write to it while callers read it on the main thread.
	 */
	private final Map<String, Bitmap> mImageBuffer = Collections.synchronizedMap(new HashMap<String, Bitmap>());
	/**
	 * Bound to the main looper, so results reach the views on the UI thread whichever thread
	 * created the loader.
	 */
	private final Handler mHandler = new Handler(Looper.getMainLooper());

	/**
	 * 加载 url 的图片到 imageView；只在 imageView 的 tag 仍是该 url 时才显示
	 * @param progressBar 加载时显示的进度条，可为 null
	 * @param defaultResId 加载时显示的默认图，0 表示不变
	 * @param isBackground 是否设为背景
	 * @param isCache 是否保留在缓存中
	 */
	public void getBitmap(Context context, final ImageView imageView, final ProgressBar progressBar,
			final String url, int defaultResId, final boolean isBackground, final boolean isCache) {
		// A cache hit is applied at once and returns early, so the default image and progress bar
		// are not touched.
		Bitmap cached = mImageBuffer.get(url);
		// A recycled bitmap is treated as missing and downloaded again.
		if (cached != null && !cached.isRecycled()) {
			setBitmap(imageView, cached, isBackground);
			return;
		}
		// A defaultResId of 0 leaves whatever the view shows now.
		if (defaultResId != 0) {
			imageView.setImageResource(defaultResId);
		}
		if (progressBar != null) {
			progressBar.setVisibility(View.VISIBLE);
		}
		// Each miss starts its own thread; two calls for one url before the first finishes both
		// download it.
		new Thread() {
			public void run() {
				Bitmap bitmap = null;
				try {
					InputStream is = new URL(url).openStream();
					bitmap = BitmapFactory.decodeStream(is);
					is.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
				final Bitmap result = bitmap;
				// A failed download or decode leaves result null, and null is never cached. When
				// isCache is false, the bitmap is shown but not kept.
				if (result != null && isCache) {
					mImageBuffer.put(url, result);
				}
				// The progress bar is hidden even on failure, so it does not spin forever.
				mHandler.post(new Runnable() {
					public void run() {
						if (progressBar != null) {
							progressBar.setVisibility(View.GONE);
						}
						// equals on the url handles a null tag; a view whose tag changed meanwhile
						// keeps its new content.
						if (result != null && url.equals(imageView.getTag())) {
							setBitmap(imageView, result, isBackground);
						}
					}
				});
			}
		}.start();
	}

	/**
	 * With isBackground true, the bitmap fills the view's background and the foreground image is
	 * left as it was.
	 */
	private void setBitmap(ImageView imageView, Bitmap bitmap, boolean isBackground) {
		if (isBackground) {
			imageView.setBackground(new BitmapDrawable(imageView.getResources(), bitmap));
		} else {
			imageView.setImageBitmap(bitmap);
		}
	}

	/**
	 * Returns the live map, so changes by the caller affect later cache lookups.
	 */
	public Map<String, Bitmap> getImageBuffer() {
		return mImageBuffer;
	}
}
