/*
 * Home tab fragment with a scrolling headline strip. onCreateView inflates the layout, registers
 * itself as the strip's click listener and starts setNews. setNews downloads a news list and
 * copies each entry's title and link into BeanVo items in list, then hands list to ScrollTopView.
 * Tapping an item opens NewsWebViewActivity with that item's link.
 */
package com.telrivo.helper.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.telrivo.helper.R;
import com.telrivo.helper.consult.NewsWebViewActivity;
import com.telrivo.helper.gongju.headview.ScrollTopView;
import com.telrivo.helper.gongju.inteface.OnAdapterClickListener;
import com.telrivo.helper.home.bean.BeanVo;
import com.telrivo.helper.http.HttpUrlManger;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.kymjs.aframe.http.KJHttp;
import org.kymjs.aframe.http.StringCallBack;

/**
 * 首页：各功能入口（点击由 MainActivity 处理）和滚动资讯
 */
public class Homefragment extends Fragment implements OnAdapterClickListener<BeanVo> {
	public static final String TAG = Homefragment.class.getSimpleName();
	private ScrollTopView upview1;
	ArrayList<BeanVo> list = new ArrayList<BeanVo>();

	@Override
	@SuppressLint("InflateParams")
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.home_fragment, null);
		upview1 = (ScrollTopView) view.findViewById(R.id.upview1);
		upview1.setClickListener(this);
		setNews();
		return view;
	}

	/**
	 * 滚动资讯：与咨询页的资讯列表同一来源
	 */
	private void setNews() {
		// The id query value is fixed here and does not depend on the logged-in user.
		String url = HttpUrlManger.getNewsList() + "?id=16";
		new KJHttp().urlGet(url, new StringCallBack() {

			@Override
			public void onSuccess(String t) {
				try {
					JSONArray arr = new JSONArray(t);
					// Cleared only after the array parses, so an unparseable reply keeps the old
					// headlines; a non-object element later on leaves list partly refilled and
					// skips setData.
					list.clear();
					for (int i = 0; i < arr.length(); i++) {
						JSONObject obj = arr.getJSONObject(i);
						BeanVo vo = new BeanVo();
						// The has() guards avoid a JSONException on missing keys, which become
						// null fields instead.
						vo.setName(obj.has("title") ? obj.getString("title") : null);
						vo.setLink(obj.has("link") ? obj.getString("link") : null);
						list.add(vo);
					}
					upview1.setData(list);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				Toast.makeText(getActivity(), "访问错误,请检查网络连接！", Toast.LENGTH_SHORT).show();
			}
		});
	}

	@Override
	public void onAdapterClick(View v, BeanVo t) {
		Intent intent = new Intent(getActivity(), NewsWebViewActivity.class);
		intent.putExtra("link", t.getLink());
		startActivity(intent);
	}
}
