/*
 * Audited-course list: setPangTing fetches the courses for the stored user_id, Gson parses them
 * into PangTingBean items, and PangtingAdapter shows them.
 */
package com.telrivo.helper.home;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.telrivo.helper.R;
import com.telrivo.helper.home.adapter.PangtingAdapter;
import com.telrivo.helper.home.bean.PangTingBean;
import com.telrivo.helper.http.HttpUrlManger;
import com.telrivo.helper.utils.ShareUtil;

import java.util.ArrayList;

import org.kymjs.aframe.http.KJHttp;
import org.kymjs.aframe.http.StringCallBack;

/**
 * 旁听课程列表，点击进入课堂
 */
public class PangTingActivity extends Activity {
	private ListView pangting;
	ArrayList<PangTingBean> lista = new ArrayList<PangTingBean>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_pang_ting);
		pangting = (ListView) findViewById(R.id.pangting);
		setPangTing();
	}

	public void setPangTing() {
		String uid = ShareUtil.getShare(this).getString("user_id", "");
		// The course list comes from the getCourseImg URL, with the user id as the id parameter.
		String url = HttpUrlManger.getCourseImg() + "?id=" + uid;
		new KJHttp().urlGet(url, new StringCallBack() {

			@Override
			public void onSuccess(String t) {
				try {
					// Each success builds a new adapter over the freshly parsed list instead of
					// updating the old one.
					lista = new Gson().fromJson(t, new TypeToken<ArrayList<PangTingBean>>() {}.getType());
					pangting.setAdapter(new PangtingAdapter(PangTingActivity.this, lista));
				} catch (JsonSyntaxException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				Toast.makeText(PangTingActivity.this, "服务器错误", Toast.LENGTH_SHORT).show();
			}
		});
	}

	public void goBack(View v) {
		this.finish();
	}
}
