/*
 * Carousel view. setImageResources builds one ImageView page and one dot per URL, loads the images
 * through the shared Universal Image Loader, and installs the pages in the pager via
 * WorkingConditionAdapter. A page-change listener set in the constructor keeps the dots in step
 * with the pager. startImageCycle and stopImageCycle post or remove the cycle runnable, which
 * advances one page every three seconds and wraps back to the first.
 */
package com.telrivo.helper.util;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.telrivo.helper.R;
import com.telrivo.helper.home.adapter.WorkingConditionAdapter;

import java.util.ArrayList;

/**
 * 广告轮播：按 URL 加载图片，带页码圆点，自动循环播放
 */
public class ImageCycleView extends LinearLayout {
	private static final int CYCLE_TIME = 3000;
	private ViewPager adv_pager;
	private LinearLayout viewGroup;
	/**
	 * One dot per page; its size also serves as the page count for the cycle.
	 */
	private ArrayList<ImageView> dots = new ArrayList<ImageView>();
	ImageLoader myImageLoader = ImageLoader.getInstance();

	private Runnable cycle = new Runnable() {
		@Override
		public void run() {
			int count = dots.size();
			if (count > 0) {
				// Modulo wraps after the last page: with 4 pages, page 3 moves to (3+1)%4 = 0.
				adv_pager.setCurrentItem((adv_pager.getCurrentItem() + 1) % count);
			}
			// Reposts itself, so cycling continues until stopImageCycle removes it; with no pages
			// it just keeps waiting.
			postDelayed(cycle, CYCLE_TIME);
		}
	};

	public interface ImageCycleViewListener {
		public void onImageClick(int position, View imageView);
	}

	public ImageCycleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.image_cycle_view, this);
		adv_pager = (ViewPager) findViewById(R.id.adv_pager);
		viewGroup = (LinearLayout) findViewById(R.id.viewGroup);
		adv_pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				for (int i = 0; i < dots.size(); i++) {
					dots.get(i).setImageResource(i == position ? R.drawable.dian1 : R.drawable.dian2);
				}
			}
		});
	}

	/**
	 * 设置要显示的图片地址和点击监听
	 */
	public void setImageResources(ArrayList<String> urls, final ImageCycleViewListener listener, int type) {
		// The loader is a process-wide singleton and gets default settings only if nothing has
		// initialized it yet.
		if (!myImageLoader.isInited()) {
			myImageLoader.init(ImageLoaderConfiguration.createDefault(getContext()));
		}
		ArrayList<View> pages = new ArrayList<View>();
		// Old dots are dropped before rebuilding, so repeated calls do not stack indicators.
		dots.clear();
		viewGroup.removeAllViews();
		for (int i = 0; i < urls.size(); i++) {
			// Copied into a final local so each click listener reports its own index.
			final int position = i;
			ImageView image = new ImageView(getContext());
			image.setScaleType(ImageView.ScaleType.CENTER_CROP);
			image.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					listener.onImageClick(position, v);
				}
			});
			myImageLoader.displayImage(urls.get(i), image);
			pages.add(image);
			ImageView dot = new ImageView(getContext());
			// The first dot starts selected to match page 0, because no page change has fired yet.
			dot.setImageResource(i == 0 ? R.drawable.dian1 : R.drawable.dian2);
			dot.setPadding(5, 5, 5, 5);
			viewGroup.addView(dot);
			dots.add(dot);
		}
		adv_pager.setAdapter(new WorkingConditionAdapter(getContext(), pages));
	}

	/**
	 * 开始（重新开始）自动轮播
	 */
	public void startImageCycle() {
		// Removing first leaves at most one pending cycle, so repeated starts do not speed up the
		// rotation.
		removeCallbacks(cycle);
		postDelayed(cycle, CYCLE_TIME);
	}

	/**
	 * 暂停自动轮播
	 */
	public void stopImageCycle() {
		removeCallbacks(cycle);
	}
}
