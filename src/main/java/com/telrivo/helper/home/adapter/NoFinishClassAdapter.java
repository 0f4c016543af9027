/*
 * Binds ClassFinish records to adapter_yishang_class rows, filling goods name, referer, a
 * date-and-time string from the add time in seconds, and a thumbnail fetched with Glide. Views are
 * looked up once per inflated row and cached in the ViewHolder tag. Every bind then rereads the
 * record at the position from listw.
 */
package com.telrivo.helper.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.telrivo.helper.R;
import com.telrivo.helper.home.bean.ClassFinish;
import com.telrivo.helper.http.HttpUrlManger;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Rows of unfinished classes; same layout and date handling as FinishClassAdapter, plus a
 * thumbnail.
 */
public class NoFinishClassAdapter extends BaseAdapter{
	Context context;
	ArrayList<ClassFinish> listw;
	private int i=0;
	public NoFinishClassAdapter(Context context,ArrayList<ClassFinish> listw)
	{
		this.context=context;
		this.listw=listw;
	}
	ImageLoader myImageLoader=ImageLoader.getInstance();
	@Override
	public int getCount() {
		return listw==null?0:listw.size();
	}

	@Override
	public Object getItem(int position) {
		return listw==null?0:listw.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView,
			ViewGroup parent) {
		ViewHolder holder=null;
		if(convertView==null)
		{
			holder=new ViewHolder();
			convertView=LayoutInflater.from(context).inflate(R.layout.adapter_yishang_class, null);
			holder.g_name=(TextView)convertView.findViewById(R.id.g_name);
			holder.tea_name=(TextView)convertView.findViewById(R.id.tea_name);
			holder.or_sn=(TextView)convertView.findViewById(R.id.or_sn);
			// The thumbnail view has the id iv_photo in the layout but is kept in tea_photo.
			holder.tea_photo=(ImageView)convertView.findViewById(R.id.iv_photo);
			convertView.setTag(holder);
		}
		else
		{
		holder=(ViewHolder)convertView.getTag();	
		}
		myImageLoader.init(ImageLoaderConfiguration.createDefault(context));
		holder.tea_name.setText(listw.get(position).getGoods_name());
		holder.g_name.setText(listw.get(position).getReferer());
		SimpleDateFormat sdr=new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
		// Parsing throws NumberFormatException when add_time is null, empty or not an integer
		// string.
		int addTime = Integer.parseInt(listw.get(position).getAdd_time());
		// The long literal makes the seconds-to-milliseconds product a long, e.g. 1700000000
		// seconds becomes 1700000000000 ms.
		String times = sdr.format(new Date(addTime * 1000L));
		holder.or_sn.setText(times);
		// Glide is asked to load only when the record has a thumbnail path; otherwise the image
		// view is left as it is.
		if(!TextUtils.isEmpty(listw.get(position).getGoods_thumb()))
		{
			// The thumbnail field is appended directly to the photo base URL from HttpUrlManger,
			// with no separator inserted.
			String urlImg=HttpUrlManger.getHttpPhoto()+listw.get(position).getGoods_thumb();
			Glide.with(context).load(urlImg).into(holder.tea_photo);
		}
		return convertView;
	}
	public class ViewHolder{
		TextView tea_name;
		ImageView tea_photo;
		TextView g_name;
		TextView g_price;
		TextView referer;
		TextView g_num;
		TextView or_amount;
		TextView or_sn;
		TextView ad_time;
		Button bt_cl;
		Button btn_cl2;
	}
}
