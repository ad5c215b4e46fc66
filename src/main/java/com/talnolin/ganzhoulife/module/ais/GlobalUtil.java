/*
 * Static helpers for an Android app that scale, load and save bitmaps, show AlertDialogs, convert
 * screen and distance units, parse and format dates, test planar geometry on integer Points, turn
 * raw coordinate values into degree-and-minute strings, pull text out of XML with regexes, and map
 * integer codes to labels. The only shared state is the static dialog fields, which let later
 * calls dismiss a dialog shown earlier, and the isLogShow flag read by Log. The geometry methods
 * stack: IsPolygonCrossPolygon first tests edge pairs with IsLineCrossLine, which rests on
 * TRIANGLE_AREA. It then tests containment through IsPolygonInPolygon, IsPolylineInPolygon,
 * IsLineInPolygon and PointInPolygon, which counts ray crossings with TestPoint.
 */
package com.talnolin.ganzhoulife.module.ais;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.MatchResult;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GlobalUtil {

	/**
	 * KmToNm divides by this ratio, so 1.852 km gives 1 nautical mile.
	 */
	public static final float nm_km = 1.852f;// 海里与公里之间的比例

	/**
	 * Public and mutable; Log writes nothing while this is false.
	 */
	public static boolean isLogShow = true;

	/**
	 * Scales the two axes separately, so the aspect ratio is not kept: 200x100 to 100x100 gives
	 * scaleWidth 0.5 and scaleHeight 1.0. A zero-sized source makes the float division yield
	 * Infinity or NaN rather than throwing.
	 */
	public static Bitmap zoomBitmap(Bitmap bitmap, int w, int h) {
		Bitmap BitmapOrg = bitmap;

		int width = BitmapOrg.getWidth();
		int height = BitmapOrg.getHeight();
		int newWidth = w;
		int newHeight = h;

		float scaleWidth = ((float) newWidth) / width;
		float scaleHeight = ((float) newHeight) / height;

		Matrix matrix = new Matrix();
		matrix.postScale(scaleWidth, scaleHeight);

		// Takes the whole source rectangle through the matrix, so the output size is the source
		// size times each factor; filter=true smooths the resampled pixels.
		return Bitmap.createBitmap(BitmapOrg, 0, 0, width,
				height, matrix, true);
	}

	/**
	 * Rounds half up by shifting the decimal point, flooring, and shifting back: 3.14159 with
	 * precision 2 gives floor(314.159 + 0.5) = 314, then 3.14. Halves go toward positive infinity,
	 * so -2.5 with precision 0 gives -2.0. Binary doubles can make a decimal half land just below
	 * .5.
	 */
	public static Double roundDouble(double val, int precision) {
		Double ret = null;
		try {
			double factor = Math.pow(10, precision);
			ret = Math.floor(val * factor + 0.5) / factor;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

	private static AlertDialog dialog;

	public static void disSingleDia() {
		if (dialog != null)
			dialog.dismiss();
	}

	// 多行
	static android.app.AlertDialog mutilDialog;

	/**
	 * The title is a string resource id. A button is added only when its text is non-null and
	 * non-empty, and a button whose listener is null still closes the dialog. Each call overwrites
	 * mutilDialog without dismissing the dialog it held before.
	 */
	public static android.app.AlertDialog CommonDialog(Context context,
													   View view, int title, String PositiveButtonText,
													   android.content.DialogInterface.OnClickListener PositiveButtonListener,
													   String NegativeButtonText,
													   android.content.DialogInterface.OnClickListener NegativeButtonListener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(title);
		builder.setView(view);
		if (PositiveButtonText != null && !"".equals(PositiveButtonText)) {
			builder.setPositiveButton(PositiveButtonText,
					PositiveButtonListener);
		}
		if (NegativeButtonText != null && !"".equals(NegativeButtonText)) {
			builder.setNegativeButton(NegativeButtonText,
					NegativeButtonListener);
		}
		mutilDialog = builder.create();
		mutilDialog.show();
		return mutilDialog;
	}

	/**
	 * Same as the two-button overload plus an optional neutral button. The dialog is kept only in
	 * a local variable, so nothing here can dismiss it later.
	 */
	public static void CommonDialog(Context context, View view, int title,
									String PositiveButtonText,
									android.content.DialogInterface.OnClickListener PositiveButtonListener,
									String NegativeButtonText,
									android.content.DialogInterface.OnClickListener NegativeButtonListener,
									String NeutralButtonText,
									android.content.DialogInterface.OnClickListener NeutralButtonListener) {
		android.app.AlertDialog dialog;
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(title);
		builder.setView(view);
		if (PositiveButtonText != null && !"".equals(PositiveButtonText)) {
			builder.setPositiveButton(PositiveButtonText,
					PositiveButtonListener);
		}
		if (NegativeButtonText != null && !"".equals(NegativeButtonText)) {
			builder.setNegativeButton(NegativeButtonText,
					NegativeButtonListener);
		}
		if (NeutralButtonText != null && !"".equals(NeutralButtonText)) {
			builder.setNeutralButton(NeutralButtonText, NeutralButtonListener);
		}
		dialog = builder.create();
		dialog.show();
	}

	/**
	 * Holds the one dialog LineDialog shows; disMutilDialog dismisses it.
	 */
	static AlertDialog lineDialog;

	public static void disMutilDialog() {
		if (lineDialog != null)
			lineDialog.dismiss();
	}

	public static void LineDialog(
			Context context,
			View view,
			int title,
			String PositiveButtonText,
			android.content.DialogInterface.OnClickListener PositiveButtonListener,
			String NegativeButtonText,
			android.content.DialogInterface.OnClickListener NegativeButtonListener) {
		// A new dialog is built only when none exists or the last one has stopped showing. A call
		// made while one is open is ignored, arguments and all, so repeated taps do not stack
		// copies.
		if (lineDialog == null || !lineDialog.isShowing()) {
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setTitle(title);
			builder.setView(view);
			if (PositiveButtonText != null && !"".equals(PositiveButtonText)) {
				builder.setPositiveButton(PositiveButtonText,
						PositiveButtonListener);
			}
			if (NegativeButtonText != null && !"".equals(NegativeButtonText)) {
				builder.setNegativeButton(NegativeButtonText,
						NegativeButtonListener);
			}
			lineDialog = builder.create();
			lineDialog.show();
		}
	}

	/**
	 * applyDimension multiplies by the screen density: 10 dp at density 1.5 gives 15.0, rounded to
	 * 15 px.
	 */
	public static int DipToPx(Resources resources, int dip) {
		float fPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip,
				resources.getDisplayMetrics());
		return Math.round(fPx);
	}

	public static int PxToDip(Resources resources, int px) {
		// The inverse of DipToPx, with rounding: 7 px at density 2.0 gives 3.5, which Math.round
		// turns into 4.
		float fDip = px / resources.getDisplayMetrics().density;
		return Math.round(fDip);
	}

	/**
	 * Example: 18.52 km / 1.852 = 10 nautical miles.
	 */
	public static float KmToNm(float km) {
		return km / nm_km;
	}

	/**
	 * 取得当前系统时间 格式yyyy-MM-dd
	 *
	 * @return
	 */
	public static String systemToDate() {
		// A new formatter is built on each call because SimpleDateFormat is not thread-safe. It
		// uses the default locale and time zone.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		Date curDate = new Date(System.currentTimeMillis());
		return formatter.format(curDate);
	}

	/**
	 * 将字符串转为时间类型
	 *
	 * @param sStr
	 * @return
	 */
	public static Date strToDate(String sStr) {
		if (sStr == null) {
			return null;
		} else {
			SimpleDateFormat formatter;
			// The pattern is chosen only by string length. At 19 characters it includes seconds,
			// at 16 minutes, at 10 it is date-only, at 8 it is compact digits with no separators,
			// and at 14 it adds the time. At 15 a pattern with literal non-ASCII text is used, at
			// 6 or 7 year-month, and any other length falls back to the 19-character pattern.
			if (sStr.length() == 19)
				formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			else if (sStr.length() == 16)
				formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			else if (sStr.length() == 10)
				formatter = new SimpleDateFormat("yyyy-MM-dd");
			else if (sStr.length() == 8)
				formatter = new SimpleDateFormat("yyyyMMdd");
			else if (sStr.length() == 14)
				formatter = new SimpleDateFormat("yyyyMMddHHmmss");
			else if (sStr.length() == 15)
				formatter = new SimpleDateFormat("yyyy\ufffd\ufffdMM\ufffd\ufffddd\ufffd\ufffd HH\u02b1");
			else if (sStr.length() == 7 || sStr.length() == 6)
				formatter = new SimpleDateFormat("yyyy-MM");
			else
				formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			// The ParsePosition overload returns null on failure instead of throwing
			// ParseException, and it ignores trailing characters after a successful prefix.
			ParsePosition pos = new ParsePosition(0);
			return formatter.parse(sStr, pos);
		}
	}

	/**
	 * 闪烁动画
	 *
	 * @param iv_chat_head
	 */
	public static void setFlickerAnimation(ImageView iv_chat_head) {
		// Fades from opaque to transparent over 500 ms. Then, with REVERSE and INFINITE repeat, it
		// fades back, giving a one-second blink cycle until the view's animation is cleared.
		final Animation animation = new AlphaAnimation(1, 0);
		animation.setDuration(500);
		animation.setInterpolator(new LinearInterpolator());
		animation.setRepeatCount(Animation.INFINITE);
		animation.setRepeatMode(Animation.REVERSE);
		// setAnimation only attaches the animation and, unlike startAnimation, does not invalidate
		// the view itself.
		iv_chat_head.setAnimation(animation);
	}

	/**
	 * 时间比较（xx分钟）
	 *
	 * @param startTime
	 * @return 从起始时间到现在时间相差的分钟数
	 */
	public static long TimeComparison(Date startTime) {

		Date nowTime = new Date();

		// Integer division truncates toward zero, so 119 seconds gives 1 minute. A startTime in
		// the future gives a negative count, and a null startTime throws NullPointerException.
		return (nowTime.getTime() - startTime.getTime()) / (60 * 1000);
	}

	/**
	 * 时间比较（xx秒钟）
	 *
	 * @param startTime
	 * @return 从起始时间到现在时间相差的秒钟数
	 */
	public static long TimeComparisonSecond(Date startTime) {

		Date nowTime = new Date();

		// Milliseconds divided by 1000 and truncated: 1999 ms gives 1.
		return (nowTime.getTime() - startTime.getTime()) / (1000);
	}

	//将日期按指定天数偏移
	public static Date getDateBefore(Date d, int day) {
		Calendar now = Calendar.getInstance();
		now.setTime(d);
		// Positive day moves forward and negative moves back. The lenient Calendar rolls an
		// out-of-range day into the next or previous month, so adding 1 to a month's last day
		// yields the 1st of the next month. The time of day is kept.
		now.set(Calendar.DATE, now.get(Calendar.DATE) + day);//+1今天的时间加一天
		return now.getTime();
	}

	public static void Log(String tag, String msg) {
		// A null msg is swapped for a fixed text, so Log.v never gets null. The tag argument is
		// ignored and every line goes out under the fixed tag at verbose level.
		if (msg == null) {
			msg = "null,\ufffd\ufffd\ufffd\ufffd\u03e2\ufffd\ufffd\u02be!";
		}

		if (isLogShow) {
			Log.v("-----msa-----", msg);
		}
	}

	/**
	 * 解析xml数据返回最后一条RECORD中co节点的内容
	 *
	 * @return String
	 */
	public static String XMLToObj(String contents) {
		// A null contents throws NullPointerException, and an empty one returns "". GetMidValue's
		// lookarounds leave the tags out of each match.
		String str = "";
		if (contents.length() > 0) {
			java.util.regex.Matcher m = GlobalUtil.GetMidValue("<RECORD>",
					"</RECORD>", contents);
			// Every RECORD block is visited, but str is overwritten each time, so the last block
			// holding a co value wins. A block without one keeps the earlier value.
			while (m.find()) {
				MatchResult mr = m.toMatchResult();
				String value = mr.group(0);
				Matcher co = GetMidValue("co>", "</co>", value);
				if (co.find())
					str = co.toMatchResult().group(0);
			}
		}
		return str;
	}

	/**
	 * nav_status
	 */
	private static final String[] NAV_STATUS = {
			"\ufffd\u06ba\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u0363\ufffd",
			"\u00ea\ufffd\ufffd", "\u02a7\ufffd\ufffd", "\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd",
			"\ufffd\ufffd\u02ee\ufffd\ufffd\ufffd\ufffd", "\ufffd\ufffd\ufffd\ufffd", "\ufffd\ufffd\u01f3",
			"\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u04b5",
			"\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u1e69\ufffd\ufffd\ufffd\ufffd",
			"\u03b4\ufffd\ufffd\ufffd\ufffd" };

	/**
	 * ship_type
	 */
	private static final String[] SHIP_TYPE = { "\ufffd\ufffd\u0427\u04e6\ufffd\ufffd", "\ufffd\ufffd\ufffd\ufffd",
			"\ufffd\ufffd\ufffd\u0674\ufffd", "\ufffd\ufffd\ufffd\u00b7\ufffd\ufffd\ufffd", "\ufffd\u0374\ufffd",
			"\ufffd\ufffd\ufffd\ufffd", "\ufffd\ufffd\ufffd\ufffd", "\ufffd\ufffd\ufffd\ufffd" };

	/**
	 * 设类型取货物
	 *
	 * @return
	 */
	public static String getShipGoods(int type) {
		// Logs the raw code, subject to isLogShow.
		Log("----------\ufffd\u00f5\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd--------", type + "");
		String str = "";
		String t1 = type + "";
		// A single-digit code indexes SHIP_TYPE directly when below its 8 entries, so 3 gives
		// SHIP_TYPE[3]; 8 and 9 give "".
		if (type < 10) {// 判断为一位数的时候
			if (type < SHIP_TYPE.length) {
				String SHIP_TYPEstr = t1.substring(0, 1);
				t1.substring(1, t1.length());
				if (!"".equals(SHIP_TYPEstr))
					str += SHIP_TYPE[Integer.parseInt(t1.substring(0, 1))];
			}
		} else if (type < 100) {// 判断为两位数的时候
			// For two-digit codes only the tens digit picks the entry. Tens 1 to 4 map to index
			// tens-1 and tens 5 and up map to tens-2, so 23 gives index 1 and both 45 and 52 give
			// index 3. Tens 9 exceeds the length and gives "", as does any code of 100 or more.
			int shiptype = type / 10;// 取整
			int i = (type % 10);// 取余
			if (shiptype <= SHIP_TYPE.length) {
				if (shiptype < 5) {
					shiptype--;
					str = str + SHIP_TYPE[shiptype];
				} else {
					shiptype = shiptype - 2;
					str = str + SHIP_TYPE[shiptype];
				}
			}
		}
		return str;
	}

	private static final String[][] SHIP_GOODS_TYPE = {
			{ "\ufffd\u043a\ufffd\ufffd\ufffd\ufffd\ufffd\u023e\ufffd\u023c\ufffdA",
					"\ufffd\u043a\ufffd\ufffd\ufffd\ufffd\ufffd\u023e\ufffd\u023c\ufffdB",
					"\ufffd\u043a\ufffd\ufffd\ufffd\ufffd\ufffd\u023e\ufffd\u023c\ufffdC",
					"\ufffd\u043a\ufffd\ufffd\ufffd\ufffd\ufffd\u023e\ufffd\u023c\ufffdD", "\u0524\ufffd\ufffd1",
					"\u0524\ufffd\ufffd2", "\u0524\ufffd\ufffd3", "\u0524\ufffd\ufffd4",
					"\ufffd\u07b8\ufffd\ufffd\ufffd\ufffd\ufffd\u03e2" },
			{ "\ufffd\ufffd\ufffd\u00b2\ufffd\ufffd\ufffd\u0134\ufffd\ufffd\ufffd",
					"\ufffd\ufffd\ufffd\ufffd\ufffd\u03f4\ufffd",
					"\ufffd\ufffd\ufffd\ufffd\ufffd\u03f4\ufffd\ufffd\ufffd\u0363\ufffd",
					"\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u02ee\ufffd\ufffd\ufffd\ufffd\u04b5",
					"\ufffd\ufffd\ufffd\ufffd\u01f1\u02ee\ufffd\ufffd\u04b5", "\ufffd\ufffd\ufffd\u00f4\ufffd\ufffd\ufffd",
					"\ufffd\ufffd\ufffd\ufffd", "\ufffd\u03b4\ufffd", "\u0524\ufffd\ufffd1", "\u0524\ufffd\ufffd2" },
			{ "\ufffd\u043a\ufffd\ufffd\ufffd\ufffd\ufffd\u023e\ufffd\u023c\ufffdA\ufffd\ufffd\ufffd\u043a\ufffd\ufffd\ufffd\ufffd\ufffd\u023e\ufffd\u023c\ufffdB",
					"\ufffd\u043a\ufffd\ufffd\ufffd\ufffd\ufffd\u023e\ufffd\u023c\ufffdC",
					"\ufffd\u043a\ufffd\ufffd\ufffd\ufffd\ufffd\u023e\ufffd\u023c\ufffdD", "\u0524\ufffd\ufffd1",
					"\u0524\ufffd\ufffd2", "\u0524\ufffd\ufffd3", "\u0524\ufffd\ufffd4",
					"\ufffd\u07b8\ufffd\ufffd\ufffd\ufffd\ufffd\u03e2" },
			{ "\ufffd\ufffd", "\ufffd\u047e\u0234\ufffd", "\ufffd\ufffd\ufffd\ufffd",
					"\ufffd\u06ff\ufffd\ufffd\ufffd\u02ee\ufffd\ufffd\u04e6\ufffd\ufffd",
					"\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u8c78\ufffd\u0134\ufffd\ufffd\ufffd",
					"\u05b4\ufffd\ufffd\ufffd\ufffd", "\ufffd\ufffd\ufffd\ufffd1", "\ufffd\ufffd\ufffd\ufffd2",
					"\u04bd\ufffd\u01b4\ufffd", "\ufffd\ufffd\ufffd18\ufffd\ufffd\ufffd\u98e8Mob-83\ufffd\ufffd" },
			{ "\ufffd\u043a\ufffd\ufffd\ufffd\ufffd\ufffd\u023e\ufffd\u023c\ufffdA",
					"\ufffd\u043a\ufffd\ufffd\ufffd\ufffd\ufffd\u023e\ufffd\u023c\ufffdB",
					"\ufffd\u043a\ufffd\ufffd\ufffd\ufffd\ufffd\u023e\ufffd\u023c\ufffdC",
					"\ufffd\u043a\ufffd\ufffd\ufffd\ufffd\ufffd\u023e\ufffd\u023c\ufffdD", "\u0524\ufffd\ufffd1",
					"\u0524\ufffd\ufffd2", "\u0524\ufffd\ufffd3", "\u0524\ufffd\ufffd4",
					"\ufffd\u07b8\ufffd\ufffd\ufffd\ufffd\ufffd\u03e2" },
			{ "\ufffd\u043a\ufffd\ufffd\ufffd\ufffd\ufffd\u023e\ufffd\u023c\ufffdA",
					"\ufffd\u043a\ufffd\ufffd\ufffd\ufffd\ufffd\u023e\ufffd\u023c\ufffdB",
					"\ufffd\u043a\ufffd\ufffd\ufffd\ufffd\ufffd\u023e\ufffd\u023c\ufffdC",
					"\ufffd\u043a\ufffd\ufffd\ufffd\ufffd\ufffd\u023e\ufffd\u023c\ufffdD", "\u0524\ufffd\ufffd1",
					"\u0524\ufffd\ufffd2", "\u0524\ufffd\ufffd3", "\u0524\ufffd\ufffd4",
					"\ufffd\u07b8\ufffd\ufffd\ufffd\ufffd\ufffd\u03e2" },
			{ "\ufffd\u043a\ufffd\ufffd\ufffd\ufffd\ufffd\u023e\ufffd\u023c\ufffdA",
					"\ufffd\u043a\ufffd\ufffd\ufffd\ufffd\ufffd\u023e\ufffd\u023c\ufffdB",
					"\ufffd\u043a\ufffd\ufffd\ufffd\ufffd\ufffd\u023e\ufffd\u023c\ufffdC",
					"\ufffd\u043a\ufffd\ufffd\ufffd\ufffd\ufffd\u023e\ufffd\u023c\ufffdD", "\u0524\ufffd\ufffd1",
					"\u0524\ufffd\ufffd2", "\u0524\ufffd\ufffd3", "\u0524\ufffd\ufffd4",
					"\ufffd\u07b8\ufffd\ufffd\ufffd\ufffd\ufffd\u03e2" },
			{ "\ufffd\u043a\ufffd\ufffd\ufffd\ufffd\ufffd\u023e\ufffd\u023c\ufffdA",
					"\ufffd\u043a\ufffd\ufffd\ufffd\ufffd\ufffd\u023e\ufffd\u023c\ufffdB",
					"\ufffd\u043a\ufffd\ufffd\ufffd\ufffd\ufffd\u023e\ufffd\u023c\ufffdC",
					"\ufffd\u043a\ufffd\ufffd\ufffd\ufffd\ufffd\u023e\ufffd\u023c\ufffdD", "\u0524\ufffd\ufffd1",
					"\u0524\ufffd\ufffd2", "\u0524\ufffd\ufffd3", "\u0524\ufffd\ufffd4",
					"\ufffd\u07b8\ufffd\ufffd\ufffd\ufffd\ufffd\u03e2" }
	};

	/**
	 * 取得当前设备屏幕亮度值
	 */
	public static int getScreenBrightness(Activity activity) {
		// -1 is what comes back when the setting cannot be read. Otherwise the value is the system
		// brightness, on the 0 to 255 scale.
		int nowBrightnessValue = -1;
		ContentResolver resolver = activity.getContentResolver();
		try {
			nowBrightnessValue = android.provider.Settings.System.getInt(
					resolver, Settings.System.SCREEN_BRIGHTNESS);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return nowBrightnessValue;
	}

	/**
	 * 获取当前时间
	 *
	 * @return Date
	 */
	public static Date getCurrentDatetime() {
		return new Date(System.currentTimeMillis());
	}

	/**
	 * 以指定格式格式化日期
	 *
	 * @param ts
	 * @param format
	 *            ("yyyy-MM-dd HH:mm:ss.SS");
	 * @return
	 */
	public static String dateFormat(Date ts, String format) {
		// A null date yields "" rather than an exception. An invalid pattern still makes the
		// SimpleDateFormat constructor throw IllegalArgumentException.
		if (ts == null) {
			return "";
		} else {
			String fVal = "";
			SimpleDateFormat df = new SimpleDateFormat(format);
			fVal = df.format(ts);
			return fVal;
		}
	}

	/**
	 * 根据各个参数画出扇形
	 *
	 * @param canvas
	 *            画布
	 * @param center_X
	 *            圆心X坐标
	 * @param center_Y
	 *            圆心Y坐标
	 * @param radius
	 *            圆半径
	 * @param startAngle
	 *            起始角度
	 * @param sweepAngle
	 *            扫过角度
	 */
	public static void drawSector(Canvas canvas, float center_X,
								  float center_Y, float radius, float startAngle, float sweepAngle) {
		// drawArc fits the arc into this bounding square, so the wedge has the given radius around
		// the center.
		RectF oval = new RectF(center_X - radius, center_Y - radius, center_X
				+ radius, center_Y + radius);// 设置一个矩形，在它的内切椭圆即为扇形的圆弧

		// Outline-only red paint built on each call. Because useCenter is true, the two radii are
		// drawn too, closing the wedge. Android measures the angles clockwise from the 3 o'clock
		// direction.
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(Color.RED);
		paint.setStyle(Paint.Style.STROKE);
		// 起始角度加270度，使0度指向正上方
		canvas.drawArc(oval, (startAngle + 270), sweepAngle, true, paint);
	}

	/**
	 * 当前点与圆心位置关系 点与圆心距离小于半径 位置为内部 大于半径为外部 重合为圆上
	 *
	 * @param p
	 *            当前点
	 * @param c
	 *            圆心
	 * @param r
	 *            半径
	 * @return 判断值，-1为外部，0为内部，1为圆上
	 */
	public static int distencePC(Point p, Point c, double r) {
		int s = 0;
		// Exact double comparison, so "on the circle" needs the distance to equal r exactly. With
		// p at (3,4), c at (0,0) and r = 5 the result is 1, while r = 5.0001 gives 0.
		double d2 = (Math.hypot(p.x - c.x, p.y - c.y));
		if (d2 > r) {
			s = -1;
		} else if (d2 < r) {
			s = 0;
		} else {
			s = 1;
		}
		return s;
	}

	/**
	 * 根据圆心点和角度已经半径，求出临界点
	 *
	 * @param p
	 *            圆心
	 * @param angle
	 *            角度
	 * @param radius
	 *            半径
	 * @return 临界点
	 */
	public static Point CenterRadiusPoint(Point p, double angle, double radius) {
		Point point = new Point();
		// Degrees to radians. The angle runs from +x toward +y, which is clockwise on a screen
		// whose y axis points down, unlike drawSector's zero-up convention.
		double angleRadians = Math.PI * angle / 180.0;
		// The offset is truncated toward zero before the center is added: radius 10 at 45 degrees
		// gives 7.07, stored as 7.
		point.x = (int) (radius * Math.cos(angleRadians)) + p.x;
		point.y = (int) (radius * Math.sin(angleRadians)) + p.y;
		return point;
	}

	/**
	 * 判断一点是否在一条直线上
	 *
	 * @param x
	 *            点的x坐标
	 * @param y
	 *            点的y坐标
	 * @param beginX
	 *            线段开始点x坐标
	 * @param beginY
	 *            线段开始点y坐标
	 * @param endX
	 *            线段结束点x坐标
	 * @param endY
	 *            线段结束点y坐标
	 * @return 点是否在线段上
	 */
	public static boolean isPointOnLine(double x, double y, double beginX,
										double beginY, double endX, double endY) {
		boolean flag = false;
		// Compares the slope from begin to end with the slope from begin to the point, using exact
		// double equality. This tests the infinite line, not the segment: with begin (0,0) and end
		// (2,2), the point (5,5) gives 1 == 1, so true. A point at begin gives 0/0 = NaN, which
		// never compares equal.
		double t = (endY - beginY) / (endX - beginX);
		if (t == (y - beginY) / (x - beginX)) {
			flag = true;
		} else {
			flag = false;
		}
		return flag;
	}

	/**
	 * 判断一条折现是否穿过一个多边形
	 *
	 * @param polyline
	 *            折线点数组
	 * @param polygon
	 *            多边形点数组
	 * @return 是否相交
	 */
	public static boolean IsPolyLineCrossPolygon(Point[] polyline,
												 Point[] polygon) {
		// Tests each consecutive polyline segment against each polygon edge and stops at the first
		// crossing. A polyline lying wholly inside or outside gives false, as does one with fewer
		// than two points.
		boolean bResult = false;

		int iPolylineCount = polyline.length;
		int iPolygonCount = polygon.length;
		for (int i = 0; i < iPolylineCount; i++) {
			// The last point has no successor, so segments stop at length-2.
			if (iPolylineCount - 1 == i) {
				break;
			}
			Point p1 = polyline[i];
			Point p2 = polyline[i + 1];
			for (int j = 0; j < iPolygonCount; j++) {
				Point p3 = polygon[j];
				Point p4;
				// The last edge wraps back to point 0, closing the polygon.
				if (iPolygonCount - 1 == j) {
					p4 = polygon[0];
				} else {
					p4 = polygon[j + 1];
				}
				if (IsLineCrossLine(p1, p2, p3, p4)) {
					bResult = true;
					return bResult;
				}
			}
		}
		return bResult;
	}

	/**
	 * 判断线段1是否和线段2相交
	 *
	 * @param p11
	 *            线段1点1
	 * @param p12
	 *            线段1点2
	 * @param p21
	 *            线段2点1
	 * @param p22
	 *            线段2点2
	 * @return 是否相交
	 */
	public static boolean IsLineCrossLine(Point p11, Point p12, Point p21,
										  Point p22) {
		// First rejects pairs whose bounding boxes do not overlap, then runs the two-sided
		// straddle test with signed areas. Example: (0,0)-(2,2) against (0,2)-(2,0) gives areas 4
		// and -4 in both passes, so true.
		boolean bCross = false;
		int minx = 0;
		int maxx = 0;
		int maxy = 0;
		int miny = 0;
		if (p11.x > p12.x) {
			minx = p12.x;
			maxx = p11.x;
		} else {
			minx = p11.x;
			maxx = p12.x;
		}
		if (p11.y > p12.y) {
			miny = p12.y;
			maxy = p11.y;
		} else {
			miny = p11.y;
			maxy = p12.y;
		}

		int minx1 = 0;
		int maxx1 = 0;
		int miny1 = 0;
		int maxy1 = 0;
		if (p21.x > p22.x) {
			minx1 = p22.x;
			maxx1 = p21.x;
		} else {
			minx1 = p21.x;
			maxx1 = p22.x;
		}
		if (p21.y > p22.y) {
			miny1 = p22.y;
			maxy1 = p21.y;
		} else {
			miny1 = p21.y;
			maxy1 = p22.y;
		}
		// Strict inequalities, so boxes that only share an edge or corner are rejected here.
		if (maxx1 > minx && minx1 < maxx && maxy1 > miny && miny1 < maxy) {
			int area1, area2;
			area1 = TRIANGLE_AREA(p11, p21, p22);
			area2 = TRIANGLE_AREA(p12, p21, p22);
			// The ends of segment 1 must lie on strictly opposite sides of segment 2's line, then
			// the reverse. A zero area means an endpoint is collinear, so touching at an endpoint
			// or overlapping collinear segments do not count as crossing.
			if (area1 != 0 && area2 != 0
					&& !((area1 > 0 && area2 > 0) || (area1 < 0 && area2 < 0))) {
				area1 = TRIANGLE_AREA(p21, p11, p12);
				area2 = TRIANGLE_AREA(p22, p11, p12);
				if (area1 != 0 && area2 != 0
						&& !((area1 > 0 && area2 > 0) || (area1 < 0 && area2 < 0))) {
					bCross = true;
				}
			}
		}
		return bCross;
	}

	/**
	 * 计算三点所构成的三角形的有向面积（两倍），用于判断两线段是否相交。
	 *
	 * @param p
	 * @param p1
	 * @param p2
	 * @return
	 */
	public static int TRIANGLE_AREA(Point p, Point p1, Point p2) {
		// Cross product of (p - p1) and (p2 - p1). Its sign says which side of the line p1→p2 the
		// point p is on, and zero means collinear. Example: p (0,1), p1 (0,0), p2 (1,0) gives 0*0
		// - 1*1 = -1.
		return ((p.x - p1.x) * (p2.y - p1.y) - (p.y - p1.y) * (p2.x - p1.x));
	}

	/**
	 * 判断两个多边形是否相交
	 *
	 * @param polygon1
	 *            多边形1
	 * @param polygon2
	 *            多边形2
	 * @return
	 */
	public static boolean IsPolygonCrossPolygon(Point[] polygon1,
												Point[] polygon2) {
		// Tests every edge of the first polygon, closing edges included, against every edge of the
		// second, and returns at the first crossing.
		boolean bResult = false;

		int iCount1 = polygon1.length;
		int iCount2 = polygon2.length;

		for (int i = 0; i < iCount1; i++) {
			Point p1 = polygon1[i];
			Point p2;
			if (iCount1 - 1 == i) {
				p2 = polygon1[0];
			} else {
				p2 = polygon1[i + 1];
			}
			for (int j = 0; j < iCount2; j++) {
				Point p3 = polygon2[j];
				Point p4;
				if (iCount2 - 1 == j) {
					p4 = polygon2[0];
				} else {
					p4 = polygon2[j + 1];
				}

				if (IsLineCrossLine(p1, p2, p3, p4)) {
					bResult = true;
					return bResult;
				}
			}
		}

		// Nested polygons share no crossing edges, so containment in either direction also counts
		// as intersecting.
		if (IsPolygonInPolygon(polygon1, polygon2)
				|| IsPolygonInPolygon(polygon2, polygon1)) {
			bResult = true;
		}
		return bResult;
	}

	/**
	 * 判断一个多边形是否完全在另一个多边形中
	 *
	 * @param polygon1
	 *            多边形1
	 * @param polygon2
	 *            多边形2
	 * @return
	 */
	public static boolean IsPolygonInPolygon(Point[] polygon1, Point[] polygon2) {
		boolean bResult = true;

		int iCount1 = polygon1.length;
		int iCount2 = polygon2.length;

		// 多边形是闭合的，所以判断多边形1是否在多边形2中，只需要判断多边形1中到第i-1和第i个点线段是否在多边形2中就行了
		Point p1 = polygon1[0];
		// polygon1 must have at least one point, or reading index 0 throws
		// ArrayIndexOutOfBoundsException.
		Point p2 = polygon1[iCount1 - 1];
		// IsPolylineInPolygon covers the open chain of edges from point 0 to the last point; the
		// second call adds the closing edge.
		if (!IsPolylineInPolygon(polygon1, polygon2)
				|| !IsLineInPolygon(p1, p2, polygon2)) {
			bResult = false;
		}

		return bResult;
	}

	/**
	 * 判断一条折线是否完全在另一个多边形中
	 *
	 * @param pPolyline1
	 *            多边形1
	 * @param pPolygon2
	 *            多边形2
	 * @return
	 */
	public static boolean IsPolylineInPolygon(Point[] pPolyline1,
											  Point[] pPolygon2) {
		boolean bResult = true;

		// An empty or one-point polyline has no segments, so the loop ends at once and the result
		// stays true.
		int iCount1 = pPolyline1.length;
		int iCount2 = pPolygon2.length;

		// 判断折线中多边形中到第i-1和第i个点线段是否在多边形中
		for (int i = 0; i < iCount1; i++) {
			if (iCount1 - 1 == i) {
				break;
			}
			Point p1 = pPolyline1[i];
			Point p2 = pPolyline1[i + 1];
			if (!IsLineInPolygon(p1, p2, pPolygon2)) {
				bResult = false;
				break;
			}
		}
		return bResult;
	}

	/**
	 * 判断一条线段是否完全在另一个多边形中
	 *
	 * @param pt1
	 *            点1
	 * @param pt2
	 *            点2
	 * @param pPolygon1
	 *            多边形
	 * @return
	 */
	public static boolean IsLineInPolygon(Point pt1, Point pt2,
										  Point[] pPolygon1) {
		boolean bValid = false;
		// Both endpoints must pass the ray-casting test before any edge is checked.
		if (!PointInPolygon(pPolygon1, pt1.x, pt1.y)
				|| !PointInPolygon(pPolygon1, pt2.x, pt2.y)) {
			return bValid;
		}
		int iCount1 = pPolygon1.length;
		Point p3, p4;
		for (int i = 0; i < iCount1; i++) {
			p3 = pPolygon1[i];
			if (iCount1 - 1 == i) {
				p4 = pPolygon1[0];
			} else {
				p4 = pPolygon1[i + 1];
			}
			// Since IsLineCrossLine ignores endpoint touches, a segment that only grazes a vertex
			// is not rejected here.
			if (IsLineCrossLine(pt1, pt2, p3, p4)) {
				return bValid;
			}
		}

		bValid = true;
		return bValid;
	}

	/**
	 * 判断点是否在多边形内部
	 *
	 * @param pt
	 *            多边形点数组
	 * @param x
	 *            待判断点x坐标
	 * @param y
	 *            待判断点y坐标
	 * @return
	 */
	public static boolean PointInPolygon(Point[] pt, int x, int y) {
		// Ray casting: counts the edges that a rightward horizontal ray from (x, y) crosses, with
		// an odd count meaning inside. Edge i runs from point i to point i+1, and the last index
		// pairs with point 0. The counter == 0 branch returns the same false as any even count.
		int counter = 0;
		int iCount = pt.length;
		for (int i = 0; i < iCount; i++) {
			if (iCount - 1 == i) {
				if (TestPoint(x, y, pt[0].x, pt[0].y, pt[i].x, pt[i].y) ) {
					counter++;
				}
			} else {
				if (TestPoint(x, y, pt[i].x, pt[i].y, pt[i + 1].x, pt[i + 1].y) ) {
					counter++;
				}
			}
		}
		if (counter == 0) {
			return false;
		} else if ((counter & 1) != 0) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 判断点是否在线段在x轴右边，包含过该点左边向右方向作一条射线和当前边相交的判断
	 *
	 * @param x
	 *            待判断点x坐标
	 * @param y
	 *            待判断点y坐标
	 * @param x1
	 *            带判断线段一端点x坐标
	 * @param y1
	 *            待判断线段一端点y坐标
	 * @param x2
	 *            带判断线段另一端点x坐标
	 * @param y2
	 *            待判断线段另一端点y坐标
	 * @return
	 */
	private static boolean TestPoint(int x, int y, int x1, int y1, int x2,
									 int y2) {
		boolean bResult = false;
		int d;
		// d is the negated cross product of (P - P1) and (P2 - P1). For the upward edge
		// (0,0)→(0,2), the point (-1,1) gives d = 2*1 = 2, so the edge counts, while (1,1) gives
		// -2 and it does not.
		d = (y2 - y1) * (x1 - x) + (y - y1) * (x2 - x1);
		// The half-open y range [low, high) counts a vertex shared by two edges only once.
		// Horizontal edges fall to the else branch with an empty range, so they never count.
		if (y2 > y1) {
			if ((y >= y1 && y < y2) && (d >= 0)) {
				bResult = true;
			}
		} else {
			if ((y >= y2 && y < y1) && (d < 0)) {
				bResult = true;
			}
		}

		return bResult;
	}

	/**
	 * 判断两个矩形是否相交
	 *
	 * @param r1
	 * @param r2
	 * @return 返回TRUE表示矩形相交
	 */
	public static boolean CheckCross(Rect r1, Rect r2) {
		// Compares the center distance on each axis with the sum of half-sizes, inclusively, so
		// touching rectangles count as crossing. Example: (0,0,10,10) and (10,0,20,10) have
		// centers 5 and 15, and 10 <= 5+5 gives true. Integer halving truncates odd sizes.
		Point t = new Point(r1.left + r1.width() / 2, r1.top + r1.height() / 2);
		Point t2 = new Point(r2.left + r2.width() / 2, r2.top + r2.height() / 2);

		return (Math.abs(t.x - t2.x) <= (r1.width() / 2 + r2.width() / 2))
				&& (Math.abs(t2.y - t.y) <= (r1.height() / 2 + r2.height() / 2));
	}

	/**
	 * 以最省内存的方式读取本地资源的图片
	 *
	 * @param context
	 * @param resId
	 * @return
	 */
	public static Bitmap readBitmap(Context context, int resId) {
		BitmapFactory.Options opt = new BitmapFactory.Options();
		// RGB_565 stores 2 bytes per pixel instead of ARGB_8888's 4 and drops alpha, so
		// transparent areas lose their transparency.
		opt.inPreferredConfig = Bitmap.Config.RGB_565;
		opt.inPurgeable = true;
		opt.inInputShareable = true;
		// 获取资源图片

		InputStream is = context.getResources().openRawResource(resId);
		return BitmapFactory.decodeStream(is, null, opt);
	}

	/**
	 * 转换经度格式
	 *
	 * @param number
	 * @return
	 */
	public static String Convert2Longititudee(int number) {
		String s = "";
		// The input is read as 1/600000-degree units. The decimal string is split into whole
		// degrees and a fraction, and the fraction times 60 gives minutes to 5 places. Example:
		// 73500000 gives "122.5", then 0.5*60 = 30, so "122" + separator + "30.00000'". The sign
		// stays on the degree part.
		String ll = number / 600000.0 + "";
		if (ll != null && !ll.equals("")) {
			String[] cpxs = ll.split("\\.");
			String cpx_d = cpxs[0];
			String cpx_f = new BigDecimal(Float.valueOf("0." + cpxs[1])
					* 60).setScale(5, BigDecimal.ROUND_HALF_UP).toString();
			s = cpx_d + "\ufffd\ufffd" + cpx_f + "'";
		}
		return s;
	}

	public static String Convert2Cursor(String ll) {
		String s = "";

		if (ll != null && !ll.equals("")) {
			// Input must contain a '.', or cpxs[1] throws ArrayIndexOutOfBoundsException. Example:
			// "45.5" gives 45 and 0.5*60 = 30.000 minutes. The float parse keeps only about 7
			// significant digits.
			String[] cpxs = ll.split("\\.");
			String cpx_d = cpxs[0];
			String cpx_f = new BigDecimal(Float.valueOf("0." + cpxs[1]) * 60)
					.setScale(3, BigDecimal.ROUND_HALF_UP).toString();
			s = cpx_d + "\ufffd\ufffd" + cpx_f + "'";
		}
		return s;
	}

	public static String Convert2Z(String ll) {
		String s = "";

		if (ll != null && !ll.equals("")) {
			String[] cpxs = ll.split("\\.");
			String cpx_d = cpxs[0];
			// Reverses the split: the digits after the point are read as a fraction and divided by
			// 60. substring(1) drops the leading "0", so the ".xxxxx" part joins the integer part.
			// Example: "30.30" gives 0.3/60 = 0.00500, so "30.00500".
			String cpx_f = new BigDecimal(Float.valueOf("0." + cpxs[1]) / 60)
					.setScale(5, BigDecimal.ROUND_HALF_UP).toString();
			s = cpx_d + cpx_f.substring(1);
		}
		return s;
	}

	/**
	 * 取得某月的描述
	 *
	 * @param num
	 *            0:本月 -1 上个月 -2 上上个月
	 * @param format
	 * @return
	 */
	public static String getCalendarByMonth(int num, String format) {
		SimpleDateFormat df = new SimpleDateFormat(format);
		Calendar cal = Calendar.getInstance();
		// Shifts the current moment by num months. Calendar.add clamps the day of month, so the
		// 31st minus one month into a 30-day month lands on the 30th.
		cal.add(Calendar.MONTH, num);
		return df.format(cal.getTime());
	}

	/**
	 * 返回当前导航状态
	 *
	 * @param type
	 * @return
	 */
	public static String getNavStatus(int type) {
		String str = "";
		// Codes 0 to 9 index the 10 entries and larger codes give "". A negative code throws
		// ArrayIndexOutOfBoundsException.
		if (type < NAV_STATUS.length) {
			str = NAV_STATUS[type];
		}
		return str;
	}

	/**
	 * 匹配正则表达式,返回Matcher对象
	 *
	 * @param begin
	 *            正则表达式开始
	 * @param end
	 *            正则表达式结束
	 * @param html
	 *            html代码
	 * @return java.util.regex.Matcher
	 */
	public static Matcher GetMidValue(String begin, String end, String html) {
		// The lookbehind and lookahead keep begin and end out of the match. The lazy *? stops at
		// the nearest end, and [.\s\S] matches any character including newlines. begin and end are
		// inserted as regex, not quoted, and Java's lookbehind rejects an unbounded begin with
		// PatternSyntaxException.
		Pattern reg = Pattern.compile("(?<=(" + begin + "))[.\\s\\S]*?(?=("
						+ end + "))");
		return reg.matcher(html);
	}

	/**
	 * 匹配正则表达式,返回Matcher对象
	 *
	 * @param RegexString
	 *            正则表达式
	 * @param html
	 *            html代码
	 * @return java.util.regex.Matcher
	 */
	public static Matcher GetRegexValue(String RegexString, String html) {
		// Compiled on every call; an invalid expression throws PatternSyntaxException.
		Pattern reg = Pattern.compile(RegexString);
		return reg.matcher(html);
	}

	/**
	 * 判断是够有SDCard卡
	 *
	 * @return
	 */
	public static boolean isHasSdcard() {
		String status = Environment.getExternalStorageState();
		// Only MEDIA_MOUNTED counts, so read-only or shared storage gives false.
		if (!status.equals(Environment.MEDIA_MOUNTED)) {
			return false;
		} else {
			return true;
		}
	}

	public static String getSDCardPath() {
		// Ensures the app folder exists under the card root. The card root is returned when the
		// folder exists or was just created, otherwise "/mnt". Any exception is swallowed and also
		// leaves "/mnt".
		String key = "/mnt/sdcard/msa";
		File destDir = new File(key);
		String dbpath = "/mnt";
		try {
			if (destDir.exists() == false) {
				if (destDir.mkdirs()) {
					dbpath = "/mnt/sdcard";
				}
			} else
				dbpath = "/mnt/sdcard";
		} catch (Exception e) {
		}
		return dbpath;
	}

	/**
	 * 保存一个文件到SDCard
	 *
	 * @param content
	 * @param path
	 * @throws IOException
	 */
	public static void createFile(String path, byte[] content)
			throws IOException {
		// Creates the file or truncates an existing one. Missing parent directories make the
		// constructor throw FileNotFoundException.
		FileOutputStream fos = new FileOutputStream(path);
		fos.write(content);
		fos.close();
	}

	/**
	 * 保存bitMap到SDCard
	 *
	 * @param path
	 * @param bitmap
	 */
	public static void saveBitmap(String path, Bitmap bitmap) throws IOException {
		// Saved as JPEG at quality 100, so any alpha channel is lost. FileNotFoundException and
		// IOException are caught and printed here, so neither reaches the caller.
		File file = new File(path);
		try {
			FileOutputStream out = new FileOutputStream(file);
			if (bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
				out.flush();
				out.close();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	public static String getWeekOfDate() {
		Date date = new Date(System.currentTimeMillis());
		String[] weekDaysName = { "\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd", "\ufffd\ufffd\ufffd\ufffd\u04bb",
				"\ufffd\ufffd\ufffd\u06b6\ufffd", "\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd",
				"\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd", "\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd",
				"\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd" };
		String[] ss = { "0", "1", "2", "3", "4", "5", "6" };
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday. Subtracting 1 gives 0 to 6, so the
		// first name in the table belongs to Sunday.
		int intWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1;
		return weekDaysName[intWeek];
	}

	/**
	 * 通过TelephonyManager获取电话号码
	 *
	 * @return
	 */
	public static String getNativePhoneNumber(TelephonyManager telephonyManager) {
		// May return null or an empty string when the SIM does not expose the number, and throws
		// SecurityException without the phone-state permission.
		return telephonyManager.getLine1Number();
	}

}
