package com.draderel.androidvpos.consume.bean;

import java.util.List;
import java.util.Map;

/**
 * Specification (SKU) data of one goods item from GetGoodsItemSkuInfo. sku_list holds up to three
 * spec groups, each with its options (text shown, value used as key part). sku_rule_list maps the
 * chosen option values joined in group order with no separator (e.g. "a1" + "b2" = "a1b2") to the
 * SKU that combination sells.
 *
 * sku_list : [{"name":"颜色","sku":[{"text":"红","value":"a1"}]}]
 * sku_rule_list : {"a1b2":{"sku_guid":"...","sku_item_text":"红,大","price":"12.5","img_path":"...","flag":0,"sku_stock_count":"8"}}
 */
public class SKUBean {

    private List<SkuListBean> sku_list;
    private Map<String, SkuRuleListBean> sku_rule_list;

    public List<SkuListBean> getSku_list() {
        return sku_list;
    }

    public void setSku_list(List<SkuListBean> sku_list) {
        this.sku_list = sku_list;
    }

    public Map<String, SkuRuleListBean> getSku_rule_list() {
        return sku_rule_list;
    }

    public void setSku_rule_list(Map<String, SkuRuleListBean> sku_rule_list) {
        this.sku_rule_list = sku_rule_list;
    }

    /**
     * One spec group, such as colour, with its options.
     */
    public static class SkuListBean {
        private String name;
        private List<SkuBean> sku;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<SkuBean> getSku() {
            return sku;
        }

        public void setSku(List<SkuBean> sku) {
            this.sku = sku;
        }

        /**
         * One option of a group: text is shown on the tag, value is its part of the rule key.
         */
        public static class SkuBean {
            private String text;
            private String value;

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }
    }

    /**
     * The SKU sold for one option combination. flag follows GoodsBean: 1 stock is ample, -1 stock is
     * short, anything else means sku_stock_count holds the stock.
     */
    public static class SkuRuleListBean {
        private String sku_guid;
        private String sku_item_text;
        private String price;
        private String img_path;
        private int flag;
        private String sku_stock_count;

        public String getSku_guid() {
            return sku_guid;
        }

        public void setSku_guid(String sku_guid) {
            this.sku_guid = sku_guid;
        }

        public String getSku_item_text() {
            return sku_item_text;
        }

        public void setSku_item_text(String sku_item_text) {
            this.sku_item_text = sku_item_text;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getImg_path() {
            return img_path;
        }

        public void setImg_path(String img_path) {
            this.img_path = img_path;
        }

        public int getFlag() {
            return flag;
        }

        public void setFlag(int flag) {
            this.flag = flag;
        }

        public String getSku_stock_count() {
            return sku_stock_count;
        }

        public void setSku_stock_count(String sku_stock_count) {
            this.sku_stock_count = sku_stock_count;
        }
    }
}
