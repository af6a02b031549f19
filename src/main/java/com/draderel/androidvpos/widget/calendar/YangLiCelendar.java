/*
 * Shows a popup date picker with three NumberPickers for year, month and day, and can switch
 * between the solar and lunar calendars. The constructor inflates the layout and wires listeners
 * in init. It then fills the pickers through initData from the data array, which is parsed from
 * the "-"-separated input string. Toggling the radio buttons converts the current date, writes
 * picker positions back into data and calls initData again, while scrolling to idle refreshes the
 * lists. The selection lives in the static currentYear, currentMonth and currentDay fields, and
 * the confirm button writes getCalendarStrShow into the target TextView.
 */
package com.draderel.androidvpos.widget.calendar;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.CompoundButton;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.draderel.androidvpos.R;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 日历选择封装类，兼容农历和阳历
 */
public class YangLiCelendar extends PopupWindow implements
		CompoundButton.OnCheckedChangeListener, NumberPicker.OnValueChangeListener,
		NumberPicker.OnScrollListener, View.OnClickListener {

	private RadioButton calendarRdGl;
	private RadioButton calendarRdNl;
	private NumberPicker calendarYear;
	private NumberPicker calendarMonth;
	private NumberPicker calendarDay;
	private Context context;
	private View view;
	private LayoutInflater inflater;
	private CalandarApter calandarApter;
	private RelativeLayout calendarTitle;
	/**
	 * Display strings for each picker. A picker's value is an index into the matching list, and
	 * initData replaces these lists with ones from the calendar helpers.
	 */
	private ArrayList<String> year = new ArrayList<String>();
	private ArrayList<String> month = new ArrayList<String>();
	private ArrayList<String> dayofMonth = new ArrayList<String>();

	private TextView calandarYes, et;

	private CalendarYangLiFuntion calendarYangLiFuntion;
	private CalendarNongLiFuntion calendarNongLiFuntion;

	/**
	 * Static, so every instance reads and writes the same selection. In solar mode they hold
	 * picker indices (year index, 0-based month, 0-based day). In lunar mode currentYear is the
	 * year minus 1900, and currentMonth and currentDay are 1-based.
	 */
	private static int currentYear = 0;
	private static int currentMonth = 1;
	private static int currentDay = 1;

	/**
	 * 0 selects solar and 1 selects lunar; it chooses the branch in initData, the scroll handler
	 * and getCalendarStrShow.
	 */
	private int id = 0;
	private String selectYear, selectMonth, selectDay;
	/**
	 * Three parts that initData reads as picker positions; a null part makes initData fall back to
	 * a value taken from today's date.
	 */
	private String data[] = new String[3];

	/**
	 * Raw constructor string, kept for setLastData.
	 */
	private String lastData = "";

	public YangLiCelendar(Context context, int id, String data_Str, TextView et,
			boolean isChineseOrEuro) {
		super(context);
		try {
			System.out.println("初始化 data值 ：" + data_Str);
			// When the string is null or empty, data keeps its three null entries, so initData
			// picks defaults from the current date.
			if (data_Str != null && !data_Str.equals("")
					&& data_Str.length() > 0) {

				lastData = data_Str;
				data = data_Str.split("-");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		this.context = context;
		this.et = et;
		inflater = LayoutInflater.from(context);
		view = inflater.inflate(R.layout.calendar_view, null);
		calendarYangLiFuntion = new CalendarYangLiFuntion();
		calendarNongLiFuntion = new CalendarNongLiFuntion();
		this.setContentView(view);
		this.setWidth(LayoutParams.MATCH_PARENT);
		this.setHeight(LayoutParams.WRAP_CONTENT);
		this.setFocusable(true);
		this.setAnimationStyle(R.style.mypopwindow_anim_style);
		this.setBackgroundDrawable(new ColorDrawable(0x55000000));
		this.id = id;
		init();
		initData(id);
		// When isChineseOrEuro is false, the lunar button is disabled and hidden, leaving only the
		// solar calendar.
		if (!isChineseOrEuro) {

			calendarRdNl.setEnabled(false);
			calendarRdNl.setVisibility(View.GONE);
		}
	}

	/**
	 * 获取输入的日期值
	 * 
	 * @return
	 */
	public String getCalendarData() {

		// Joins the raw static fields with "-", so in solar mode these are picker indices, and in
		// lunar mode the year is an offset from 1900.
		return currentYear + "-" + currentMonth + "-" + currentDay;
	}

	/**
	 * 获取用于输入框显示的数据
	 * 
	 * @return
	 */
	public String getCalendarStrShow() {

		// In lunar mode the text comes from the select strings set at the end of initData's lunar
		// branch; in solar mode it reads the current picker positions from the display lists.
		return id == 1 ? selectYear + "年" + selectMonth + "月" + selectDay
				: year.get(calendarYear.getValue()) + "-"
						+ month.get(calendarMonth.getValue()) + "-"
						+ dayofMonth.get(calendarDay.getValue());
	}
	
	/**
	 * 返回半成品（程序计算使用的日的年月日数据）
	 * 
	 * @return
	 */
	public int[] getDataByArrays(){
		return new int[]{currentYear,currentMonth,currentDay};
	}

	/**
	 * 获取农历或阳历的ID 0:阳历 1农历
	 * 
	 * @return
	 */
	public int getTypeID() {

		return id;
	}

	public void init() {
		calendarRdGl = (RadioButton) view.findViewById(R.id.calendar_rd_gl);
		calendarRdNl = (RadioButton) view.findViewById(R.id.calendar_rd_nl);
		calendarYear = (NumberPicker) view.findViewById(R.id.calendar_year);
		calendarMonth = (NumberPicker) view.findViewById(R.id.calendar_month);
		calendarDay = (NumberPicker) view.findViewById(R.id.calendar_day);
		calandarYes = (TextView) view.findViewById(R.id.calendar_yes);
		calendarTitle = (RelativeLayout) view
				.findViewById(R.id.calendar_title);
		calendarYear.setOnScrollListener(this);
		calendarMonth.setOnScrollListener(this);
		calendarDay.setOnScrollListener(this);
		calandarYes.setOnClickListener(this);
		// Alpha 100 out of 255 makes the title background partly transparent.
		calendarTitle.getBackground().setAlpha(100);
		calendarYear.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS); // 设置数据不可编辑
		calendarMonth
				.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
		calendarDay.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
	}

	/**
	 * 初始化阳年
	 * 
	 * @param id
	 */
	public void initData(int id) {
		// The lists are cleared and then reassigned below, so each call rebuilds every picker for
		// the chosen calendar.
		year.clear();
		month.clear();
		dayofMonth.clear();
		if (id == 0) {
			calendarRdGl.setChecked(true);
			calendarRdNl.setChecked(false);
			year = calendarYangLiFuntion.getYear(1);
			month = calendarYangLiFuntion.getMonth();

			// NumberPicker rejects a displayed array shorter than its value range, so the max is
			// lowered before the new, possibly shorter, array is set.
			if (calendarYear.getMaxValue() > year.size() - 1) {
				calendarYear.setMaxValue(year.size() - 1);
			}
			calendarYear.setDisplayedValues(year.toArray(new String[year
					.size()]));
			calendarYear.setMinValue(0);
			calendarYear.setMaxValue(year.size() - 1);
			if (calendarMonth.getMaxValue() > month.size() - 1) {
				calendarMonth.setMaxValue(month.size() - 1);
			}
			calendarMonth.setDisplayedValues(month.toArray(new String[month
					.size()]));
			calendarMonth.setMinValue(0);
			calendarMonth.setMaxValue(month.size() - 1);

			
			// In solar mode data[0] is an index into the year list and defaults to 0. The month
			// defaults to Calendar.MONTH, which is already 0-based like the month picker.
			currentYear = data[0] != null ? Integer.parseInt(data[0]) : 0;
			calendarYear.setValue(currentYear);
			currentMonth =  data[1] != null ? Integer.parseInt(data[1])
					: Calendar.getInstance().get(Calendar.MONTH);
			calendarMonth.setValue(currentMonth);

			// The day list is fetched with the actual year string and a 1-based month, so month
			// index 1 asks for month 2.
			dayofMonth = calendarYangLiFuntion.getDaysByYearAndMonth(
					Integer.parseInt(year.get(currentYear)), currentMonth + 1);
			if (calendarDay.getMaxValue() > dayofMonth.size() - 1) {
				calendarDay.setMaxValue(dayofMonth.size() - 1);
			}
			calendarDay.setDisplayedValues(dayofMonth
					.toArray(new String[dayofMonth.size()]));
			calendarDay.setMinValue(0);
			calendarDay.setMaxValue(dayofMonth.size() - 1);
			// The day defaults to today's day minus one to turn it into an index, so the 15th
			// gives 14.
			currentDay = data[2] != null ? Integer.parseInt(data[2]) : Calendar
					.getInstance().get(Calendar.DAY_OF_MONTH) - 1;
			calendarDay.setValue(currentDay);
			System.out.println("阳历y" + currentYear + "-m" + currentMonth + "-d"
					+ currentDay);
		} else {
			calendarRdGl.setChecked(false);
			calendarRdNl.setChecked(true);
			year = calendarNongLiFuntion.getYear();
			calendarYear.setDisplayedValues(year.toArray(new String[year
					.size()]));
			calendarYear.setMinValue(0);
			calendarYear.setMaxValue(year.size() - 1);
			// data holds lunar picker indices (year - 1900, month position - 1, day - 1), while
			// currentMonth and currentDay are kept 1-based for the conversion back to solar.
			currentYear = data[0] != null ? Integer.parseInt(data[0]) : Calendar
					.getInstance().get(Calendar.YEAR) - 1900;
			calendarYear.setValue(currentYear);
			// The month list is built for the actual lunar year, currentYear plus 1900, so its
			// length depends on that year.
			month = calendarNongLiFuntion.getMonth(currentYear + 1900);
			if (calendarMonth.getMaxValue() > month.size() - 1) {
				calendarMonth.setMaxValue(month.size() - 1);
			}
			calendarMonth.setDisplayedValues(month.toArray(new String[month
					.size()]));
			calendarMonth.setMinValue(0);
			calendarMonth.setMaxValue(month.size() - 1);
			// The stored position is clamped to the list's last index, so an index of 12 in a
			// 12-entry list becomes 11; the same holds for the day below.
			calendarMonth.setValue(Math.min(data[1] != null ? Integer
					.parseInt(data[1]) : Calendar.getInstance().get(
					Calendar.MONTH), month.size() - 1));
			currentMonth = calendarMonth.getValue() + 1;
			dayofMonth = calendarNongLiFuntion.getDayByYearAndMonth(
					currentYear + 1900, currentMonth);
			if (calendarDay.getMaxValue() > dayofMonth.size() - 1) {
				calendarDay.setMaxValue(dayofMonth.size() - 1);
			}
			calendarDay.setDisplayedValues(dayofMonth
					.toArray(new String[dayofMonth.size()]));
			calendarDay.setMinValue(0);
			calendarDay.setMaxValue(dayofMonth.size() - 1);
			calendarDay.setValue(Math.min(data[2] != null ? Integer
					.parseInt(data[2]) : Calendar.getInstance().get(
					Calendar.DAY_OF_MONTH) - 1, dayofMonth.size() - 1));
			currentDay = calendarDay.getValue() + 1;
			// These strings feed getCalendarStrShow in lunar mode; currentMonth and currentDay are
			// 1-based, hence the minus one.
			selectYear = year.get(currentYear);
			selectMonth = month.get(currentMonth - 1);
			selectDay = dayofMonth.get(currentDay - 1);
		}

		// On the first call the listeners are not yet set, so the setChecked calls above do not
		// trigger onCheckedChanged.
		calendarRdGl.setOnCheckedChangeListener(this);
		calendarRdNl.setOnCheckedChangeListener(this);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		Calendar instance;
		CalendarLundarToSolar lundarToSolar;
		switch (buttonView.getId()) {
		case R.id.calendar_rd_gl:
			if (isChecked) {
				this.id = 0;
				instance = Calendar.getInstance();
				System.out.println("农历转阳历" + currentYear + "---"
						+ currentMonth + "---" + currentDay);
				// Here the three current fields hold the lunar values left by initData's lunar
				// branch, and the result is read as a "-"-separated year, month and day string.
				CalendarSolarToLundar toLundar = new CalendarSolarToLundar(
						currentYear + 1900,
						currentMonth, currentDay);
				String solarDate = toLundar.setList(currentYear
						+ 1900, currentMonth,
						currentDay);
				String elements[] = solarDate.split("-");
				if (elements.length == 3) {
					// The year goes back to an offset from the current year, kept within the solar
					// year list, and month and day become 0-based indices. If the result is not
					// three parts, data keeps its earlier values.
					data[0] = String.valueOf(Math.max(0, Math.min(
							Integer.parseInt(elements[0]) - instance.get(Calendar.YEAR),
							calendarYangLiFuntion.getYear(1).size() - 1)));
					data[1] = String.valueOf(Integer.parseInt(elements[1]) - 1);
					data[2] = String.valueOf(Integer.parseInt(elements[2]) - 1);
				}
				System.out.println("阳历：" + currentYear + "---" + currentMonth
						+ "---" + currentDay);
				initData(id);

			}
			break;

		case R.id.calendar_rd_nl:
			if (isChecked) {
				this.id = 1;
				System.out.println("阳历转农历" + currentYear + "---"
						+ currentMonth + "---" + currentDay);
				instance = Calendar.getInstance();
				// The solar picker state becomes a Calendar: the year comes from the year list,
				// currentMonth is used directly as Calendar's 0-based month, and currentDay plus
				// one is the day of the month.
				instance.set(Integer.parseInt(year.get(currentYear)), currentMonth,
						currentDay + 1);
				lundarToSolar = new CalendarLundarToSolar(instance);
				// The lunar year is stored as an offset from 1900, which matches the lunar year
				// picker index.
				currentYear = lundarToSolar.getYear() - 1900;
				currentMonth = lundarToSolar.getMonth();
				// When the date falls in the year's leap month or a later month, the month moves
				// up one so the leap month gets its own slot after its regular month. With leap
				// month 4, the result is 5.
				if (lundarToSolar.leapMonth(lundarToSolar.getYear()) == currentMonth
						&& lundarToSolar.isLeapForTheMonth()) {
					System.out.println("润月");
					currentMonth += 1;
				} else if (lundarToSolar.leapMonth(lundarToSolar.getYear()) > 0
						&& lundarToSolar.leapMonth(lundarToSolar.getYear()) < currentMonth) {
					currentMonth += 1;
				}

				currentDay = lundarToSolar.getDayOfMonth();
				// data receives 0-based positions, so lunar day 10 becomes index 9 for initData.
				data[0] = String.valueOf(currentYear);
				data[1] = String.valueOf(currentMonth - 1);
				data[2] = String.valueOf(currentDay - 1);
				System.out.println("农历：" + currentYear + "---" + currentMonth
						+ "---" + currentDay);
				initData(id);
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Confirm writes the display string into the target field and closes the popup.
		et.setText(getCalendarStrShow());
		this.dismiss();

	}

	@Override
	public void onScrollStateChange(NumberPicker view, int scrollState) {

		// Only the idle state acts, so the lists are rebuilt once when a scroll ends rather than
		// on every step.
		switch (scrollState) {
		case NumberPicker.OnScrollListener.SCROLL_STATE_IDLE:
			if (id == 0) {
				currentYear = calendarYear.getValue();
				currentMonth = calendarMonth.getValue();

				// The month number passed here is parsed from the month list's display string
				// rather than derived from the picker index.
				dayofMonth = calendarYangLiFuntion.getDaysByYearAndMonth(
						Integer.parseInt(year.get(currentYear)),
						Integer.parseInt(month.get(currentMonth)) );
				if (calendarDay.getMaxValue() > dayofMonth.size() - 1) {
					calendarDay.setMaxValue(dayofMonth.size() - 1);
				}
				calendarDay.setDisplayedValues(dayofMonth
						.toArray(new String[dayofMonth.size()]));
				calendarDay.setMinValue(0);
				calendarDay.setMaxValue(dayofMonth.size() - 1);
				// The day is read after the range update, and setMaxValue pulls a value past the
				// new maximum down into range, so index 30 in a 30-day month becomes 29.
				currentDay = calendarDay.getValue();

				System.out.println("阳历滑动" + currentYear + "---" + currentMonth
						+ "---" + currentDay);
			} else {
				// The lunar lists depend on the year and month, so they are rebuilt from the
				// picker positions.
				data[0] = String.valueOf(calendarYear.getValue());
				data[1] = String.valueOf(calendarMonth.getValue());
				data[2] = String.valueOf(calendarDay.getValue());
				initData(id);
			}
			break;

		default:
			break;
		}

	}

	@Override
	public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
		// Shows the old and new picker values in a short toast.
		Toast.makeText(context, "原来的值" + oldVal + "--新值: " + newVal,
				Toast.LENGTH_SHORT).show();
	}

	public void setAdpter(Spinner mySpinner, ArrayList<String> list, int type,
			int id) {
		// Builds a new adapter from the list, type and id on each call and attaches it to the
		// given spinner.
		calandarApter = new CalandarApter(context, list, type, id);
		mySpinner.setAdapter(calandarApter);
		calandarApter.notifyDataSetChanged();
	}

	/**
	 * 设置上一次的值
	 */
	public void setLastData() {

		// When there are three parts, any part that starts with "0" loses one leading character,
		// so "05" becomes 5. The parsed values overwrite the static selection directly without
		// touching the pickers.
		if (!lastData.equals("") && (lastData != null && lastData.length() > 0)) {
			String[] temp = lastData.split("-");
			if (temp.length == 3) {
				for (int i = 0; i < temp.length; i++) {
					if (temp[i].startsWith("0")) {
						temp[i] = temp[i].substring(1);
					}
				}
			}
			currentYear = Integer.parseInt(temp[0]);
			currentMonth = Integer.parseInt(temp[1]);
			currentDay = Integer.parseInt(temp[2]);
		}

	}

}
