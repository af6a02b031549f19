/*
 * A popup date picker with three NumberPickers that lets the user pick a solar or Chinese lunar
 * date and writes the chosen text into a TextView. The constructor parses a "year-month-day"
 * string into data, builds the view through init, then initData fills the pickers for the current
 * mode and sets the static y, m and d indices. The radio buttons switch modes through
 * onCheckedChanged, which converts the current date with LunarCalendar or CalendarLundarToSolar,
 * stores it in data and calls initData again. When scrolling stops, onScrollStateChange rebuilds
 * the dependent month and day lists. The confirm button's onClick writes getCalendarStrShow into
 * the target field and closes the popup.
 */
package com.draderel.androidvpos.widget.calendar;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.draderel.androidvpos.R;
import com.draderel.androidvpos.utils.LogUtils;
import com.draderel.androidvpos.utils.Utils;

import java.util.ArrayList;
import java.util.Calendar;

public class CalendarView extends PopupWindow implements CompoundButton.OnCheckedChangeListener, NumberPicker.OnValueChangeListener, NumberPicker.OnScrollListener, View.OnClickListener {

    private RadioButton calendarRdGl;
    private RadioButton calendarRdNl;
    private NumberPicker calendarYear;
    private NumberPicker calendarMonth;
    private NumberPicker calendarDay;
    private TextView calandarYes;
    private RelativeLayout calendarTitle;

    private CalendarYangLiFuntion calendarYangLiFuntion;
    private CalendarNongLiFuntion calendarNongLiFuntion;
    private CalandarApter calandarApter;
    /**
     * Static, so shared by every CalendarView instance and readable after the popup closes. They
     * hold picker indices: y is the year minus 1900, m is the zero-based position in the month
     * list and d is the zero-based day, except right after setLastData, which stores plain
     * numbers.
     */
    public static int y;
    public static int m = 1;
    public static int d = 1;
    private ArrayList<String> year = new ArrayList<String>();
    private ArrayList<String> month = new ArrayList<String>();
    private ArrayList<String> dayofMonth = new ArrayList<String>();
    private Context context;
    private LayoutInflater inflater;
    private View view;
    private TextView et;
    private int id = 0;// 0为公历，1是农历
    /**
     * Holds either the birth string split on '-' or, after the constructor's lunar step and after
     * each mode switch, the values initData reads; entries stay null when no birth is given, which
     * makes initData fall back to defaults.
     */
    private String[] data = new String[3];
    private String lastData = "";
    private String birth;
    private boolean isfirst = false;

    private boolean is21Century = false; // 是否需要二十一世纪的年份
    private boolean noYear = false; // 是否只取月份日期
    private boolean needRestrict = false;// 是否开启限制

    private TextView tvYear;

