/*
 * Lesson-plan screen for one course: the starting intent supplies goods_id, and setPlan fetches
 * that course's plans. The reply is parsed by Gson into SubBean items and shown through
 * ClassPlanAdapter; a network failure only toasts.
 */
package com.telrivo.helper.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.telrivo.helper.R;
import com.telrivo.helper.home.adapter.ClassPlanAdapter;
import com.telrivo.helper.home.bean.SubBean;
import com.telrivo.helper.http.HttpUrlManger;

import java.util.ArrayList;

import org.kymjs.aframe.http.KJHttp;
import org.kymjs.aframe.http.StringCallBack;

/**
 * 课堂：显示该课程的教案
 */
public class MediaActivity extends Activity {
	private ListView second_lv;
	String goods_id, teacher_id, student_id;
	ArrayList<SubBean> lista = new ArrayList<SubBean>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_media);
		Intent intent = getIntent();
		// A missing extra gives null, which string concatenation in setPlan turns into the text
		// "null" in the URL.
		goods_id = intent.getStringExtra("goods_id");
		teacher_id = intent.getStringExtra("teacher_id");
		student_id = intent.getStringExtra("student_id");
		second_lv = (ListView) findViewById(R.id.second_lv);
		setPlan();
	}

	public void setPlan() {
		String url = HttpUrlManger.getTeaPlan() + "?goods_id=" + goods_id;
		new KJHttp().urlGet(url, new StringCallBack() {

			@Override
			public void onSuccess(String t) {
				try {
					// Replaces lista with a newly parsed list and gives that list to a new
					// adapter; the TypeToken keeps the SubBean element type for Gson.
					lista = new Gson().fromJson(t, new TypeToken<ArrayList<SubBean>>() {}.getType());
					second_lv.setAdapter(new ClassPlanAdapter(MediaActivity.this, lista));
				} catch (JsonSyntaxException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				Toast.makeText(MediaActivity.this, "服务器错误", Toast.LENGTH_SHORT).show();
			}
		});
	}

	public void goBack(View v) {
		this.finish();
	}
}
