/*
 * Guide screen paging through four fixed images, with a dot per page. onCreate builds an image
 * view and a dot for each drawable in IMAGES, hands the images to WorkingConditionAdapter, and
 * routes page changes to showPage. showPage highlights the current dot and shows the entry button
 * only on the last page. The button opens LoginActivity and finishes this screen so that back does
 * not return here.
 */
package com.telrivo.helper.yindao;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.telrivo.helper.LoginActivity;
import com.telrivo.helper.R;
import com.telrivo.helper.home.adapter.WorkingConditionAdapter;

import java.util.ArrayList;

/**
 * 引导页：首次使用时显示，最后一页的按钮进入登录
 */
public class WelcomeActivity extends Activity {
	private static final int[] IMAGES = { R.drawable.yindao1, R.drawable.yindao2,
			R.drawable.yindao3, R.drawable.yindao4 };
	private ViewPager welcome_cp;
	private LinearLayout welcome_llpoint;
	private Button welcome_btn;
	ArrayList<View> views = new ArrayList<View>();
	ArrayList<ImageView> points = new ArrayList<ImageView>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_welcome);
		welcome_cp = (ViewPager) findViewById(R.id.welcome_cp);
		welcome_llpoint = (LinearLayout) findViewById(R.id.welcome_llpoint);
		welcome_btn = (Button) findViewById(R.id.welcome_btn);
		for (int i = 0; i < IMAGES.length; i++) {
			ImageView image = new ImageView(this);
			image.setScaleType(ImageView.ScaleType.FIT_XY);
			image.setImageResource(IMAGES[i]);
			views.add(image);
			ImageView point = new ImageView(this);
			point.setPadding(8, 8, 8, 8);
			welcome_llpoint.addView(point);
			points.add(point);
		}
		welcome_cp.setAdapter(new WorkingConditionAdapter(this, views));
		welcome_cp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				showPage(position);
			}
		});
		// Called once by hand because no page change fires for the first page; without it no dot
		// would be lit and the button would keep its layout visibility.
		showPage(0);
		welcome_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(WelcomeActivity.this, LoginActivity.class));
				finish();
			}
		});
	}

	private void showPage(int position) {
		for (int i = 0; i < points.size(); i++) {
			points.get(i).setImageResource(i == position ? R.drawable.dian1 : R.drawable.dian2);
		}
		// With four images, only position 3 shows the button.
		welcome_btn.setVisibility(position == IMAGES.length - 1 ? View.VISIBLE : View.GONE);
	}
}