    public CalendarView(Context context, int id, String birth, TextView et) {
        super(context);
        this.birth = birth;
        calendarYangLiFuntion = new CalendarYangLiFuntion();
        calendarNongLiFuntion = new CalendarNongLiFuntion();
        is21Century = false;
        if (birth != null && !birth.equals("") && birth.length() > 0) {
            lastData = birth;
            data = birth.split("-");
        }
        // In lunar mode initData reads data as zero-based indices, so the year becomes an offset
        // from 1900 and the month and day drop by one: 1990-5-12 becomes 90, 4, 11.
        if (id == 1 && data[0] != null) {
            data[0] = String.valueOf(Integer.valueOf(data[0]) - 1900);
            data[1] = String.valueOf(Integer.valueOf(data[1]) - 1);
            data[2] = String.valueOf(Integer.valueOf(data[2]) - 1);
        }
        this.context = context;
        this.et = et;
        inflater = LayoutInflater.from(context);
        view = inflater.inflate(R.layout.calendar_view, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(R.style.mypopwindow_anim_style);
        setBackgroundDrawable(new ColorDrawable(0x55000000));// 使对话框外部变暗
        this.id = id;
        init();
        initData(id);
        isfirst = true;
    }


    /**
     * 获取日历的日期
     */
    public String getCalendarData() {
        // Turns the static indices into a real date and leaves them as they are, so a second
        // call gives the same date. For example, 90, 4, 11 gives 1990-5-12.
        return (y + 1900) + "-" + (m + 1) + "-" + (d + 1);
    }

    //获取日历的日期和字段
    public String getCalendarStrShow() {
        // The lunar text is built from selectYear, selectMonth and selectDay, which only initData
        // and a lunar scroll stop update; the solar text reads the pickers' current labels
        // directly.
        if (id == 1) {
            return selectYear + "年" + selectMonth + "月" + selectDay;
        } else {
            // With setNoYear on, the year picker is hidden and its label is left out of the text.
            if (noYear) {
                return (month.get(calendarMonth.getValue()) + "-" + dayofMonth.get(calendarDay.getValue()));
            } else {
                return (year.get(calendarYear.getValue()) + "-" + month.get(calendarMonth.getValue()) + "-" + dayofMonth.get(calendarDay.getValue()));
            }
        }
    }

    /**
     * Returns the shared indices as they are, so in solar mode 1990-5-12 comes back as 90, 4, 11.
     */
    public int[] getDataByArrays() {
        return new int[]{y, m, d};
    }

    public int getTypeID() {
        return this.id;
    }

    /**
     * Must run before initData, which uses every picker looked up here; the radio buttons get
     * their listeners later, at the end of initData.
     */
    public void init() {
        calendarRdGl = (RadioButton) view.findViewById(R.id.calendar_rd_gl);
        calendarRdNl = (RadioButton) view.findViewById(R.id.calendar_rd_nl);
        calendarYear = (NumberPicker) view.findViewById(R.id.calendar_year);
        calendarMonth = (NumberPicker) view.findViewById(R.id.calendar_month);
        calendarDay = (NumberPicker) view.findViewById(R.id.calendar_day);
        calandarYes = (TextView) view.findViewById(R.id.calendar_yes);
        tvYear = (TextView) view.findViewById(R.id.tvYear);
        calendarTitle = (RelativeLayout) view.findViewById(R.id.calendar_title);
        // 实现数字选择器的滑动监听
        calendarYear.setOnScrollListener(this);
        calendarMonth.setOnScrollListener(this);
        calendarDay.setOnScrollListener(this);
        calandarYes.setOnClickListener(this);
        calendarTitle.getBackground().setAlpha(100);
        // Blocks focus on each picker's inner text field, so tapping a picker does not open the
        // soft keyboard and values change only by scrolling.
        calendarYear.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        calendarMonth.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        calendarDay.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
    }


    /**
     * Lunar labels for getCalendarStrShow, kept in step with y, m and d by initData and
     * onScrollStateChange.
     */
    private String selectYear;
    private String selectMonth;
    private String selectDay;

    /**
     * Rebuilds all three pickers for mode id (0 solar, anything else lunar) from data, falling
     * back to the current date or fixed defaults for null entries, and sets y, m and d to the
     * indices it selects. The lists are cleared and then replaced by new ones from the helper
     * classes.
     */
    public void initData(int id) {
        year.clear();
        month.clear();
        dayofMonth.clear();
        if (id == 0) {
            // 初始化选择器
            calendarRdGl.setChecked(true);
            calendarRdNl.setChecked(false);
            if (is21Century) {
                year = calendarYangLiFuntion.getYearOf21Century();
            } else {
                year = calendarYangLiFuntion.getYear(0);
            }

            month = calendarYangLiFuntion.getMonth();
            calendarYear.setDisplayedValues(year.toArray(new String[year.size()]));
            // 调用 setMinValue(int)和 setMaxValue(int)可以改变取值范围，setValue（int）可以设置当前值
            calendarYear.setMinValue(0);
            calendarYear.setMaxValue(year.size() - 1);

            //不大于最大值
            if (calendarMonth.getMaxValue() > month.size() - 1) {
                calendarMonth.setMaxValue(month.size() - 1);
            }
            // The maximum was lowered first because NumberPicker rejects a displayed-values array
            // shorter than max minus min plus one.
            calendarMonth.setDisplayedValues(month.toArray(new String[month.size()]));
            calendarMonth.setMinValue(0);
            calendarMonth.setMaxValue(month.size() - 1);

            // A full year such as 1990 becomes 90, while a value of 1900 or less, such as the 90
            // stored by a mode switch, is taken as an offset already. With no data the year index
            // defaults to 80.
            if (data[0] != null) {
                int yearInt = Integer.parseInt(data[0]);
                if (yearInt > 1900) {
                    yearInt = yearInt - 1900;
                }
                y = yearInt;
            } else {
                y = 80;
            }
            calendarYear.setValue(y);
            if (data[1] != null) {
                m = Integer.parseInt(data[1]) - 1;
            } else {
                // Calendar.MONTH already counts from zero, so it serves as the index without
                // subtracting one.
                m = Calendar.getInstance().get(Calendar.MONTH); // 获取当前月份
            }
            calendarMonth.setValue(m); // 默认值

            // The day list depends on both year and month, so it is rebuilt only after both are
            // set.
            dayofMonth = calendarYangLiFuntion.getDaysByYearAndMonth(y, m + 1);
            calendarDay.setDisplayedValues(dayofMonth.toArray(new String[dayofMonth.size()]));
            calendarDay.setMinValue(0);
            calendarDay.setMaxValue(dayofMonth.size() - 1);
            if (data[2] != null) {
                d = Integer.parseInt(data[2]) - 1;
            } else {
                // DAY_OF_MONTH counts from 1, so one is subtracted to get the index.
                d = Calendar.getInstance().get(Calendar.DAY_OF_MONTH) - 1;
            }
            calendarDay.setValue(d);
            LogUtils.d("阳历y" + y + "-m" + m + "-d" + d);
        } else {
            calendarRdGl.setChecked(false);
            calendarRdNl.setChecked(true);
            year = calendarNongLiFuntion.getYear();
            calendarYear.setDisplayedValues(year.toArray(new String[year.size()]));
            calendarYear.setMinValue(0);
            calendarYear.setMaxValue(year.size() - 1);
            if (data[0] != null) {
                y = Integer.parseInt(data[0]);
            } else {
                y = Calendar.getInstance().get(Calendar.YEAR) - 1980;
            }
            calendarYear.setValue(y);
            // The lunar labels are taken from the lists at the chosen indices, so
            // getCalendarStrShow can show them without reading the pickers.
            selectYear = year.get(y);
            //取月份
            month = calendarNongLiFuntion.getMonth(calendarYear.getValue() + 1900);
            calendarMonth.setDisplayedValues(month.toArray(new String[month.size()]));
            calendarMonth.setMinValue(0);
            calendarMonth.setMaxValue(month.size() - 1);

            if (data[1] != null) {
                m = Integer.parseInt(data[1]);
            } else {
                m = Calendar.getInstance().get(Calendar.MONTH);
            }
            calendarMonth.setValue(m);
            selectMonth = month.get(m);

            dayofMonth = calendarNongLiFuntion.getDayByYearAndMonth(y + 1900, m + 1); // 通过年月求农历的日

            //不大于最大值
            if (calendarDay.getMaxValue() > dayofMonth.size() - 1) {
                calendarDay.setMaxValue(dayofMonth.size() - 1);
            }
            // Uses the same lower-the-maximum-first order as the solar month picker.
            calendarDay.setDisplayedValues(dayofMonth.toArray(new String[dayofMonth.size()]));
            calendarDay.setMinValue(0);
            calendarDay.setMaxValue(dayofMonth.size() - 1);
            if (data[2] != null) {

                // A stored day index past the end of this month's list is clamped to the last day;
                // for example, index 29 in a 29-day month becomes 28.
                if (Integer.parseInt(data[2]) < dayofMonth.size()) {
                    d = Integer.parseInt(data[2]);
                } else {
                    d = dayofMonth.size() - 1;
                }

            } else {

                if (Calendar.getInstance().get(Calendar.DAY_OF_MONTH) < dayofMonth.size()) {
                    d = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
                } else {
                    d = dayofMonth.size() - 1;
                }

            }
            calendarDay.setValue(d);
            selectDay = dayofMonth.get(d);
            LogUtils.d("阴历y" + y + "-m" + m + "-d" + d);
        }
        // The listeners are attached only now, so the setChecked calls above are not taken as user
        // switches on the first fill from the constructor.
        calendarRdGl.setOnCheckedChangeListener(this);
        calendarRdNl.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Both radio buttons report here. The one being unchecked returns at once, and only the
        // newly checked one converts the current date, stores it in data and rebuilds the pickers.
        switch (buttonView.getId()) {
            case R.id.calendar_rd_gl:
                if (isChecked) {
                    id = 0;
                    System.out.println("农历转阳历" + y + "---" + m + "---" + d);
                    // Converts the lunar indices to a solar date. data receives the year offset
                    // plus a month and day counting from 1, which is the form the solar branch of
                    // initData expects. If the conversion fails, data is left unchanged.
                    // m is a position in the month list, where the leap month follows its month.
                    int leap = LunarCalendar.leapMonth(y + 1900);
                    // With leap month 4, positions 0 to 5 are months 1, 2, 3, 4, leap 4 and 5. So
                    // m 4 passes month 4 with the leap flag, m 5 passes month 5, and m 3 passes
                    // month 4 without the flag.
                    int[] str = LunarCalendar.lunarToSolar(y + 1900, leap > 0 && m >= leap ? m : m + 1, d + 1, leap > 0 && m == leap);
                    if (str.length == 3) {
                        data[0] = String.valueOf(str[0] - 1900);
                        data[1] = String.valueOf(str[1]);
                        data[2] = String.valueOf(str[2]);
                    }
                    System.out.println("阳历：" + y + "---" + m + "---" + d);
                } else {
                    return;
                }
                break;
            case R.id.calendar_rd_nl:
                if (isChecked) {
                    id = 1;
                    System.out.println("阳历转农历" + y + "---" + m + "---" + d);
                    Calendar ca = Calendar.getInstance();
                    // Calendar months count from 0, so m is passed as is and only the day index
                    // needs one added.
                    ca.set(y + 1900, m, d + 1);
                    CalendarLundarToSolar cl = new CalendarLundarToSolar(ca);
                    y = cl.getYear() - 1900;
                    m = cl.getMonth();

                    // Converts the lunar month number into its position in the month list,
                    // counting from 1. A leap month moves one up past its regular month, and each
                    // month after the year's leap month also moves one up. With leap month 4, leap
                    // 4 becomes 5 and month 6 becomes 7.
                    if (cl.leapMonth(cl.getYear()) == m) {
                        if (cl.isLeapForTheMonth()) {
                            System.out.println("润月");
                            m = m + 1;
                        }
                    } else if (cl.leapMonth(cl.getYear()) > 0 && cl.leapMonth(cl.getYear()) < m) {
                        m = m + 1;
                    }
                    d = cl.getDayOfMonth();
                    // The position and day are stored less one, as the zero-based indices the
                    // lunar branch of initData reads.
                    data[0] = String.valueOf(y);
                    data[1] = String.valueOf(m - 1);
                    data[2] = String.valueOf(d - 1);
                    System.out.println("农历：" + y + "---" + m + "---" + d);
                } else {
                    return;
                }
                break;
            default:
                return;
        }
        initData(id);
    }


    @Override
    public void onClick(View v) {
        // getCalendarData runs only when the restriction is on. A date before birth shows a toast
        // and leaves the field unchanged. The popup closes either way.
        if (needRestrict && Utils.compare_date_days(birth, getCalendarData()) < 0) {
            Toast.makeText(context, "不能小于当前日期", Toast.LENGTH_SHORT).show();
        } else {
            et.setText(getCalendarStrShow());
        }
        dismiss();
    }

    //滑动停止时更新年月日
    @Override
    public void onScrollStateChange(NumberPicker view,
                                    int scrollState) {
        // Lists are recomputed only when scrolling stops, so the values passed through during a
        // fling are ignored.
        if (scrollState == NumberPicker.OnScrollListener.SCROLL_STATE_IDLE) {
            if (id == 0) {
                // 阳历时初始化年月日
                y = calendarYear.getValue();
                m = calendarMonth.getValue();
                // Here the year and month labels are parsed as numbers, so the solar lists must
                // hold numeric strings.
                dayofMonth = calendarYangLiFuntion.getDaysByYearAndMonth(Integer.parseInt(year.get(y)), Integer.parseInt(month.get(m))); // 获取当月的日

                //不大于最大值
                if (calendarDay.getMaxValue() > dayofMonth.size() - 1) {
                    calendarDay.setMaxValue(dayofMonth.size() - 1);
                }
                calendarDay.setDisplayedValues(dayofMonth.toArray(new String[dayofMonth.size()]));
                calendarDay.setMinValue(0);
                calendarDay.setMaxValue(dayofMonth.size() - 1);
                // Read after setMaxValue, which pulls a value above the new maximum down to it;
                // day index 30 becomes 27 when moving to a 28-day February.
                d = calendarDay.getValue();
                System.out.println("阳历滑动" + y + "---" + m + "---" + d);
            } else {
                y = calendarYear.getValue();
                // m is read before the month picker's range is reset for the new year, so it can
                // still point one past the end of a shorter list; the check further down pulls it
                // back.
                m = calendarMonth.getValue();
                //取月份
                month = calendarNongLiFuntion.getMonth(y + 1900);

                //不大于最大值
                if (calendarMonth.getMaxValue() > month.size() - 1) {
                    calendarMonth.setMaxValue(month.size() - 1);
                }
                calendarMonth.setDisplayedValues(month.toArray(new String[month.size()]));
                calendarMonth.setMinValue(0);
                calendarMonth.setMaxValue(month.size() - 1);

                dayofMonth = calendarNongLiFuntion.getDayByYearAndMonth(y + 1900, m + 1); // 通过年月求农历的日

                //不大于最大值
                if (calendarDay.getMaxValue() > dayofMonth.size() - 1) {
                    calendarDay.setMaxValue(dayofMonth.size() - 1);
                }
                calendarDay.setDisplayedValues(dayofMonth.toArray(new String[dayofMonth.size()]));
                calendarDay.setMinValue(0);
                calendarDay.setMaxValue(dayofMonth.size() - 1);
                d = calendarDay.getValue();

                selectYear = year.get(y);
                // For example, moving from a 13-entry leap-year list to a 12-entry year turns m 12
                // into 11.
                if (m >= month.size()) {
                    m--;
                }
                selectMonth = month.get(m);
                selectDay = dayofMonth.get(d);
                System.out.println("阴历滑动" + y + "---" + m + "---" + d);
            }

        }
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        Toast.makeText(context, "原来的值" + oldVal + "--" + "新值: " + newVal, Toast.LENGTH_SHORT).show();
    }


    /**
     * 关联打开activity的spinner
     *
     * @param sp
     * @param list 数据
     * @param type 1:spinner年；2:spinner月；3:spinner日
     * @param id   日历类型：0：阳历；1：农历
     */
    public void setAdpter(Spinner sp, ArrayList<String> list, int type, int id) {
        // Builds a CalandarApter from this popup's context and hands it to a spinner outside the
        // popup; type and id are passed through and decide the suffix shown.
        calandarApter = new CalandarApter(context, list, type, id);
        sp.setAdapter(calandarApter);
        calandarApter.notifyDataSetChanged();
    }

    /**
     * 阴阳历切换按钮消失
     */
    public void setGNDisable() {
        // Hides both mode buttons, which leaves the popup in whichever mode it was built with.
        calendarRdGl.setVisibility(View.GONE);
        calendarRdNl.setVisibility(View.GONE);
    }

    public void setLastData() {
        // Reads lastData, the birth string given to the constructor, straight into y, m and d,
        // without the 1900 offset or the minus one used elsewhere. When there are three parts, one
        // leading zero is removed from each, so 1990-05-09 gives 1990, 5 and 9.
        if (!lastData.equals("") && lastData != null && !lastData.equals("") && lastData.length() > 0) {
            String[] data = lastData.split("-");
            if (data.length == 3) {
                for (int i = 0; i < data.length; i++) {
                    if (data[i].startsWith("0")) {
                        data[i] = data[i].substring(1);

                    }
                }
            }
            y = Integer.parseInt(data[0]);
            m = Integer.parseInt(data[1]);
            d = Integer.parseInt(data[2]);
        }
    }

    /**
     * 最大显示到二十一世纪的年份
     */
    public void setMax21CenturyYear() {
        // Refills the pickers in solar mode whatever mode is current, now using the 21st-century
        // year list.
        is21Century = true;
        initData(0);
    }

    /**
     * 只显示月份日期
     */
    public void setNoYear() {
        // Only hides the year picker and its label; y keeps its value and is still used by
        // getCalendarData.
        noYear = true;
        calendarYear.setVisibility(View.GONE);
        tvYear.setVisibility(View.GONE);
    }

    /**
     * 开启后选择的日期不能小于初始日期
     */
    public void setNeedRestrict(boolean needRestrict) {
        // When on, onClick compares the chosen date with the birth string given to the
        // constructor.
        this.needRestrict = needRestrict;
    }


}
