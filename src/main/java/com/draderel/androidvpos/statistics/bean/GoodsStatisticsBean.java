package com.draderel.androidvpos.statistics.bean;

import java.util.List;

/**
 * 商品统计 (GetGoodsStatistics_New): goods sold per date, their sum, and the best selling and unsalable goods.
 */
public class GoodsStatisticsBean {

    private List<GoodscountBean> goodscount;
    private String goodssum;
    private List<BestSellingGoodsBean> bestSellingGoods;
    private List<UnsalableGoodsBean> unsalableGoods;

    public List<GoodscountBean> getGoodscount() {
        return goodscount;
    }

    public String getGoodssum() {
        return goodssum;
    }

    public List<BestSellingGoodsBean> getBestSellingGoods() {
        return bestSellingGoods;
    }

    public List<UnsalableGoodsBean> getUnsalableGoods() {
        return unsalableGoods;
    }

    public static class GoodscountBean {
        private String date;
        private String count;

        public String getDate() {
            return date;
        }

        public String getCount() {
            return count;
        }

    }

    public static class BestSellingGoodsBean {
        private String name;
        private String count;

        public String getName() {
            return name;
        }

        public String getCount() {
            return count;
        }

    }

    public static class UnsalableGoodsBean {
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
