/*
 * Converts dp to pixels with the system density; adding 0.5 rounds, so 3dp at density 1.5 gives 5.
 */
package com.telrivo.helper.gongju.headview;

import android.content.res.Resources;

public class Utils {

	/**
	 * dp 转为像素
	 */
	public static int dip2px(int dip) {
		float scale = Resources.getSystem().getDisplayMetrics().density;
		return (int) (dip * scale + 0.5f);
	}
}
