/*
 * Supplies a fixed number of home_work_adapter rows whose views are inflated but not filled with
 * data from the HomeWorkBean list.
 */
package com.telrivo.helper.home.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.telrivo.helper.R;
import com.telrivo.helper.home.bean.HomeWorkBean;

import java.util.ArrayList;

public class HomeWorkAdapter extends BaseAdapter{
	ArrayList<HomeWorkBean> listone;
	ImageLoader myImageLoader=ImageLoader.getInstance();
	Context context;
	@SuppressLint("Instantiatable")
	public HomeWorkAdapter(Context context,ArrayList<HomeWorkBean> listone)
	{
		this.context=context;
		this.listone=listone;
	}
	@Override
	public int getCount() {
		// The row count is fixed at four and does not depend on listone, which getView does not
		// read.
		return 4;
	}

	@Override
	public Object getItem(int position) {
		// Returns the bean at that position, so it needs listone to hold at least position+1
		// items.
		return listone==null?0:listone.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder=null;
		if(convertView==null)
		{
			convertView=LayoutInflater.from(context).inflate(R.layout.home_work_adapter, null);
			holder=new ViewHolder();
			convertView.setTag(holder);
		}
		else
		{
			holder=(ViewHolder)convertView.getTag();
		}
		
		return convertView;
	}
	
	/**
	 * Empty holder; it is tagged on each inflated row only so recycled rows follow the same getTag
	 * path.
	 */
	public class ViewHolder{
		
	}
}
