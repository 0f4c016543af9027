/*
 * Two-page screen listing the user's courses. Each page is an XListView fed by the course-list
 * endpoint: type 1 goes into listn on the first page and type 2 into listw on the second, fetched
 * page by page with the user_id stored in preferences. Tab headers and swipes switch pages, and
 * the page listener recolors the tab underline and label. Each fetch is started on a new thread by
 * mRunnable or cRunnable, and its reply rebuilds that page's adapter. Pull-to-refresh clears the
 * list and resets its page counter, while load-more raises the counter; both act after a 1s delay
 * on mHandler.
 */
package com.telrivo.helper.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.llc.xlistview.XListView;
import com.telrivo.helper.R;
import com.telrivo.helper.home.adapter.FinishClassAdapter;
import com.telrivo.helper.home.adapter.NoFinishClassAdapter;
import com.telrivo.helper.home.adapter.WorkingConditionAdapter;
import com.telrivo.helper.home.bean.ClassFinish;
import com.telrivo.helper.http.HttpUrlManger;
import com.telrivo.helper.utils.ShareUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.kymjs.aframe.http.KJHttp;
import org.kymjs.aframe.http.StringCallBack;

public class AllClassctivity extends Activity implements View.OnClickListener{
	ProgressDialog dialog;
	ViewPager vp_shuoshuo;
	RelativeLayout tongzhi, pinglun; 	
	View tongzhi_line, pinglun_line;				 
	private SharedPreferences sp;
	/**
	 * Index of the tab currently highlighted; 0 matches the first page shown at start.
	 */
	private int lastPosition = 0;//上一次选中的页
	ArrayList<View> views = new ArrayList<View>();
	ArrayList<View> lines = new ArrayList<View>();
	ArrayList<TextView> zi = new ArrayList<TextView>();
	XListView lst_tongzhi;
	/**
	 * Rows for the first page (type 1), paged by pagenum1; listw holds the second page's rows
	 * (type 2), paged by pagenum.
	 */
	ArrayList<ClassFinish> listn = new ArrayList<ClassFinish>();
	ArrayList<ClassFinish> listw = new ArrayList<ClassFinish>();
	FinishClassAdapter yishangada;
	NoFinishClassAdapter weishangada;
	TextView lv_yis, lv_weis;
	/**
	 * Next page to request for the second page's list; it is reset to 1 on refresh.
	 */
	int pagenum = 1;
	/**
	 * A value of 1 makes setTong replace listn's rows instead of adding to them.
	 */
	int pagenum1 = 1;
	 Runnable mRunnable = new Runnable() {

	        @Override
	        public void run() {
	        	
	           setTong();
	            mHandler.sendEmptyMessage(1);
	        }
	    };
	    /**
	     * Messages sent after each fetch are ignored here, and this handler is replaced by a plain
	     * Handler while the pages are built, so it serves only for delayed posts.
	     */
	    Handler mHandler = new Handler() {
	        public void handleMessage(Message msg) {
	        }
	    };
	    XListView lst_pinglun;
	   
	    Runnable cRunnable = new Runnable() {

	        @Override
	        public void run() {
	        	
	           setWeClass();
	            mHandler.sendEmptyMessage(1);
	        }
	    };
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, since window features can't be requested once content
		// is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_all_class);
		sp=ShareUtil.getShare(AllClassctivity.this);
		vp_shuoshuo = (ViewPager) findViewById(R.id.vp_shuoshuo);

		// 设置监听器
		tongzhi = (RelativeLayout) findViewById(R.id.tongzhi);
		tongzhi.setOnClickListener(this);
		pinglun = (RelativeLayout) findViewById(R.id.pinglun);
		pinglun.setOnClickListener(this);
		

