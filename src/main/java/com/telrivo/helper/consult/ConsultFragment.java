/*
 * Shows a consult screen with a banner carousel above a news list, both filled from JSON arrays
 * fetched with KJHttp. onCreateView inflates the layout, calls setBanner, then starts a thread
 * that runs myNews. Each success callback turns every JSON object into a bean, keeps it in a field
 * list and rebinds the view. Taps read back those same lists to build an intent: banner taps open
 * ConsultWebActivity1 and news taps open NewsWebViewActivity. onResume and onStop start and stop
 * the banner cycling.
 */
package com.telrivo.helper.consult;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.telrivo.helper.R;
import com.telrivo.helper.consult.adapter.ConsultNewsAtapter;
import com.telrivo.helper.consult.bean.ConsulImageBean;
import com.telrivo.helper.consult.bean.ConsultNewBean;
import com.telrivo.helper.http.HttpUrlManger;
import com.telrivo.helper.util.CustomProgressDialog;
import com.telrivo.helper.util.ImageCycleView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.kymjs.aframe.http.KJHttp;
import org.kymjs.aframe.http.StringCallBack;

/**
 * 咨询主页
 */
public class ConsultFragment extends Fragment implements View.OnClickListener{
	public static final String TAG = ConsultFragment.class.getSimpleName();
	private ListView news_list;
	ConsultNewsAtapter conAdapter;
	private ImageCycleView ad_view;//首页轮播广告	
	/**
	 * Banner beans in response order; a tap at position n reads listi.get(n), so this list must
	 * stay in step with urls.
	 */
	ArrayList<ConsulImageBean> listi = new ArrayList<ConsulImageBean>();
	/**
	 * Image addresses given to ad_view, one per bean added to listi, in the same order.
	 */
	private ArrayList<String> urls= new ArrayList<String>();
	/**
	 * News beans behind the ListView, emptied at the start of each myNews call.
	 */
	ArrayList<ConsultNewBean> list = new ArrayList<ConsultNewBean>();
	int pagenum = 1;
	private CustomProgressDialog progressDialog = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View mView = inflater.inflate(R.layout.activity_consult_fragment, null);
		ad_view = (ImageCycleView) mView.findViewById(R.id.ad_view);
		news_list = (ListView) mView.findViewById(R.id.lst_news);
		// The banner request is issued here on the calling thread, while the news request is
		// started from mThread.
		setBanner();
		Thread mThread = new Thread(mRunnable);
		mThread.start();
		return mView;
	}

	
	/**
	 * 获取首页广告轮播图
	 */
	public void  setBanner() {
		KJHttp kjh = new KJHttp();
		String url = HttpUrlManger.getConsulImage();
		// Emptied first, so a new view of this fragment does not show the banners twice.
		listi.clear();
		urls.clear();
		kjh.urlGet(url, new StringCallBack() {

			@Override
			public void onSuccess(String t) {
				// Nothing to show once the fragment has left its activity.
				if (getActivity() == null) return;
				// A body that is not a JSON array, or an element that is not an object, raises
				// JSONException; it is only printed, and the banner keeps whatever was added
				// before the failure.
				try {
					JSONArray mJSONArray = new JSONArray(t);
					if (mJSONArray != null && mJSONArray.length() > 0) {
						for (int i = 0; i < mJSONArray.length(); i++) {
							JSONObject mJSONObject = mJSONArray
									.getJSONObject(i);
							if (mJSONObject != null) {
								// A missing key leaves the matching bean field null, so a banner
								// without file_url still adds a null entry to urls and keeps both
								// lists aligned.
								ConsulImageBean data = new ConsulImageBean();
								data.setTitle(mJSONObject.has("title") ? mJSONObject.getString("title") : null);
								data.setKeywords(mJSONObject.has("keywords") ? mJSONObject.getString("keywords") : null);
								data.setArticle_id(mJSONObject.has("article_id") ? mJSONObject.getString("article_id") : null);
								data.setFile_url(mJSONObject.has("file_url") ? mJSONObject.getString("file_url"): null);
								data.setLink(mJSONObject.has("link") ? mJSONObject.getString("link")	: null);
								listi.add(data);
								urls.add(data.getFile_url());
							}
							// Resizing and rebinding run once per element, each time with the
							// whole urls list gathered so far; for three banners ad_view is given
							// one, then two, then three images.
							ViewGroup.LayoutParams params = ad_view.getLayoutParams();
							DisplayMetrics dm = new DisplayMetrics();
							WindowManager windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
							windowManager.getDefaultDisplay().getMetrics(dm);
							// The banner height is half the screen width. For example, a 1080 px
							// wide screen gives 540 px.
							params.height = dm.widthPixels/2;
							ad_view.setLayoutParams(params);
							ad_view.setImageResources(urls,new ImageCycleView.ImageCycleViewListener() {
								
								@Override
								public void onImageClick(int position, View imageView) {
									// 单击图片事件
									Intent intent = new Intent();
									// Positions 1 and 2 also pass flag 5. Position 0 and those
									// after 2 send only the link.
									if (position == 0 || position > 2) {
										intent.setClass(getActivity(), ConsultWebActivity1.class);
										intent.putExtra("consult_url", listi.get(position).getLink());
									} else if(position == 1){
										intent.setClass(getActivity(), ConsultWebActivity1.class);
										intent.putExtra("consult_url", listi.get(position).getLink());
										intent.putExtra("flag", 5);
									}else if(position == 2){
										intent.setClass(getActivity(), ConsultWebActivity1.class);
										intent.putExtra("consult_url", listi.get(position).getLink());
										intent.putExtra("flag", 5);
									}
									getActivity().startActivity(intent);
								}
							}, 0);
						}

					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				// The toast needs a Context, so it is skipped once the fragment is detached.
				if (getActivity() == null) return;
				Toast.makeText(getActivity(), "访问错误", Toast.LENGTH_SHORT).show();
			}
		});
	}
	

	@SuppressLint("HandlerLeak")
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

		}
	};

	/**
	 * Runs on mThread: it calls myNews, then sends message 1 to mHandler.
	 */
	Runnable mRunnable = new Runnable() {

		@Override
		public void run() {
			myNews();
			mHandler.sendEmptyMessage(1);
		}
	};
	
	
	 /**
	  * Requests the news list with query id=16, parses each object into a ConsultNewBean and binds
	  * list to news_list through a ConsultNewsAtapter. The row click listener is attached at the
	  * end of this call, outside the callback.
	  */
	 private void myNews() {
	    	list.clear();
	    	KJHttp kjh = new KJHttp();
	    	String url = HttpUrlManger.getNewsList()+"?id=16";
	    	kjh.urlGet(url, new StringCallBack(){

				@Override
				public void onSuccess(String t) {
					Log.i("ConsultFragment",t);
					try {
						JSONArray mJSONArray = new JSONArray(t);
						if(mJSONArray != null && mJSONArray.length()>0){
							for (int i = 0; i < mJSONArray.length(); i++) {
								JSONObject mJSONObject = mJSONArray.getJSONObject(i);
								if(mJSONObject != null){
									// Missing keys leave the matching bean fields null, so every
									// object in the array still becomes a row.
									ConsultNewBean data = new ConsultNewBean();
									data.setTitle(mJSONObject.has("title")?mJSONObject.getString("title"):null);
									data.setKeywords(mJSONObject.has("keywords")?mJSONObject.getString("keywords"):null);
									data.setArticle_id(mJSONObject.has("article_id")?mJSONObject.getString("article_id"):null);
									data.setFile_url(mJSONObject.has("file_url")?mJSONObject.getString("file_url"):null);
									data.setLink(mJSONObject.has("link")?mJSONObject.getString("link"):null);
									list.add(data);
								}
								// A new adapter is built and set after each parsed element, so the
								// view always reflects every entry parsed so far.
								conAdapter = new ConsultNewsAtapter(getActivity(),list);
						  		news_list.setAdapter(conAdapter);
							}
							
					  	 }
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

				@Override
				public void onFailure(Throwable t, int errorNo, String strMsg) {
					super.onFailure(t, errorNo, strMsg);
					if (getActivity() == null) return;
					Toast.makeText(getActivity(), "访问错误,请检查网络连接！", Toast.LENGTH_SHORT).show();
				}

	    		
	    	});
	    	
	    	news_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					Intent intent = new Intent();
					intent.setClass(getActivity(), NewsWebViewActivity.class);
					// The row position is reduced by one before indexing list, so position 1 opens
					// the first article; the article id and the link both come from that same
					// entry.
					intent.putExtra("article_id", list.get(position-1).getArticle_id());
					intent.putExtra("link", list.get(position-1).getLink());
					startActivity(intent);
				}
			});
	  }

	
	@Override
	public void onStop() {
		super.onStop();
		// Stops the carousel while the fragment is not visible; onResume starts it again.
		ad_view.stopImageCycle();
	}


	@Override
	public void onDestroy() {
		super.onDestroy();
	}


	@Override
	public void onResume() {
		super.onResume();
			ad_view.startImageCycle();  
	}


	@Override
	public void onClick(View v) {

	}



}
