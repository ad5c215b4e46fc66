/*
 * Small string helpers: a test for null or empty, and date formatting with a pattern given on each
 * call.
 */
package com.talnolin.ganzhoulife.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class StringProcessing {

	/** 为空（null或""）时返回true */
	public static boolean checkNull(String str) {
		return str == null || str.length() == 0;
	}

	public static String timeToString(Date date, String pattern) {
		return new SimpleDateFormat(pattern).format(date);
	}
}
