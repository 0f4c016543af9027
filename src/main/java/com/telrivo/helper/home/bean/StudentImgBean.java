/*
 * Declares no fields or methods, so instances carry no data.
 */
package com.telrivo.helper.home.bean;

public class StudentImgBean {
}
