/*
 * Login screen that checks the phone number format and that both fields are filled, then posts
 * phone and password to the login endpoint through the shared client. A success reply stores the
 * user id, name, phone and a logged-in flag in shared preferences, fires a second request for
 * profile details and opens the main screen. The profile reply later adds avatar, grade and school
 * to the same preferences. Input errors and failures appear in one custom bottom toast layout,
 * built the same way in each place.
 */
package com.telrivo.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.telrivo.helper.http.HttpUrlManger;
import com.telrivo.helper.utils.NetworkUtil;
import com.telrivo.helper.utils.ShareUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.Header;
import org.json.JSONObject;
import org.kymjs.aframe.ui.ViewInject;

/**
 * 登录界面，只查手机号和密码
 * 
 */

public class LoginActivity extends Activity implements View.OnClickListener {

	/**
	 * The toast and its text view are rebuilt for every message, so these fields only hold the
	 * most recent one.
	 */
	private EditText log_phone, log_psw;
	private Button login;
	private TextView fast_regi;
	private LinearLayout log_li;
	private TextView to_tv;
	Toast toast;
	private long time1, time2;
	/**
	 * These preferences come from ShareUtil; the profile request reads user_id from them and its
	 * reply writes back to them.
	 */
	SharedPreferences sp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_login);
		sp = ShareUtil.getShare(this);
		log_phone = (EditText) findViewById(R.id.log_phone);// 手机号
		log_psw = (EditText) findViewById(R.id.log_psw);// 密码
		fast_regi = (TextView) findViewById(R.id.fast_regi);// 快速注册
		login = (Button) findViewById(R.id.login);// 登录
		login.setOnClickListener(this);
		fast_regi.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.login:
			String mobiles = log_phone.getText().toString();
			// Accepts exactly 11 digits: a 13x, 17x or 18x prefix, or 15 followed by any digit but
			// 4, then eight more digits. For example, 13812345678 passes, while 15412345678 and
			// the 10-digit 1381234567 fail.
			Pattern p = Pattern.compile(
					"^((13[0-9])|(17[0-9])|(18[0-9])|(15[^4,\\D])|(18[0,5-9]))\\d{8}$");
			Matcher m = p.matcher(mobiles);
			// An empty phone field also fails this match and gets this message.
			if (!m.matches()) {
				LayoutInflater inflater = getLayoutInflater();
				// Inflates the shared toast layout and uses it as the toast's own view, so the
				// message appears with the app's styling at the bottom centre.
				View layout = inflater.inflate(R.layout.dialog_toast,
						(ViewGroup) findViewById(R.id.tos));
				to_tv = (TextView) layout.findViewById(R.id.dialog_content);
				to_tv.setText("请输入正确的手机号！");
				toast = new Toast(getApplicationContext());
				toast.setDuration(Toast.LENGTH_LONG);
				toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
				toast.setView(layout);
				toast.show();
			} else {
				judge();
			}
			break;
		case R.id.fast_regi:
			Intent it_rg = new Intent(this, RegisterActivity.class);
			startActivity(it_rg);
			break;
		}
	}

	/**
	 * Checks phone and then password for emptiness, shows the first missing one and stops. Only
	 * when both are present does it start the login request; any exception from that call is
	 * dropped.
	 */
	public void judge() {
		if (TextUtils.isEmpty(log_phone.getText().toString())) {
			LayoutInflater inflater = getLayoutInflater();
			View layout = inflater.inflate(R.layout.dialog_toast,
					(ViewGroup) findViewById(R.id.tos));
			to_tv = (TextView) layout.findViewById(R.id.dialog_content);
			to_tv.setText("电话不能为空!");
			toast = new Toast(getApplicationContext());
			toast.setDuration(Toast.LENGTH_LONG);
			toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			toast.setView(layout);
			toast.show();
		} else if (TextUtils.isEmpty(log_psw.getText().toString())) {
			LayoutInflater inflater = getLayoutInflater();
			View layout = inflater.inflate(R.layout.dialog_toast,
					(ViewGroup) findViewById(R.id.tos));
			to_tv = (TextView) layout.findViewById(R.id.dialog_content);
			to_tv.setText("密码不能为空!");
			toast = new Toast(getApplicationContext());
			toast.setDuration(Toast.LENGTH_LONG);
			toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			toast.setView(layout);
			toast.show();
		} else {
			try {
				setLogin();
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Builds the form body from the two fields and posts it asynchronously; the reply arrives
	 * later in infoHandler. When NetworkUtil reports no connection, or the post call throws, a
	 * network-error toast is shown instead and nothing is sent.
	 */
	public void setLogin() {
		String url = HttpUrlManger.getLogin() + "?";
		RequestParams params = new RequestParams();
		params.put("mobile_phone", log_phone.getText().toString());
		params.put("password", log_psw.getText().toString());
		if(NetworkUtil.isNetworkConnect(this)){
		try {
			HttpConfig.asyncHttp.post(url, params, infoHandler);
		} catch (Exception e) {
			LayoutInflater inflater = getLayoutInflater();
			View layout = inflater.inflate(R.layout.dialog_toast,
					(ViewGroup) findViewById(R.id.tos));
			to_tv = (TextView) layout.findViewById(R.id.dialog_content);
			to_tv.setText("请检查网络连!");
			toast = new Toast(getApplicationContext());
			toast.setDuration(Toast.LENGTH_LONG);
			toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			toast.setView(layout);
			toast.show();
		}
		}
		else{
			LayoutInflater inflater = getLayoutInflater();
			View layout = inflater.inflate(R.layout.dialog_toast,
					(ViewGroup) findViewById(R.id.tos));
			to_tv = (TextView) layout.findViewById(R.id.dialog_content);
			to_tv.setText("请检查网络连接!");
			toast = new Toast(getApplicationContext());
			toast.setDuration(Toast.LENGTH_LONG);
			toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			toast.setView(layout);
			toast.show();
		}
	}

	/**
	 * Requests the profile of the user_id stored by the login reply, passed as a query parameter,
	 * or an empty string if none is stored. The reply goes to getInfoHandler.
	 */
	public void Usermessage() {
		String uid = sp.getString("user_id", "");
		
		String url = HttpUrlManger.getPersonalInfo() + "?user_id=" + uid;
		if(NetworkUtil.isNetworkConnect(this)){
			try {
				HttpConfig.asyncHttp.get(url, getInfoHandler);
			} catch (Exception e) {
				Toast.makeText(this, "请检查网络连接！", Toast.LENGTH_SHORT).show();
			}
			}
		else{
			Toast.makeText(this, "请检查网络连接！", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Parses the login reply with Gson. A status of "1" means success; any other value, or a
	 * missing status, takes the failure branch.
	 */
	private JsonHttpResponseHandler infoHandler = new JsonHttpResponseHandler() {
		public void onSuccess(int statusCode, org.apache.http.Header[] headers,
				JSONObject response) {
			Gson gson = new Gson();
			LoginSuccessBean logsube = gson.fromJson(response.toString(),
					LoginSuccessBean.class);
			if ("1".equals(logsube.getStatus())) {
				Toast.makeText(LoginActivity.this, logsube.getMsg(), Toast.LENGTH_SHORT).show();
				 // commit updates the preferences before returning, so user_id is already stored
				 // when Usermessage reads it.
				 SharedPreferences sp = ShareUtil.getShare(LoginActivity.this);
			        SharedPreferences.Editor editor = sp.edit();
			        editor.putString("user_id", logsube.getUser_id());
			        editor.putString("user_name", logsube.getUser_name());
			        editor.putString("mobile_phone", logsube.getMobile_phone());
			        editor.putBoolean("isLogin", true);
			        editor.commit();
			        Usermessage();
				Intent intent = new Intent(LoginActivity.this,
						MainActivity.class);
				// CLEAR_TOP makes an existing MainActivity in the task the target, closing
				// activities above it instead of stacking a second copy.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				finish();
			} else {
				// On failure, the server's msg is shown in the custom toast along with an image
				// chosen by status.
				LayoutInflater inflater = getLayoutInflater();
				View layout = inflater.inflate(R.layout.dialog_toast,
						(ViewGroup) findViewById(R.id.tos));
				to_tv = (TextView) layout.findViewById(R.id.dialog_content);
				ImageView logimg = (ImageView) layout.findViewById(R.id.logimg);
				if ("1".equals(logsube.getStatus())) {
					logimg.setBackgroundDrawable(getResources().getDrawable(
							R.drawable.logsu));
				} else {
					logimg.setBackgroundDrawable(getResources().getDrawable(
							R.drawable.x2));
				}
				to_tv.setText(logsube.getMsg());
				toast = new Toast(getApplicationContext());
				toast.setDuration(Toast.LENGTH_LONG);
				toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
				toast.setView(layout);
				toast.show();
			}
		};
	};
	
	/**
	 * Handles the profile reply. Its msg is always toasted, and only a msg containing the success
	 * text leads to saving headimg, user_name, xueli (under user_nianji) and school.
	 * MainActivity.outUser clears these keys again.
	 */
	private JsonHttpResponseHandler getInfoHandler = new JsonHttpResponseHandler() {
		public void onSuccess(int statusCode, Header[] headers,
				JSONObject response) {
			Gson gson = new Gson();
			MydataSuccessBean databean = gson.fromJson(response.toString(),
					MydataSuccessBean.class);
			Toast.makeText(LoginActivity.this, databean.getMsg(), Toast.LENGTH_SHORT).show();
			if (databean.getMsg().contains("获取成功")) {
				Data data = databean.getData();
				SharedPreferences.Editor editor = sp.edit();
				editor.putString("headimg", data.getHeadimg());
				editor.putString("user_name", data.getUser_name());
				editor.putString("user_nianji", data.getXueli());
				editor.putString("user_school", data.getSchool());
				editor.commit();
			}
		};
	};

	/**
	 * Saves the typed phone and password to a separate preferences file named up, then shows a
	 * toast holding a single space; any exception is ignored.
	 */
	public void dataInit(LoginSuccessBean logbean) {
		try {
			String user = log_phone.getText().toString();
			String pw = log_psw.getText().toString();
			SharedPreferences.Editor up = getSharedPreferences("up",
					Context.MODE_PRIVATE).edit();
			up.putString("mobile_phone", user);
			up.putString("password", pw);
			up.commit();
			ViewInject.toast(this, " ");
		} catch (Exception e) {

		}
	}

	/**
	 * Builds and shows the bottom custom toast but sets no message text on it.
	 */
	public void showToast() {
		LayoutInflater inflater = getLayoutInflater();
		View layout = inflater.inflate(R.layout.dialog_toast,
				(ViewGroup) findViewById(R.id.tos));
		to_tv = (TextView) findViewById(R.id.dialog_content);
		toast = new Toast(getApplicationContext());
		toast.setDuration(Toast.LENGTH_LONG);
		toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		toast.setView(layout);
		toast.show();
	}
}
