/*
 * Measures and clears cache storage. getCacheSize sums file lengths recursively and formats the
 * total. cleanExternalCache empties the external cache directory, but only when storage is
 * mounted. Both walk directories with listFiles and treat a null result as no content.
 */
package com.telrivo.helper.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * 缓存大小计算与清除
 */
public class DataCleanManager {

	/**
	 * 文件夹内所有文件的大小，如 "0KB"、"12.50KB"、"3.20MB"
	 */
	public String getCacheSize(File file) throws Exception {
		// Bytes become KB first; the loop divides by 1024 while it can, stopping at GB. For
		// example 5,242,880 bytes is 5120 KB, which becomes 5.00MB.
		double kb = getFolderSize(file) / 1024.0;
		if (kb == 0) {
			return "0KB";
		}
		String[] units = { "KB", "MB", "GB" };
		int i = 0;
		while (kb >= 1024 && i < units.length - 1) {
			kb /= 1024;
			i++;
		}
		// Rounded half-up to exactly two decimals, so 12.5 KB prints as 12.50KB.
		return new BigDecimal(kb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + units[i];
	}

	/**
	 * 清除外部缓存目录 (/mnt/sdcard/android/data/包名/cache) 下的内容
	 */
	public static void cleanExternalCache(Context context) {
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			deleteContents(context.getExternalCacheDir());
		}
	}

	private static long getFolderSize(File file) {
		long size = 0;
		File[] files = file == null ? null : file.listFiles();
		if (files != null) {
			for (File f : files) {
				size += f.isDirectory() ? getFolderSize(f) : f.length();
			}
		}
		return size;
	}

	private static void deleteContents(File dir) {
		File[] files = dir == null ? null : dir.listFiles();
		if (files != null) {
			for (File f : files) {
				// Children go first because File.delete fails on a non-empty directory; the cache
				// directory itself is kept.
				deleteContents(f);
				f.delete();
			}
		}
	}
}
