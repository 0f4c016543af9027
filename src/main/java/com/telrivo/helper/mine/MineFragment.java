/*
 * Shows the personal-center page: the user's name and avatar from shared preferences, plus the
 * external cache size and a button that clears it. onCreateView binds the views and reads the
 * cache size once. onStart refreshes the name and avatar each time the fragment starts, loading a
 * remote avatar through Universal Image Loader or the local default through Glide. The cache
 * label's text also decides whether a tap clears anything.
 */
package com.telrivo.helper.mine;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.telrivo.helper.R;
import com.telrivo.helper.http.HttpUrlManger;
import com.telrivo.helper.util.DataCleanManager;
import com.telrivo.helper.utils.ShareUtil;

/**个人中心页面
 * @title 个人中心页面
 */
public class MineFragment extends Fragment {
	public static final String TAG = MineFragment.class.getSimpleName();
	private ImageView my_photo;
	private TextView user_name;

	private boolean isLoop = true;
	private SharedPreferences sp;
	LinearLayout go_clear;
	private TextView tv_huancun;
	ImageLoader myImageLoader = ImageLoader.getInstance();
	
	@Override
	@SuppressLint("InflateParams")
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with a null parent, so the root element's layout params are not resolved
		// against the container.
		View view = inflater.inflate(R.layout.mine_fragment, null);
		sp = ShareUtil.getShare(getActivity());
		go_clear = (LinearLayout)view.findViewById(R.id.go_clear);
		tv_huancun = (TextView)view.findViewById(R.id.tv_huancun);
		my_photo = (ImageView) view.findViewById(R.id.my_photo);
		user_name = (TextView)view.findViewById(R.id.user_name);
		// Runs on every view creation with the default configuration, before onStart displays any
		// image.
		this.myImageLoader .init(ImageLoaderConfiguration.createDefault(getActivity()));
		DataCleanManager dacl = new DataCleanManager();
		try {
			// If sizing fails, the label keeps its layout text and the error is only printed.
			tv_huancun.setText(dacl.getCacheSize(getActivity().getExternalCacheDir()));
		} catch (Exception e) {
			e.printStackTrace();
		}
		//清除缓存
		go_clear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Decides by the label text alone: after a successful clear the label is set to
				// 0KB, so a second tap only shows the no-cache toast.
				if("0KB".equals(tv_huancun.getText().toString())){
					Toast.makeText(getActivity(), "没有缓存可清除", 3).show();
				}else{
					Toast.makeText(getActivity(), "清除成功", 3).show();
					DataCleanManager.cleanExternalCache(getActivity());
					tv_huancun.setText("0KB");
				}
			}
		});
		return view;
	}

	@Override
	public void onStart() {
		super.onStart();
		// A missing key defaults to an empty string, so the label then shows only its prefix.
		user_name.setText("姓名："+sp.getString("user_name", ""));
		if (!TextUtils.isEmpty(sp.getString("headimg", ""))) {
			DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.txxs).showImageOnFail(R.drawable.txxs)
					.cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build(); // 创建配置过的DisplayImageOption对象
			// The stored headimg value is appended to the fixed image base from HttpUrlManger, so
			// it must be a path relative to that base for the URL to resolve.
			ImageLoader.getInstance().displayImage(HttpUrlManger.getHttpImg()+sp.getString("headimg", ""), my_photo, options);
		}else{
			Glide.with(this).load(R.drawable.txxs).into(my_photo);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		isLoop = false;
	}


}
