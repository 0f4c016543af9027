/*
 * Feeds a list view with numbered class-plan rows built from a list of SubBean items. getView
 * inflates class_plan_adapter only when no recycled row is offered and stores the looked-up text
 * views in a ViewHolder tag. On every bind it writes the numbered title, the remarks and the
 * introspection text for the row's position.
 */
package com.telrivo.helper.home.adapter;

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
import com.telrivo.helper.R;
import com.telrivo.helper.home.bean.SubBean;

import java.util.ArrayList;

@SuppressLint("Instantiatable")
public class ClassPlanAdapter extends BaseAdapter{
	Context context;
	ArrayList<SubBean> lista;
	ImageLoader myImageLoader=ImageLoader.getInstance();
	/**
	 * Caches a row's child views so a recycled row skips findViewById; getView fills only
	 * second_title, third_title, third_content, forth_title and forth_content, so the other
	 * references stay null.
	 */
	public class ViewHolder{
		TextView second_title;
		TextView third_title;
		LinearLayout use_pro_li;
		TextView second_content;
		TextView third_content;
		ImageView iv_photo;
		TextView forth_title;
		TextView forth_content;
	}
	@SuppressLint("Instantiatable")
	public ClassPlanAdapter(Context context,ArrayList<SubBean> lista)
	{
		this.context=context;
		this.lista=lista;
	}
	@Override
	public int getCount() {
		// A null list yields zero rows, so the list view asks getView for no positions.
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
	String titlNum;
	@Override
	public View getView(final int position, View convertView,
			ViewGroup parent) {
		ViewHolder holder=null;
		if(convertView==null)
		{
			holder=new ViewHolder();
			convertView=LayoutInflater.from(context).inflate(R.layout.class_plan_adapter, null);
			holder.second_title=(TextView)convertView.findViewById(R.id.second_title);
			holder.third_title=(TextView)convertView.findViewById(R.id.third_title);
			holder.third_content=(TextView)convertView.findViewById(R.id.third_content);
			holder.forth_content=(TextView)convertView.findViewById(R.id.forth_content);
			holder.forth_title=(TextView)convertView.findViewById(R.id.forth_title);
			convertView.setTag(holder);
		}
		else
		{
		holder=(ViewHolder)convertView.getTag();	
		}
		// Row numbers are one-based: position 0 shows as "1." before its title, and position 4 as
		// "5.".
		titlNum=String.valueOf(position+1);
		
		holder.second_title.setText(titlNum+"."+lista.get(position).getTitle());
		holder.third_content.setText(lista.get(position).getRemarks());
		holder.forth_content.setText(lista.get(position).getIntrospection());
		return convertView;
	}

}
