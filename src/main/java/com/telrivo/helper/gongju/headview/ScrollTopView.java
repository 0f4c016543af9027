/*
 * Vertical ticker of BeanVo names shown in 50dp rows. When given more than three items, it builds
 * four rows, shrinks itself to one row's height and starts a handler loop. Every 2s the loop
 * smooth-scrolls one row up and rotates the list, moving the first item to the end and rebinding
 * the four rows, so the text shown after each jump is the one that just scrolled in. Taps on a
 * row's text pass its item to the listener set by setClickListener.
 */
package com.telrivo.helper.gongju.headview;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.telrivo.helper.R;
import com.telrivo.helper.gongju.inteface.OnAdapterClickListener;
import com.telrivo.helper.home.bean.BeanVo;

import java.util.List;

public class ScrollTopView extends LinearLayout {
	
	private List<BeanVo> articleList;
	/**
	 * Used both as the tick interval and as the length of each scroll animation, so each scroll
	 * ends as the next tick fires.
	 */
	private final int DURING_TIME = 2000;  // 滚动一次需要 2s
	private Scroller mScroller;
	private OnAdapterClickListener<BeanVo> click;

	// 消息处理器
	Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			// Dropping pending ticks before queueing the next keeps exactly one tick waiting, so
			// the loop runs until cancelAuto.
			mHandler.removeMessages(0);
			mHandler.sendEmptyMessageDelayed(0, DURING_TIME);
			smoothScrollBy(0, Utils.dip2px(50));
			resetView();
		};
	};
	private class ViewHolder {
		TextView nameTv;
	}

	public ScrollTopView(Context context) {
		super(context);
		init();
	}

	public ScrollTopView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	
	private void init() {
		 mScroller = new Scroller(getContext());
	}

	public void setData(List<BeanVo> articleList){
		this.articleList = articleList;
		if(articleList != null){
			removeAllViews();
			// Clear any pending tick, so that a shorter list gets no tick and calling setData
			// again does not start a second loop.
			cancelAuto();
			Log.i("tag", articleList.size()+"");
			int num = 0;
			// More than three items build four rows; three or fewer build one row each and never
			// start scrolling.
			if (articleList.size() > 3) {
				num = 3+1;
			} else {
				num = articleList.size();
			}
			for (int i = 0; i < num; i++) {
				addContentView(i);
			}
			if (articleList.size() > 3) {
				// Needs layout params already set, so the view must be in a layout before setData
				// is called.
				getLayoutParams().height = Utils.dip2px(50);
				mHandler.sendEmptyMessageDelayed(0, DURING_TIME);
				smoothScrollBy(0, Utils.dip2px(50));
			}
		}
	}
	public void setClickListener(OnAdapterClickListener<BeanVo> click) {
		this.click = click;
	}
	private void resetView() {
		// Example: [A,B,C,D,E] becomes [B,C,D,E,A], and rows 0 to 3 then show B,C,D,E, starting
		// with the row that was just scrolled into view.
		BeanVo article = articleList.get(0);
		articleList.remove(0);
		articleList.add(article);
		for (int i = 0; i < 1+3; ++i) {
			addContentView(i);
		}
	}

	public void cancelAuto() {
		mHandler.removeMessages(0);
	}

	private void addContentView(int position) {
		
		final ViewHolder mHolder;
		// Rows are created only on first use at a position; later calls rebind the existing child.
		if (position >= getChildCount()) {
			mHolder = new ViewHolder();
			View v = View.inflate(getContext(), R.layout.myhead, null);
			mHolder.nameTv = (TextView) v.findViewById(R.id.tv);
			v.setTag(mHolder);
			addView(v, ViewGroup.LayoutParams.FILL_PARENT, Utils.dip2px(50));
			
		} else {
			mHolder = (ViewHolder) getChildAt(position).getTag();
		}
		final BeanVo article = articleList.get(position);
		mHolder.nameTv.setText(article.getName());
		// The listener captures the item bound now, so a tap after a rotation reports the item
		// currently shown; the view argument passed on is null.
		mHolder.nameTv.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
            	if(click !=null)
            		click.onAdapterClick(null, article);
            }
        });
	}
	
	public void smoothScrollBy(int dx, int dy) {
		 //设置mScroller的滚动偏移量
		  mScroller.startScroll(mScroller.getFinalX(), 0, dx, dy, DURING_TIME);
		  invalidate();//这里必须调用invalidate()才能保证computeScroll()会被调用，否则不一定会刷新界面，看不到滚动效果
	}
	
	 @Override
		  public void computeScroll() {
		   //先判断mScroller滚动是否完成
		   if (mScroller.computeScrollOffset()) {
		 
		    //这里调用View的scrollTo()完成实际的滚动
		    scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
		 
		    //必须调用该方法，否则不一定能看到滚动效果
		    postInvalidate();
		   }
		   super.computeScroll();
		  }

}
