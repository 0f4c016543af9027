/*
 * Registration screen: the user asks for an SMS code for a phone number, then submits phone, code
 * and password. onClick reads all three fields on every click and posts through the shared
 * HttpConfig.asyncHttp client, to the code URL or the register URL depending on the button. Both
 * replies are parsed into LoginSuccessBean and their msg is toasted; only a register reply with
 * status "1" closes the screen.
 */
package com.telrivo.helper;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.telrivo.helper.http.HttpUrlManger;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 注册界面：手机号、验证码、密码
 */
public class RegisterActivity extends Activity implements View.OnClickListener {

	private EditText re_phone, yanzhengma, re_psw;
	private Button re_get_yzm, register;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView; Android throws if window features are requested after
		// content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_register);
		re_phone = (EditText) findViewById(R.id.re_phone);// 手机号
		yanzhengma = (EditText) findViewById(R.id.yanzhengma);// 验证码
		re_psw = (EditText) findViewById(R.id.re_psw);// 密码
		re_get_yzm = (Button) findViewById(R.id.re_get_yzm);// 获取验证码
		register = (Button) findViewById(R.id.register);// 注册
		re_get_yzm.setOnClickListener(this);
		register.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// All three fields are read for either button; TextUtils.isEmpty only rejects zero-length
		// text, so whitespace-only input counts as filled.
		String phone = re_phone.getText().toString();
		String code = yanzhengma.getText().toString();
		String psw = re_psw.getText().toString();
		// The phone is always sent; the register branch adds code and password to these same
		// params.
		RequestParams params = new RequestParams();
		params.put("mobile_phone", phone);
		switch (v.getId()) {
		case R.id.re_get_yzm:
			if (TextUtils.isEmpty(phone)) {
				Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
			} else {
				// Asynchronous; the reply goes to codeHandler, which only toasts the server
				// message.
				HttpConfig.asyncHttp.post(HttpUrlManger.getRegisterMessage(), params, codeHandler);
			}
			break;
		case R.id.register:
			if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code) || TextUtils.isEmpty(psw)) {
				Toast.makeText(this, "手机号、验证码和密码都不能为空", Toast.LENGTH_SHORT).show();
			} else {
				params.put("code", code);
				params.put("password", psw);
				HttpConfig.asyncHttp.post(HttpUrlManger.getRegister(), params, registerHandler);
			}
			break;
		}
	}

	/**
	 * Only the JSON-object success callback is overridden here, so a failed request shows nothing
	 * on this screen.
	 */
	private JsonHttpResponseHandler codeHandler = new JsonHttpResponseHandler() {
		public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
			LoginSuccessBean bean = new Gson().fromJson(response.toString(), LoginSuccessBean.class);
			Toast.makeText(RegisterActivity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
		};
	};

	private JsonHttpResponseHandler registerHandler = new JsonHttpResponseHandler() {
		public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
			LoginSuccessBean bean = new Gson().fromJson(response.toString(), LoginSuccessBean.class);
			Toast.makeText(RegisterActivity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
			// Compared as the string "1"; any other value, or a missing status, keeps the screen
			// open so the user can correct the code and retry.
			if ("1".equals(bean.getStatus())) {
				// 注册成功，回到登录界面
				finish();
			}
		};
	};
}
