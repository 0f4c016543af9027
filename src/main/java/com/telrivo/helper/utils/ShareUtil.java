/*
 * Returns the app's private "helper" preferences file, where screens read values such as user_id.
 */
package com.telrivo.helper.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 保存用户信息和使用状态的 SharedPreferences
 */
public class ShareUtil {

	public static SharedPreferences getShare(Context context) {
		return context.getSharedPreferences("helper", Context.MODE_PRIVATE);
	}
}
