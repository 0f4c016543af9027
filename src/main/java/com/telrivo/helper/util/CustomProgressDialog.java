/*
 * A plain Dialog built from a context; it adds no behaviour of its own.
 */
package com.telrivo.helper.util;

import android.app.Dialog;
import android.content.Context;

/**
 * 加载中对话框
 */
public class CustomProgressDialog extends Dialog {

	public CustomProgressDialog(Context context) {
		super(context);
	}
}
