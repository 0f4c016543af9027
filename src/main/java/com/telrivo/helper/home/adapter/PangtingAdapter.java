/*
 * Lists PangTingBean records in adapter_yishang_class rows with goods name, referer and a
 * date-only add time, and opens MediaActivity when a row's pangting_li area is tapped. Each bind
 * reads the record at its position and installs a fresh click listener capturing that position, so
 * a recycled row launches the record it currently shows. The intent carries the goods, teacher and
 * student ids of that record.
 */
package com.telrivo.helper.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.telrivo.helper.R;
import com.telrivo.helper.home.MediaActivity;
import com.telrivo.helper.home.bean.PangTingBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class PangtingAdapter extends BaseAdapter{
	Context context;
	ArrayList<PangTingBean> lista;
	private int i=0;
	public PangtingAdapter(Context context,ArrayList<PangTingBean> lista)
	{
		this.context=context;
		this.lista=lista;
	}
	ImageLoader myImageLoader=ImageLoader.getInstance();
	@Override
	public int getCount() {
		return lista==null?0:lista.size();
	}

	@Override
	public Object getItem(int position) {
		return lista==null?0:lista.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	double price=0;

	@Override
	public View getView(final int position, View convertView,
			ViewGroup parent) {
		ViewHolder holder=null;
		if(convertView==null)
		{
			holder=new ViewHolder();
			convertView=LayoutInflater.from(context).inflate(R.layout.adapter_yishang_class, null);
			holder.pangting_li=(LinearLayout)convertView.findViewById(R.id.pangting_li);
			holder.tea_name=(TextView)convertView.findViewById(R.id.tea_name);
			// The referer goes into the view with id g_name, held here as g_re.
			holder.g_re=(TextView)convertView.findViewById(R.id.g_name);
			holder.or_sn=(TextView)convertView.findViewById(R.id.or_sn);
			convertView.setTag(holder);
		}
		else
		{
		holder=(ViewHolder)convertView.getTag();	
		}
		myImageLoader.init(ImageLoaderConfiguration.createDefault(context));
		holder.tea_name.setText(lista.get(position).getGoods_name());
		holder.g_re.setText(lista.get(position).getReferer());
		// Only the calendar date is shown here, with no hour or minute.
		SimpleDateFormat sdr=new SimpleDateFormat("yyyy年MM月dd日");
		int addTime = Integer.parseInt(lista.get(position).getAdd_time());
		// add_time holds seconds; multiplying by 1000L in long arithmetic yields milliseconds, so
		// "1600000000" maps to 1600000000000 ms.
		String times = sdr.format(new Date(addTime * 1000L));
		holder.or_sn.setText(times);
		// Replacing the listener on every bind keeps the captured position current after the row
		// view is recycled.
		holder.pangting_li.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(context,MediaActivity.class);
				// Reading lista at click time means the ids come from whatever record sits at that
				// index when the tap happens.
				intent.putExtra("goods_id", lista.get(position).getGoods_id());
				intent.putExtra("teacher_id", lista.get(position).getTeacher_id());
				intent.putExtra("student_id", lista.get(position).getStudent_id());
				context.startActivity(intent);
			}
		});
		return convertView;
	}
	public class ViewHolder{
		TextView tea_name;
		ImageView tea_photo;
		LinearLayout pangting_li;
		TextView g_re;
		TextView g_price;
		Button btn1;
		Button btn2;
		TextView g_num;
		TextView or_amount;
		TextView or_sn;
		TextView ad_time;
	}
}
