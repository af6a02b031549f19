/*
 * Describes one goods item as listed and sold: identifiers, barcode, SKU text, stock and price
 * strings, and flags, plus counters and the selected sales staff. Of these, count, count2, number,
 * deductstaffguids and showChainstorenumber are not in the sample above, and the three counters
 * start at 0. The class is Parcelable, with writeToParcel and the Parcel constructor walking all
 * 25 fields in the same order. It is also Cloneable, so a caller can take a separate copy before
 * changing counts or staff on it.
 */
package com.draderel.androidvpos.consume.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class GoodsBean implements Parcelable, Cloneable {
    /**
     * barcode : 993
     * chainstorenumber : #
     * discount : null
     * flag : 0
     * issku : true
     * sku_guid : null
     * skuguid :
     * guid : c7671be0-20e2-4897-af44-cb35c65d0e8b
     * sku_item_text : 2-1,3-2,4-3,绿-4
     * skuitemtext : 2-1,3-2,4-3,绿-4
     * imagepath : null
     * isbargain : false
     * lessalarmiscanconsume : true
     * name : 皮筋
     * oldprice : 3.33
     * point : 7
     * price : 2
     * price2 : 10
     * sectionprice : 0.10
     * warnnumber : 0
     */

    private String  barcode;
    private String  chainstorenumber;
    private String  discount;
    /**
     * A primitive int, so it is 0 until set and is parceled with writeInt.
     */
    private int     flag;
    /**
     * A primitive boolean that defaults to false. Unlike isbargain it cannot be null, so it is
     * parceled as a single byte.
     */
    private boolean issku;
    private String  sku_guid;
    private String  skuguid;
    private String  guid;
    private String  sku_item_text;
    private String  skuitemtext;
    private String  imagepath;
    /**
     * A Boolean object that may be null. It is parceled with writeValue and readValue so the null
     * state survives, which a plain byte could not carry.
     */
    private Boolean isbargain;
    private String lessalarmiscanconsume;//是否是次卡
    private String  name;
    private String  oldprice;
    private String  point;//积分比例
    private String  price;//售价
    private String  price2;//零售价
    private String  sectionprice;//区间价
    private String warnnumber;//库存
    /**
     * Both counters are doubles starting at 0, so fractional counts such as 0.5 are possible. They
     * are parceled as doubles after warnnumber.
     */
    private double count = 0;//统计个数
    private double count2 = 0;//统计个数使用于商品页面
    /**
     * The third double, parceled right after count2. Like the other two it starts at 0.
     */
    private double number = 0;
    private String deductstaffguids;//销售人员
    private String showChainstorenumber;//库存

    public GoodsBean() {
    }

    public String getDeductstaffguids() {
        return deductstaffguids;
    }

    public void setDeductstaffguids(String deductstaffguids) {
        this.deductstaffguids = deductstaffguids;
    }

    public double getNumber() {
        return number;
    }

    public void setNumber(double number) {
        this.number = number;
    }

    /**
     * Object.clone copies every field one by one. All fields here are primitives or immutable
     * String and Boolean values, so calling a setter on the copy never changes the original.
     * Because the class implements Cloneable the catch branch is not expected to run; if it did,
     * this would return null.
     */
    @Override
    public GoodsBean clone() {
        GoodsBean o = null;
        try {
            o = (GoodsBean) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return o;
    }

    /**
     * Reads the 25 fields in the exact order writeToParcel writes them: strings, an int, a byte,
     * strings, a tagged value, strings, three doubles, then two strings. Any mismatch in order or
     * type misreads every later field.
     */
    protected GoodsBean(Parcel in) {
        barcode = in.readString();
        chainstorenumber = in.readString();
        discount = in.readString();
        flag = in.readInt();
        // Any non-zero byte reads as true. writeToParcel writes 1 for true, so true comes back
        // true and 0 comes back false.
        issku = in.readByte() != 0;
        sku_guid = in.readString();
        skuguid = in.readString();
        guid = in.readString();
        sku_item_text = in.readString();
        skuitemtext = in.readString();
        imagepath = in.readString();
        // Boolean's class loader resolves the tagged value. A null that was written comes back as
        // null.
        isbargain = (Boolean) in.readValue(Boolean.class.getClassLoader());
        lessalarmiscanconsume = in.readString();
        name = in.readString();
        oldprice = in.readString();
        point = in.readString();
        price = in.readString();
        price2 = in.readString();
        sectionprice = in.readString();
        warnnumber = in.readString();
        // The order count, count2, number must match the writes; all three are doubles, so a swap
        // would not fail but would exchange the values.
        count = in.readDouble();
        count2 = in.readDouble();
        number = in.readDouble();
        deductstaffguids = in.readString();//销售人员
        showChainstorenumber = in.readString();//库存

    }

    /**
     * Any field added to the class must be written here and read at the same position in the
     * Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(barcode);
        dest.writeString(chainstorenumber);
        dest.writeString(discount);
        dest.writeInt(flag);
        // Stores issku as a single byte, 1 for true and 0 for false.
        dest.writeByte((byte) (issku ? 1 : 0));
        dest.writeString(sku_guid);
        dest.writeString(skuguid);
        dest.writeString(guid);
        dest.writeString(sku_item_text);
        dest.writeString(skuitemtext);
        dest.writeString(imagepath);
        // writeValue writes a type tag before the value, which is what lets readValue return
        // either a Boolean or null.
        dest.writeValue(isbargain);
        dest.writeString(lessalarmiscanconsume);
        dest.writeString(name);
        dest.writeString(oldprice);
        dest.writeString(point);
        dest.writeString(price);
        dest.writeString(price2);
        dest.writeString(sectionprice);
        dest.writeString(warnnumber);
        dest.writeDouble(count);
        dest.writeDouble(count2);
        dest.writeDouble(number);
        dest.writeString(deductstaffguids);//销售人员
        dest.writeString(showChainstorenumber);

    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The framework finds this field under the name CREATOR to rebuild a GoodsBean or allocate an
     * array of them.
     */
    public static final Creator<GoodsBean> CREATOR = new Creator<GoodsBean>() {
        @Override
        public GoodsBean createFromParcel(Parcel in) {
            return new GoodsBean(in);
        }

        @Override
        public GoodsBean[] newArray(int size) {
            return new GoodsBean[size];
        }
    };

    public String getBarcode() {
        return barcode;
    }

    public String getChainstorenumber() {
        return chainstorenumber;
    }

    public double getCount() {
        return count;
    }

    public double getCount2() {
        return count2;
    }

    public String getDiscount() {
        return discount;
    }

    public int getFlag() {
        return flag;
    }

    public String getGuid() {
        return guid;
    }

    public String getImagepath() {
        return imagepath;
    }

    /**
     * Returns the Boolean object, which may be null. Unboxing it into a boolean without a check
     * would throw NullPointerException.
     */
    public Boolean getIsbargain() {
        return isbargain;
    }

    public String getLessalarmiscanconsume() {
        return lessalarmiscanconsume;
    }

    public String getName() {
        return name;
    }

    public String getOldprice() {
        return oldprice;
    }

    public String getPoint() {
        return point;
    }

    public String getPrice() {
        return price;
    }

    public String getPrice2() {
        return price2;
    }

    public String getSectionprice() {
        return sectionprice;
    }

    public String getSku_guid() {
        return sku_guid;
    }

    public String getSku_item_text() {
        return sku_item_text;
    }

    public String getSkuguid() {
        return skuguid;
    }

    public String getSkuitemtext() {
        return skuitemtext;
    }

    public String getWarnnumber() {
        return warnnumber;
    }

    /**
     * Named isIssku because the field issku is a primitive boolean.
     */
    public boolean isIssku() {
        return issku;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public void setChainstorenumber(String chainstorenumber) {
        this.chainstorenumber = chainstorenumber;
    }

    public void setCount(double count) {
        this.count = count;
    }

    public void setCount2(double count2) {
        this.count2 = count2;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setImagepath(String imagepath) {
        this.imagepath = imagepath;
    }

    public void setIsbargain(Boolean isbargain) {
        this.isbargain = isbargain;
    }

    public void setIssku(boolean issku) {
        this.issku = issku;
    }

    public void setLessalarmiscanconsume(String lessalarmiscanconsume) {
        this.lessalarmiscanconsume = lessalarmiscanconsume;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOldprice(String oldprice) {
        this.oldprice = oldprice;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPrice2(String price2) {
        this.price2 = price2;
    }

    public void setSectionprice(String sectionprice) {
        this.sectionprice = sectionprice;
    }

    public void setSku_guid(String sku_guid) {
        this.sku_guid = sku_guid;
    }

    public void setSku_item_text(String sku_item_text) {
        this.sku_item_text = sku_item_text;
    }

    public void setSkuguid(String skuguid) {
        this.skuguid = skuguid;
    }

    public void setSkuitemtext(String skuitemtext) {
        this.skuitemtext = skuitemtext;
    }

    public void setWarnnumber(String warnnumber) {
        this.warnnumber = warnnumber;
    }

    /**
     * Stored separately from chainstorenumber; nothing here derives one from the other.
     */
    public String getShowChainstorenumber() {
        return showChainstorenumber;
    }

    public void setShowChainstorenumber(String showChainstorenumber) {
        this.showChainstorenumber = showChainstorenumber;
    }

    /**
     * Builds a one-line description for logging, quoting string fields and printing flag, issku,
     * isbargain and the three counters bare.
     */
    @Override
    public String toString() {
        return "GoodsBean{" +
                "barcode='" + barcode + '\'' +
                ", chainstorenumber='" + chainstorenumber + '\'' +
                ", discount='" + discount + '\'' +
                ", flag=" + flag +
                ", issku=" + issku +
                ", sku_guid='" + sku_guid + '\'' +
                ", skuguid='" + skuguid + '\'' +
                ", guid='" + guid + '\'' +
                ", sku_item_text='" + sku_item_text + '\'' +
                ", skuitemtext='" + skuitemtext + '\'' +
                ", imagepath='" + imagepath + '\'' +
                ", isbargain=" + isbargain +
                ", lessalarmiscanconsume='" + lessalarmiscanconsume + '\'' +
                ", name='" + name + '\'' +
                ", oldprice='" + oldprice + '\'' +
                ", point='" + point + '\'' +
                ", price='" + price + '\'' +
                ", price2='" + price2 + '\'' +
                ", warnnumber='" + warnnumber + '\'' +
                ", count=" + count +
                ", count2=" + count2 +
                ", number=" + number +
                ", deductstaffguids='" + deductstaffguids + '\'' +
                '}';
    }
}
