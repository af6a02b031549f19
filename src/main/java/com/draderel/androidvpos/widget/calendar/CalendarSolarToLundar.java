package com.draderel.androidvpos.widget.calendar;

public class CalendarSolarToLundar {
	private String dateStr;
	private int in_y;//阳历年
	private int in_m;//阳历月
	private int in_m_seach;
	private int in_d;//阳历日
	public CalendarSolarToLundar(int year1,int month1,int day1){
		this.in_y=year1;
		this.in_m=month1;
		this.in_m_seach=month1;
		this.in_d=day1;
		dateStr=in_y+"-"+in_m_seach+"-"+in_d;
	}
	/**
	 * 农历转阳历
	 * @param y 农历年
	 * @param m 农历月，在该年月份列表中的位置（从1起，闰月紧跟在同名月之后）
	 * @param d 农历日
	 * @return 阳历年+"-"月+"-"+日
	 */
	public String setList(int y,int m,int d){
		// m is a position in the month list, where the leap month follows its month: with leap
		// month 4, position 5 is the leap month and position 6 is month 5. The constructor
		// fields are not used here.
		int leap=LunarCalendar.leapMonth(y);
		int[] sonar=LunarCalendar.lunarToSolar(y, leap>0&&m>leap?m-1:m,d,(leap>0&&m==leap+1));
		if(sonar.length>0){
			return sonar[0]+"-"+sonar[1]+"-"+sonar[2];
		}else{
			// An empty conversion result gives "", which callers must check before splitting.
			return "";
		}
		
	}
}
