package com.telrivo.helper.consult.bean;

/**
 * 咨询页轮播图条目，字段与资讯条目相同
 */
public class ConsulImageBean extends ConsultNewBean {
}
