/*
 * Shows a homework list whose adapter receives null data, and every row tap opens
 * HomeWorkInfoActivity without extras. Pull-to-refresh and load-more fetch nothing: after 1s they
 * only stop the list's indicators and stamp the refresh time.
 */
package com.telrivo.helper.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;

import com.llc.xlistview.XListView;
import com.telrivo.helper.R;
import com.telrivo.helper.home.adapter.HomeWorkAdapter;

public class HomeWorkActivity extends Activity {
	private XListView ls_homework;
	HomeWorkAdapter homeworkada;

	/**
	 * Runs setTong; the message it then sends is ignored by the empty handleMessage.
	 */
	Runnable mRunnable = new Runnable() {

		@Override
		public void run() {

			setTong();
			mHandler.sendEmptyMessage(1);
		}
	};
	Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_home_work);

		ls_homework = (XListView) findViewById(R.id.ls_homework);
		// Because onCreate runs on the UI thread, runOnUiThread runs mRunnable at once, so the
		// adapter is in place before the listeners below are attached.
		runOnUiThread(mRunnable);
		ls_homework.setPullLoadEnable(true);
		ls_homework.setXListViewListener(new XListView.IXListViewListener() {
			public void onRefresh() {
				mHandler.postDelayed(new Runnable() {
					public void run() {

						ls_homework.stopRefresh();
						ls_homework.stopLoadMore();
						ls_homework.setRefreshTime("刚刚");
					}

				}, 1000);
			}

			@Override
			public void onLoadMore() {
				mHandler.postDelayed(new Runnable() {
					public void run() {
						ls_homework.stopRefresh();
						ls_homework.stopLoadMore();
						ls_homework.setRefreshTime("刚刚");
					}
				}, 1000);

			}
		});
		// The listener callbacks read mHandler when they fire, so their delayed posts go to this
		// handler.
		mHandler = new Handler();

	}

	public void setTong() {
		homeworkada = new HomeWorkAdapter(this, null);
		ls_homework.setAdapter(homeworkada);
		ls_homework.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// The intent carries no position or item, so every row opens the same screen.
				Intent intent = new Intent(HomeWorkActivity.this,HomeWorkInfoActivity.class);
				startActivity(intent);

			}
		});
		
	}

	public void goBack(View v) {
		this.finish();
	}

}
