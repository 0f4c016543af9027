/*
 * Homework list for the logged-in user. onCreate finds the list and the empty notice, then
 * setHomeWork downloads that user's homework using the stored user_id. The reply is parsed by Gson
 * into MyHomeWorkBean items that replace the contents of list, the notice is toggled, and a fresh
 * inner adapter is set. The adapter reads the shared list field directly, so it always shows
 * whatever list holds.
 */
package com.telrivo.helper.home;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.telrivo.helper.R;
import com.telrivo.helper.home.bean.MyHomeWorkBean;
import com.telrivo.helper.http.HttpUrlManger;
import com.telrivo.helper.utils.ShareUtil;

import java.util.ArrayList;

import org.kymjs.aframe.http.KJHttp;
import org.kymjs.aframe.http.StringCallBack;

/**
 * 学生的作业：标题、内容和状态；没有作业时显示提示
 */
public class HomeWorkInfoActivity extends Activity {
	private ListView ls_homework_info;
	private TextView nohomework;
	/**
	 * Owned by the activity and read by HomeWorkInfoAdapter; on each successful download it is
	 * cleared and refilled, never replaced.
	 */
	ArrayList<MyHomeWorkBean> list = new ArrayList<MyHomeWorkBean>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_home_work_info);
		ls_homework_info = (ListView) findViewById(R.id.ls_homework_info);
		nohomework = (TextView) findViewById(R.id.nohomework);
		setHomeWork();
	}

	public void setHomeWork() {
		String uid = ShareUtil.getShare(this).getString("user_id", "");
		String url = HttpUrlManger.getHomeWork() + "?id=" + uid;
		new KJHttp().urlGet(url, new StringCallBack() {

			@Override
			public void onSuccess(String t) {
				try {
					// The TypeToken keeps the generic element type at runtime, so Gson builds
					// MyHomeWorkBean objects rather than maps.
					ArrayList<MyHomeWorkBean> works = new Gson().fromJson(t,
							new TypeToken<ArrayList<MyHomeWorkBean>>() {}.getType());
					list.clear();
					// Gson returns null for an empty body; the check turns that into an empty
					// list, which shows the notice.
					if (works != null) {
						list.addAll(works);
					}
					nohomework.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
					ls_homework_info.setAdapter(new HomeWorkInfoAdapter());
				} catch (JsonSyntaxException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				Toast.makeText(HomeWorkInfoActivity.this, "服务器错误", Toast.LENGTH_SHORT).show();
			}
		});
	}

	public void goBack(View v) {
		this.finish();
	}

	/**
	 * Adapter over the outer list: positions index list directly and item ids are just the
	 * positions.
	 */
	class HomeWorkInfoAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Rows are inflated once and then reused; all three texts are set on every call, so a
			// recycled row never shows stale text.
			if (convertView == null) {
				convertView = LayoutInflater.from(HomeWorkInfoActivity.this).inflate(
						R.layout.home_work_info_adapter, null);
			}
			MyHomeWorkBean work = list.get(position);
			((TextView) convertView.findViewById(R.id.title)).setText(work.getTitle());
			((TextView) convertView.findViewById(R.id.message)).setText(work.getMemo());
			((TextView) convertView.findViewById(R.id.state_tv)).setText(work.getStatus());
			return convertView;
		}
	}
}
