/*
 * Callback reporting a tap on an item, with its view and data item.
 */
package com.telrivo.helper.gongju.inteface;

import android.view.View;

public interface OnAdapterClickListener<T> {
	
	public void onAdapterClick(View v, T t);
}
