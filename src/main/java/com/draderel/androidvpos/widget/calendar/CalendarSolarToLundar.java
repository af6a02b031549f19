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
	 * @param m 农历月
	 * @param d 农历日
	 * @return 阳历年+"-"月+"-"+日
	 */
	public String setList(int y,int m,int d){
		// The leap flag is true only when m equals the leap month of year y. The constructor
		// fields are not used here.
		int[] sonar=LunarCalendar.lunarToSolar(y, m,d,(LunarCalendar.leapMonth(y)==m));
		if(sonar.length>0){
			return sonar[0]+"-"+sonar[1]+"-"+sonar[2];
		}else{
			// An empty conversion result gives "", which callers must check before splitting.
			return "";
		}
		
	}
}
