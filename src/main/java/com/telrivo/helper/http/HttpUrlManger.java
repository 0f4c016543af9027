/*
 * Builds the server request URLs the app calls. Each endpoint method joins the base from getHttp()
 * (scheme, host part and app path) with one endpoint name constant, so all endpoints share one
 * base. The two image bases are returned as fixed strings instead. The host part is read once from
 * the helper.http_ip system property when the class loads, falling back to a built-in default, so
 * changing the property afterwards has no effect. All members are static and the class holds no
 * other state.
 */
package com.telrivo.helper.http;

public class HttpUrlManger {

	/**
	 * 此处是接口路径
	 */
	private static final String HTTP_PHOTO = "http://live.app.example/";
	/**
	 * Second fixed image base, returned by getHttpPhoto(); like the first, it ignores the
	 * helper.http_ip property.
	 */
	private static final String HTTP_PHOTO1 = "http://www.photo.example/";
	/**
	 * Must end with a slash, because getHttp() appends the path without adding a separator;
	 * setting it to h/ makes the base the scheme followed by h/app/.
	 */
	private static final String HTTP_IP = System.getProperty("helper.http_ip", "live.app.example/");
	private static final String HTTP_ROOT = "https://";
	private static final String HTTP_PATH = "app/";

	private static final String REGISTER = "regedit";
	private static final String REGISTERMESSAGE = "getVerifyCode";
	private static final String LOGIN = "login";
	private static final String NEWS = "getNews";
	private static final String NEARTEACHER = "getNearTeacher";
	private static final String ONLINETEACHER = "getOnlineTeacher";
	private static final String PERSONALINFO = "getPersonalInfo";
	private static final String UPDATEPERSONALINFO = "updatePersonalInfo";
	private static final String FORGETPASSWORD = "forgetPwd";
	private static final String UPDATEPWD = "updatePwd";
	private static final String TEACHEINFO = "getInfo";
	private static final String COLLECTION = "getCollect";
	private static final String MYORDER = "getOrders";
	private static final String MESSAGEPINGJIA = "getMyComment";
	/**
	 * Same endpoint name as NEWS, so getConsulImage() and getNewsList() return the identical URL.
	 */
	private static final String GETCONIMAGE = "getNews";
	private static final String GETCATE = "getCategory";
	private static final String COURSTLIST = "getCourseList";
	private static final String TIMETABLE = "getTimetable";
	private static final String HOMEWORK = "getTask";
	private static final String COLLECT = "collect";
	private static final String SENDCOMMENT = "sendComment";
	private static final String COLLECTIONTEA = "getCollectSupplier";
	private static final String GETCHILD = "getChild";
	private static final String ORDERPAY = "ordersPay";
	private static final String GETCOURSEINFO = "getCourseInfo";
	private static final String GOPAY = "goPay";
	private static final String GETCOURSE = "getCourse";
	private static final String TEAPLAN = "getTeachingPlan";

	public static String getHttpImg() {
		return HTTP_PHOTO;
	}


	/**
	 * Base for every endpoint method: scheme, then host part, then the app path. Each getter
	 * appends its endpoint name, so with host h/ the result of getLogin() ends in h/app/login.
	 */
	public static String getHttp() {
		return HTTP_ROOT + HTTP_IP+ HTTP_PATH;
	}
	/**
	 * Same as getHttp() but without the trailing app path.
	 */
	public static String getHttpIP() {
		return HTTP_ROOT + HTTP_IP;
	}
	
	public static String getRegister() {
		return getHttp() + REGISTER;
	}

	public static String getRegisterMessage() {
		return getHttp() + REGISTERMESSAGE;
	}

	public static String getLogin() {
		return getHttp() + LOGIN;
	}

	public static String getNewsList() {
		return getHttp() + NEWS;
	}

	public static String getNearTeacher() {
		return getHttp() + NEARTEACHER;
	}
	public static String getOnlineTeacher() {
		return getHttp() + ONLINETEACHER;
	}
	public static String getPersonalInfo() {
		return getHttp() + PERSONALINFO;
	}
	public static String ChangePersonalInfo() {
		return getHttp() + UPDATEPERSONALINFO;
	}
	/**
	 * Built on FORGETPASSWORD, not UPDATEPWD; updatePwd() below uses the latter.
	 */
	public static String updatePassword() {
		return getHttp() + FORGETPASSWORD;
	}
	public static String updatePwd() {
		return getHttp() + UPDATEPWD;
	}
	public static String getCollect() {
		return getHttp() + COLLECTION;
	}
	public static String getHttpPhoto() {
		return HTTP_PHOTO1;
	}
	public static String getOrder() {
		return getHttp() + MYORDER;
	}
	public static String getTeaInfo() {
		return getHttp() + TEACHEINFO;
	}
	public static String getMessagePingjia() {
		return getHttp() + MESSAGEPINGJIA;
	}
	public static String getConsulImage() {
		return getHttp() + GETCONIMAGE;
	}
	/**
	 * Uses the getCourse endpoint name, which differs from the names used by getCourseInfo() and
	 * getCourseList().
	 */
	public static String getCourseImg() {
		return getHttp() + GETCOURSE;
	}
	public static String getCourseInfo() {
		return getHttp() + GETCOURSEINFO;
	}
	public static String getCategorys() {
		return getHttp() + GETCATE;
	}
	public static String getCourseList() {
		return getHttp() + COURSTLIST;
	}
	public static String getTimeTable() {
		return getHttp() + TIMETABLE;
	}
	public static String getHomeWork() {
		return getHttp() + HOMEWORK;
	}
	public static String getCollection() {
		return getHttp() + COLLECT;
	}
	public static String getSendComment() {
		return getHttp() + SENDCOMMENT;
	}
	public static String getCollectTea() {
		return getHttp() + COLLECTIONTEA;
	}

	public static String getStudent() {
		return getHttp() + GETCHILD;
	}
	public static String getOrderPay() {
		return getHttp() + ORDERPAY;
	}
	public static String goPay() {
		return getHttp() + GOPAY;
	}
	public static String getTeaPlan() {
		return getHttp() + TEAPLAN;
	}
}
