/*
 * Weekly timetable screen: seven day tabs filter one downloaded list of lessons. onCreate wires
 * the tabs in DAYS order, so a tab's index in tabs is its day (0 is Monday), then setTimeTable
 * fetches the whole week once for the stored user_id. The success callback stores the array in
 * week and redraws the current day. Each tab click then refilters week locally through showDay,
 * which also toggles the empty notice and highlights the chosen tab.
 */
package com.telrivo.helper.home;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.telrivo.helper.R;
import com.telrivo.helper.http.HttpUrlManger;
import com.telrivo.helper.utils.ShareUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.kymjs.aframe.http.KJHttp;
import org.kymjs.aframe.http.StringCallBack;

/**
 * 课程表：一周的课程，按星期分页显示
 */
public class ClassExcleActivity extends Activity implements View.OnClickListener {
	private static final int[] DAYS = { R.id.monday, R.id.tuesday, R.id.wednesday,
			R.id.thursday, R.id.friday, R.id.saturday, R.id.sunday };
	/**
	 * Filled in DAYS order, so indexOf turns a clicked view back into its day index.
	 */
	ArrayList<TextView> tabs = new ArrayList<TextView>();
	private ListView ls_homework_mor;
	private TextView no_lession;
	/**
	 * Starts empty so showDay has something to loop over; if a reply fails to parse, week keeps
	 * its earlier contents and showDay still runs.
	 */
	JSONArray week = new JSONArray();
	/**
	 * Day currently shown, 0 Monday to 6 Sunday; reused when the download finishes, so a tab
	 * picked while waiting stays selected.
	 */
	private int day = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_class_excle);
		for (int id : DAYS) {
			TextView tab = (TextView) findViewById(id);
			tab.setOnClickListener(this);
			tabs.add(tab);
		}
		ls_homework_mor = (ListView) findViewById(R.id.ls_homework_mor);
		no_lession = (TextView) findViewById(R.id.no_lession);
		// Until this request succeeds, no tab is highlighted and the list stays empty; a failure
		// only toasts.
		setTimeTable();
	}

	public void setTimeTable() {
		// With no stored user_id the request still goes out, ending in "?id=" with no value.
		String uid = ShareUtil.getShare(this).getString("user_id", "");
		String url = HttpUrlManger.getTimeTable() + "?id=" + uid;
		new KJHttp().urlGet(url, new StringCallBack() {

			@Override
			public void onSuccess(String t) {
				try {
					week = new JSONArray(t);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				showDay(day);
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				Toast.makeText(ClassExcleActivity.this, "服务器错误", Toast.LENGTH_SHORT).show();
			}
		});
	}

	@Override
	public void onClick(View v) {
		// Only the seven tabs register this listener, so indexOf finds each clicked view.
		showDay(tabs.indexOf(v));
	}

	/**
	 * 显示第 position 天（0 为周一）的课程，week 字段 1 为周一
	 */
	private void showDay(int position) {
		day = position;
		ArrayList<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		for (int i = 0; i < week.length(); i++) {
			JSONObject obj = week.optJSONObject(i);
			// Matches the week field as a string: position 2 (Wednesday) keeps objects whose week
			// is "3"; entries that are not objects are skipped.
			if (obj != null && String.valueOf(position + 1).equals(obj.optString("week"))) {
				Map<String, String> row = new HashMap<String, String>();
				row.put("time", obj.optString("time"));
				row.put("name", obj.optString("name"));
				rows.add(row);
			}
		}
		ls_homework_mor.setAdapter(new SimpleAdapter(this, rows,
				R.layout.activity_class_excle_am_adapter, new String[] { "time", "name" },
				new int[] { R.id.tv_time, R.id.tv_class }));
		no_lession.setText(tabs.get(position).getText() + "没有课程");
		// The adapter is replaced even when nothing matched, so the previous day's rows disappear
		// and only the notice remains.
		no_lession.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
		for (int i = 0; i < tabs.size(); i++) {
			// The selected tab is drawn dark and every other tab grey.
			tabs.get(i).setTextColor(Color.parseColor(i == position ? "#282d31" : "#bbbbbb"));
		}
	}

	public void goBack(View v) {
		this.finish();
	}
}
