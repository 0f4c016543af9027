/*
 * Stand-in for XListView (com.llc.xlistview), a pull-to-refresh ListView library that no
 * registry serves: written from this app's callers. It adds a header row, so adapter entry p is
 * list position p + 1. Pulling the list down past its top asks the listener to refresh; tapping
 * the footer, or pulling up past the end, asks it for more while load-more is enabled.
 */
package com.llc.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

public class XListView extends ListView {

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    private static final int PULL_DP = 60;
    private final TextView header;
    private final TextView footer;
    private IXListViewListener listener;
    private boolean pullLoadEnable;
    private boolean refreshing;
    private boolean loading;
    private String refreshTime;
    private float downY;

    public XListView(Context context) {
        this(context, null);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        header = row(context);
        addHeaderView(header, null, false);
        footer = row(context);
        footer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                loadMore();
            }
        });
        addFooterView(footer, null, false);
        stopRefresh();
        stopLoadMore();
        setPullLoadEnable(false);
    }

    private static TextView row(Context context) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }

    public void setXListViewListener(IXListViewListener listener) {
        this.listener = listener;
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
        footer.setVisibility(enable ? VISIBLE : GONE);
    }

    public void stopRefresh() {
        refreshing = false;
        header.setText(refreshTime == null ? "下拉刷新" : "下拉刷新\n最后更新：" + refreshTime);
    }

    public void stopLoadMore() {
        loading = false;
        footer.setText("查看更多");
    }

    public void setRefreshTime(String time) {
        refreshTime = time;
        if (!refreshing) {
            stopRefresh();
        }
    }

    private void refresh() {
        if (listener != null && !refreshing) {
            refreshing = true;
            header.setText("正在刷新...");
            listener.onRefresh();
        }
    }

    private void loadMore() {
        if (listener != null && pullLoadEnable && !loading) {
            loading = true;
            footer.setText("正在加载...");
            listener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float pull = PULL_DP * getResources().getDisplayMetrics().density;
        switch (ev.getAction()) {
        case MotionEvent.ACTION_DOWN:
            downY = ev.getY();
            break;
        case MotionEvent.ACTION_UP:
            float dy = ev.getY() - downY;
            if (dy > pull && getFirstVisiblePosition() == 0) {
                refresh();
            } else if (-dy > pull && getLastVisiblePosition() == getCount() - 1) {
                loadMore();
            }
            break;
        }
        return super.onTouchEvent(ev);
    }
}
