package com.draderel.androidvpos.statistics.bean;

import java.util.List;

/**
 * 会员统计 (GetMemberStatistics_New): new members per date and their total.
 */
public class MemberStatisticsBean {

    private List<MemberBean> member;
    private String count;

    public List<MemberBean> getMember() {
        return member;
    }

    public String getCount() {
        return count;
    }

    public static class MemberBean {
        private String date;
        private String count;

        public String getDate() {
            return date;
        }

        public String getCount() {
            return count;
        }

    }

}
