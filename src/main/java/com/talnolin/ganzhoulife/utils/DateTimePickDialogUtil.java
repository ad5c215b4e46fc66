/*
 * Shows a dialog with a date picker and a time picker, preset from a string in the same format
 * used for output. Pressing 设置 builds a Calendar from the pickers and writes the formatted result
 * into the given EditText. Pressing 取消 just closes the dialog.
 */
package com.talnolin.ganzhoulife.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TimePicker;

import com.alvitix.hkx.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Date and time picker dialog; OK writes the choice as "yyyy年MM月dd日 HH:mm" into the target.
 */
public class DateTimePickDialogUtil {
	private Activity activity;
	private String initDateTime;
	/**
	 * Parsing the initial value and formatting the result share this pattern, so a value the
	 * dialog writes can be passed back in as initDateTime.
	 */
	private SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");

	public DateTimePickDialogUtil(Activity activity, String initDateTime) {
		this.activity = activity;
		this.initDateTime = initDateTime;
	}

	public void dateTimePicKDialog(final EditText inputDate) {
		View view = activity.getLayoutInflater().inflate(R.layout.common_datetime, null);
		final DatePicker datePicker = (DatePicker) view.findViewById(R.id.datepicker);
		final TimePicker timePicker = (TimePicker) view.findViewById(R.id.timepicker);
		Calendar c = Calendar.getInstance();
		try {
			// An unparsable initial string is ignored, which leaves the pickers at the current
			// date and time.
			c.setTime(format.parse(initDateTime));
		} catch (ParseException e) {
		}
		// Calendar months are 0-based, as DatePicker's are, so no adjustment is needed.
		datePicker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
		timePicker.setIs24HourView(true);
		timePicker.setCurrentHour(c.get(Calendar.HOUR_OF_DAY));
		timePicker.setCurrentMinute(c.get(Calendar.MINUTE));
		new AlertDialog.Builder(activity).setTitle(initDateTime).setView(view)
				.setPositiveButton("设置", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						Calendar c = Calendar.getInstance();
						// Seconds keep the current time's value, but the format drops them.
						c.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
								timePicker.getCurrentHour(), timePicker.getCurrentMinute());
						inputDate.setText(format.format(c.getTime()));
					}
				}).setNegativeButton("取消", null).show();
	}
}
