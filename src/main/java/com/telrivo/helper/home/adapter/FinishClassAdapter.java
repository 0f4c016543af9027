/*
 * Binds ClassFinish records to rows of the adapter_yishang_class layout, showing goods name,
 * referer and a formatted add time. getView reuses recycled rows through the ViewHolder tag, then
 * reads each field from the list at the given position. The list must therefore hold at least
 * getCount() items while the view is shown.
 */
package com.telrivo.helper.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.telrivo.helper.R;
import com.telrivo.helper.home.bean.ClassFinish;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class FinishClassAdapter extends BaseAdapter{
	Context context;
	ArrayList<ClassFinish> listn;
	private int i=0;
	public FinishClassAdapter(Context context,ArrayList<ClassFinish> listn)
	{
		this.context=context;
		this.listn=listn;
	}
	ImageLoader myImageLoader=ImageLoader.getInstance();
	@Override
	public int getCount() {
		return listn==null?0:listn.size();
	}

	@Override
	public Object getItem(int position) {
		return listn==null?0:listn.get(position);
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
			convertView.setTag(holder);
		}
		else
		{
		holder=(ViewHolder)convertView.getTag();	
		}
		myImageLoader.init(ImageLoaderConfiguration.createDefault(context));
		holder.tea_name.setText(listn.get(position).getGoods_name());
		holder.g_name.setText(listn.get(position).getReferer());
		SimpleDateFormat sdr=new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
		// add_time is parsed as whole seconds; a null, empty or non-numeric value makes parseInt
		// throw and aborts the row bind.
		int addTime = Integer.parseInt(listn.get(position).getAdd_time());
		// Seconds are widened to milliseconds with a long multiply, so "1500000000" becomes
		// 1500000000000 ms instead of overflowing int; the date is rendered in the device's
		// default time zone.
		String times = sdr.format(new Date(addTime * 1000L));
		holder.or_sn.setText(times);
		return convertView;
	}
	/**
	 * getView looks up only g_name, tea_name and or_sn, so the other references stay null.
	 */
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