		// 下划线
		tongzhi_line = findViewById(R.id.tongzhi_line);
		pinglun_line = findViewById(R.id.pinglun_line);
		lv_yis = (TextView) findViewById(R.id.lv_yis);
		lv_weis = (TextView) findViewById(R.id.lv_weis);
		// Both pages are built before the first page's fetch thread starts, so lst_tongzhi exists
		// when its reply arrives; the second page starts its own fetch inside setPingLun.
		setAddViews();
		Thread th = new Thread(mRunnable);
		th.start();
	}



	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tongzhi:
			// Changing the page fires MyPageListener, which does the recoloring.
			vp_shuoshuo.setCurrentItem(0);
			break;
		case R.id.pinglun:
			vp_shuoshuo.setCurrentItem(1);
			break;		
		}
	}
	public class MyPageListener implements ViewPager.OnPageChangeListener{
		
		//当页面状态改变的时候调用
		public void onPageScrollStateChanged(int state) {
			
		}

		//当页卡被滑动的时候调用
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
					
		}

		//当页卡被选中的时候调用
		public void onPageSelected(int position) {
			
			//切换标签颜色
			tabChange(position, lastPosition);
			// Saved after recoloring so the next change knows which tab to grey out.
			lastPosition = position;
		}
	}
	/**
	 * The add order fixes the index mapping: 0 is the first tab's underline, label and page, and 1
	 * is the second's. Must run after the views are looked up in onCreate.
	 */
	public void setAddViews(){
		lines.add(tongzhi_line);
		lines.add(pinglun_line);
		zi.add(lv_yis);
		zi.add(lv_weis);
		views.add(setTongZhi());
		views.add(setPingLun());
		WorkingConditionAdapter pageAdapter = new WorkingConditionAdapter(AllClassctivity.this, views);
		vp_shuoshuo.setAdapter(pageAdapter);
		vp_shuoshuo.addOnPageChangeListener(new MyPageListener());
	}
    private void tabChange(int position, int lastPosition) {
			//点击和滑动时改变颜色
			if(lines.size() - 1 >= position && position != lastPosition){
				lines.get(position).setBackgroundColor(Color.parseColor("#282d31"));
				zi.get(position).setTextColor(Color.parseColor("#282d31"));
				lines.get(lastPosition).setBackgroundColor(Color.parseColor("#bbbbbb"));
				zi.get(lastPosition).setTextColor(Color.parseColor("#bbbbbb"));
			}
    }
	

	@SuppressLint("InflateParams")
	public View setTongZhi() {
		View v_tongzhi = LayoutInflater.from(AllClassctivity.this).inflate(
				R.layout.allclass, null);
		lst_tongzhi = (XListView) v_tongzhi.findViewById(R.id.dingdan);
		lst_tongzhi.setPullLoadEnable(true);
		lst_tongzhi.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				mHandler.postDelayed(new Runnable() {
					public void run() {
						listn.clear();
						// Restart paging before the fetch starts, so it asks for page=1.
						pagenum1 = 1;
						Thread th = new Thread(mRunnable);
						th.start();
						// The indicators stop as soon as the fetch thread starts, not when its
						// reply arrives.
						lst_tongzhi.stopRefresh();
						lst_tongzhi.stopLoadMore();
						lst_tongzhi.setRefreshTime("刚刚");
					}
				}, 1000);
			}

			@Override
			public void onLoadMore() {
				mHandler.postDelayed(new Runnable() {
					public void run() {
						// The page is raised before fetching, and setTong then adds that page's
						// rows to listn.
						pagenum1 = pagenum1+1;
						Thread th = new Thread(mRunnable);
						th.start();
						lst_tongzhi.stopRefresh();
						lst_tongzhi.stopLoadMore();
						lst_tongzhi.setRefreshTime("刚刚");
					}
				}, 1000);
			}
		});
		// Replaces the handler created with the field; the listener callbacks read mHandler when
		// they fire, so they post to this one.
		mHandler = new Handler();
		return v_tongzhi;
	}

	

	@Override
	protected void onStart() {
		super.onStart();
		

	}

	public void onDestroy() {
		super.onDestroy();
	}

	private void spandTimeMethod() {
		try {
			Thread.sleep(3000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Fetches page pagenum1 of type 1 courses into listn: page 1 replaces its rows, later pages add
	 * to them. Missing fields become null. A non-array reply is only logged. An empty array adds no
	 * rows and keeps the current adapter. A failure shows a toast.
	 */
	public void setTong() {
		// An absent user id leaves the id parameter empty in the URL.
		String uid=sp.getString("user_id", "");
		KJHttp kjh=new KJHttp();
		// For a uid of 7 on page 2, this adds "?id=7&type=1&page=2".
		String url=HttpUrlManger.getCourseList()+"?id="+uid+"&type="+1+"&page="+pagenum1;
		kjh.urlGet(url, new StringCallBack() {

			@Override
			public void onSuccess(String response) {
				try {
					JSONArray arr=new JSONArray(response);
					if(arr!=null && arr.length() > 0){
						// Cleared here on the main thread, where the list reads listn.
						if (pagenum1 == 1) listn.clear();
						for(int i = 0;i < arr.length();i++){
							JSONObject obj = arr.getJSONObject(i);
							if (obj != null) {
								ClassFinish bean = new ClassFinish();
					   			// has() guards each key, so a missing field yields null rather
					   			// than a JSONException that would abort the remaining rows.
					   			bean.setGoods_id(obj.has("goods_id") ? obj.getString("goods_id") : null);
					   			bean.setGoods_name(obj.has("goods_name") ? obj.getString("goods_name") : null);
					   			bean.setGoods_number(obj.has("goods_number") ? obj.getString("goods_number") : null);
					    		bean.setGoods_thumb(obj.has("goods_thumb") ? obj.getString("goods_thumb") : null);
					    		bean.setGoods_price(obj.has("goods_price") ? obj.getString("goods_price") : null);
					    		bean.setAdd_time(obj.has("add_time") ? obj.getString("add_time") : null);
					   			bean.setReferer(obj.has("referer") ? obj.getString("referer") : null);
					   			bean.setOrder_id(obj.has("order_id") ? obj.getString("order_id") : null);
					    		listn.add(bean);
							}
					    		yishangada = new FinishClassAdapter(AllClassctivity.this,listn);
								lst_tongzhi.setAdapter(yishangada);
					 	}
					}
					
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				Toast.makeText(AllClassctivity.this, "服务器错误", Toast.LENGTH_SHORT).show();
			}
		});
	}

	@SuppressLint({ "InflateParams", "HandlerLeak" })
	public View setPingLun() {
		View v_class = LayoutInflater.from(AllClassctivity.this).inflate(
				R.layout.allclass, null);

		lst_pinglun = (XListView) v_class.findViewById(R.id.dingdan);
		// The second page's first fetch starts here, once lst_pinglun is assigned and before the
		// refresh listener is attached.
		Thread th = new Thread(cRunnable);
		th.start();
		lst_pinglun.setPullLoadEnable(true);
		lst_pinglun.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				mHandler.postDelayed(new Runnable() {
					public void run() {
						listw.clear();
						// Restart paging before the fetch starts, so it asks for page=1.
						pagenum = 1;
						Thread th = new Thread(cRunnable);
						th.start();
						lst_pinglun.stopRefresh();
						lst_pinglun.stopLoadMore();
						lst_pinglun.setRefreshTime("刚刚");
					}
				}, 1000);
			}

			@Override
			public void onLoadMore() {
				mHandler.postDelayed(new Runnable() {
					public void run() {
						// The page is raised before fetching, and setWeClass then appends its rows
						// to listw.
						pagenum = pagenum + 1;
						Thread th = new Thread(cRunnable);
						th.start();
						lst_pinglun.stopRefresh();
						lst_pinglun.stopLoadMore();
						lst_pinglun.setRefreshTime("刚刚");
					}
				}, 1000);
			}
		});
		// Replaced again, as in setTongZhi, so both pages' listeners post to this last handler.
		mHandler = new Handler();
		return v_class;
	}
	/**
	 * Fetches page pagenum of type 2 courses and appends them to listw. Unlike setTong, it never
	 * clears the list itself and relies on onRefresh to clear it before page 1 is requested; it
	 * also reads no order_id. For a uid of 7 on page 1, the query is ?id=7&type=2&page=1.
	 * Non-array replies are only logged, and a failure shows a toast.
	 */
	public void setWeClass(){
		String uid = sp.getString("user_id", "");
		KJHttp kjh = new KJHttp();
		String url =  HttpUrlManger.getCourseList()+"?id="+uid+"&type="+2+"&page="+pagenum;
		kjh.urlGet(url, new StringCallBack() {
			@Override
			public void onSuccess(String response) {
				try {
					JSONArray arr = new JSONArray(response);
					if (arr != null && arr.length() > 0) {
						for (int i = 0; i < arr.length(); i++) {
							JSONObject obj = arr.getJSONObject(i);
							if (obj != null) {
					   			ClassFinish bean = new ClassFinish();
					   			bean.setGoods_id(obj.has("goods_id") ? obj.getString("goods_id") : null);
					   			bean.setGoods_name(obj.has("goods_name") ? obj.getString("goods_name") : null);
					   			bean.setGoods_number(obj.has("goods_number") ? obj.getString("goods_number") : null);
					    		bean.setGoods_thumb(obj.has("goods_thumb") ? obj.getString("goods_thumb") : null);
					    		bean.setGoods_price(obj.has("goods_price") ? obj.getString("goods_price") : null);
					    		bean.setAdd_time(obj.has("add_time") ? obj.getString("add_time") : null);
					    		bean.setReferer(obj.has("referer") ? obj.getString("referer") : null);
					    		listw.add(bean);
					    	}
					    	weishangada = new NoFinishClassAdapter(AllClassctivity.this,listw);
					 		lst_pinglun.setAdapter(weishangada);
					 	}
					}
					
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				Toast.makeText(AllClassctivity.this, "服务器错误", Toast.LENGTH_SHORT).show();
			}
		});
		
	}
	/**
	 * Takes a View so it can serve as a click handler for a back button.
	 */
	public void goBack(View v){
		this.finish();
	}
}
