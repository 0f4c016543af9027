/*
 * Pager adapter over a fixed list of prebuilt views. The page at each position is the view at that
 * position; it is added to the container when instantiated and removed when destroyed, so the same
 * object is reused each time.
 */
package com.telrivo.helper.home.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * 以给定的 View 作为各页的 PagerAdapter
 */
public class WorkingConditionAdapter extends PagerAdapter {
	Context context;
	ArrayList<View> views;

	public WorkingConditionAdapter(Context context, ArrayList<View> views) {
		this.context = context;
		this.views = views;
	}

	@Override
	public int getCount() {
		// A null list counts as no pages.
		return views == null ? 0 : views.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// The page key is the view itself, so an identity check is enough.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(views.get(position));
		return views.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
