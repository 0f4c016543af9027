/*
 * Binds a list of ConsultNewBean items to list rows, each showing the item's title, its keywords
 * and an image fetched by the shared ImageLoader from the item's file URL. getView inflates a row
 * only when no recycled view is offered, caching its child views in a ViewHolder kept as the
 * view's tag so that recycled rows skip the lookups.
 */
package com.telrivo.helper.consult.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.telrivo.helper.R;
import com.telrivo.helper.consult.bean.ConsultNewBean;

import java.util.ArrayList;

@SuppressLint("Instantiatable")
public class ConsultNewsAtapter extends BaseAdapter{
	Context context;
	ArrayList<ConsultNewBean> list;
	/**
	 * A single loader instance, obtained from the library singleton, serves every row.
	 */
	ImageLoader myImageLoader = ImageLoader.getInstance(); // 异步加载图片声明
	@SuppressLint("Instantiatable")
	public ConsultNewsAtapter(Context context,
			ArrayList<ConsultNewBean> list) {
		this.context = context;
		this.list = list;
	}
	@Override
	public int getCount() {
		// A null list is treated as empty, so the list view shows no rows.
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list == null ? 0 : list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids stay stable only while the list order does.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.consult_news_atapter, null);
			holder.tv_news = (TextView) convertView.findViewById(R.id.tv_news);
			holder.tv_type = (TextView) convertView.findViewById(R.id.tv_type);
			holder.tv_peonum = (TextView) convertView
					.findViewById(R.id.tv_peonum);
			holder.iv_photo = (ImageView) convertView
					.findViewById(R.id.iv_photo);
			holder.use_pro_li = (LinearLayout) convertView
					.findViewById(R.id.use_pro_li);
			convertView.setTag(holder);
		} else {
			// A recycled row already carries the holder that was set when it was first inflated.
			holder = (ViewHolder) convertView.getTag();
		}
		
		myImageLoader.init(ImageLoaderConfiguration.createDefault(context)); // 异步加载图片初始化
		holder.tv_news.setText(list.get(position).getTitle());
		holder.tv_type.setText(list.get(position).getKeywords());
		myImageLoader
		.displayImage(list.get(position).getFile_url(), holder.iv_photo);
		
		
		return convertView;
	}

	public class ViewHolder {
		TextView tv_news;
		TextView tv_type;
		TextView tv_peonum;
		ImageView iv_photo;
		LinearLayout use_pro_li;
	}

}
