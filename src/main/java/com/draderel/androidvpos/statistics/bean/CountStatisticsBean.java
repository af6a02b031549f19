package com.draderel.androidvpos.statistics.bean;

import java.util.List;

/**
 * 计次统计 (GetCountStatistics_New): counts added and deducted per date, and the count added per count item.
 */
public class CountStatisticsBean {

    private List<CountlistBean> countlist;
    private List<AddcountcountBean> addcountcount;

    public List<CountlistBean> getCountlist() {
        return countlist;
    }

    public List<AddcountcountBean> getAddcountcount() {
        return addcountcount;
    }

    public static class CountlistBean {
        private String date;
        private String addcount;
        private String countconsume;

        public String getDate() {
            return date;
        }

        public String getAddcount() {
            return addcount;
        }

        public String getCountconsume() {
            return countconsume;
        }

    }

    public static class AddcountcountBean {
        private String name;
        private String count;

        public String getName() {
            return name;
        }

        public String getCount() {
            return count;
        }

    }

}
