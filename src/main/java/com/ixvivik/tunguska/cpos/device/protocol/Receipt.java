/*
 * Builds the content of a POS purchase receipt as a sequence of print sections. Field values are
 * stored per instance in a map keyed by the label constants. The layout is held in static lists
 * and maps that every instance shares: which labels go in the head, middle and end sections, in
 * what order and with what style. getPrintContent adds the optional header bitmap, registers the
 * default layout through loadMode, then emits the middle label-plus-value lines and the end lines.
 * Values must therefore be set before getPrintContent is called.
 */
package com.ixvivik.tunguska.cpos.device.protocol;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** 签购单打印内容的组装 */
public class Receipt {
    /**
     * Header lines in print order. The list is static, so every Receipt sees the same entries, and
     * each distinct string is stored once.
     */
    private static List<String> headList = new ArrayList<String>();
    /**
     * Style for each header line, keyed by the exact string held in headList.
     */
    private static Map<String, PrintStyle> headManager = new HashMap<String, PrintStyle>();
    /**
     * Label keys for the middle section, in print order. Each key is also looked up in the
     * instance map to find the value printed after it.
     */
    private static List<String> middleList = new ArrayList<String>();
    /**
     * End-section lines in print order; static and shared like headList.
     */
    private static List<String> endList = new ArrayList<String>();
    /**
     * Style for each end line, keyed by the exact string held in endList.
     */
    private static Map<String, PrintStyle> endManager = new HashMap<String, PrintStyle>();
    public static final String MERCHANT_NAME_TAG = "商户名称(MERCHANT NAME):";
    public static final String MERCHANT_NO_TAG = "商户编号(MERCHANT NO):";
    public static final String TERMINAL_NO_TAG = "终端编号(TERMINAL NO):";
    public static final String OPERATOR_TAG = "操作员号(OPERATOR):";
    public static final String CARD_NUMBER_TAG = "卡号(CARD NUMBER):";
    public static final String ISS_NO_TAG = "发卡行号(ISS NO):";
    public static final String ACQ_NO_TAG = "收单行号(ACQ NO):";
    public static final String TXN_TYPE_TAG = "交易类别:";
    public static final String BATCH_NO_TAG = "批次号(BATCH NO):";
    public static final String VOUCHER_NO_TAG = "凭证号(VOUCHER NO):";
    public static final String REF_NO_TAG = "参考号(REF NO):";
    public static final String EXP_DATE_TAG = "有效期(EXP DATE):";
    public static final String DATE_TIME_TAG = "日期/时间(DATE/TIME):";
    public static final String AMOUT_TAG = "金额(AMOUT):";
    public static final String TIPS_TAG = "小费(TIPS):";
    public static final String TOTAL_TAG = "总计(TOTAL):";
    public static final String REFERENCE_TAG = "备注(REFERENCE):";
    public static final String PHONE_NUMBER_TAG = "电话 :";
    public static final String AUTH_NO_TAG = "授权码(AUTH NO):";
    public static final String E_CARD_HOLDER_SIGNATURE_TAG = "CARD HOLDER SIGNATURE";
    public static final String E_AGREE_TRADE_TAG = "I ACKNOWLEDGE SATISFACTORY RECEIPT OF RELATIVE GOOD";
    public static final String C_AGREE_TRADE_TAG = "本人确认以上交易，同意将其记入本卡账户";
    public static final String C_CARD_HOLDER_SIGNATURE_TAG = "持卡人签名:";
    public static final int PURCHASE_BILL_MISHEN = 1;
    public static final String PURCHASE_BILL_TITLE = "POS 签 购 单";
    private String title = PURCHASE_BILL_TITLE;
    private PrintStyle titleFont = null;
    private Bitmap headBitmap = null;
    private static final long serialVersionUID = 1L;
    private PrintStyle middleFont = null;
    /**
     * Field values keyed by the label constants. The setters write here, the getters read here,
     * and printReceiptMiddle joins key and value into one line.
     */
    private Map<String, String> map = new HashMap<String, String>();

    /**
     * Created with the instance and never replaced, so every section added by the print methods
     * goes to this one builder.
     */
    private PrintContent.Builder builder = new PrintContent.Builder();

    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    /**
     * Default end style: align 0, font 0.
     */
    public static final void setEnder(String content) {
        PrintStyle style = new PrintStyle();
        style.mAlign = 0;
        style.mFont = 0;
        setEnder(content, style);
    }

    /**
     * The list keeps the position where a string was first added, while the style map is
     * overwritten on every call. For example, adding C_AGREE_TRADE_TAG with font 0 and later with
     * font 1 leaves it in the same place but prints it with font 1.
     */
    public static final void setEnder(String content, PrintStyle style) {
        if (!Receipt.endList.contains(content)) {
            Receipt.endList.add(content);
        }
        Receipt.endManager.put(content, style);
    }

    /**
     * Default header style: align 0, font 1, which differs from the end default only in the font
     * value.
     */
    public static final void setHeader(String content) {
        PrintStyle style = new PrintStyle();
        style.mAlign = 0;
        style.mFont = 1;
        setHeader(content, style);
    }

    /**
     * Same rule as setEnder: the first call fixes the order and the latest call fixes the style.
     */
    public static final void setHeader(String content, PrintStyle style) {
        if (!Receipt.headList.contains(content)) {
            Receipt.headList.add(content);
        }
        Receipt.headManager.put(content, style);
    }

    /**
     * Only the key is stored here; all middle lines share the single style returned by
     * getMiddleStyle.
     */
    public static final void setMiddle(String content) {
        if (!Receipt.middleList.contains(content)) {
            Receipt.middleList.add(content);
        }
    }

    public String getAcqNo() {
        return getReceiptTagValue(ACQ_NO_TAG);
    }

    public String getAmout() {
        return getReceiptTagValue(AMOUT_TAG);
    }

    public String getAuthNo() {
        return getReceiptTagValue(AUTH_NO_TAG);
    }

    public String getBatchNo() {
        return getReceiptTagValue(BATCH_NO_TAG);
    }

    public String getCardNumber() {
        return getReceiptTagValue(CARD_NUMBER_TAG);
    }

    public String getDateTime() {
        return getReceiptTagValue(DATE_TIME_TAG);
    }

    /**
     * Returns the static list itself, so changes made through it affect every instance.
     */
    public List<String> getEndList() {
        return Receipt.endList;
    }

    public final Map<String, PrintStyle> getEndManager() {
        return Receipt.endManager;
    }

    public String getExpDate() {
        return getReceiptTagValue(EXP_DATE_TAG);
    }

    public List<String> getHeadList() {
        return Receipt.headList;
    }

    public final Map<String, PrintStyle> getHeadManager() {
        return Receipt.headManager;
    }

    public String getIssNo() {
        return getReceiptTagValue(ISS_NO_TAG);
    }

    public final Map<String, String> getMap() {
        return map;
    }

    public String getMerchantName() {
        return getReceiptTagValue(MERCHANT_NAME_TAG);
    }

    public String getMerchantNo() {
        return getReceiptTagValue(MERCHANT_NO_TAG);
    }

    public List<String> getMiddleList() {
        return Receipt.middleList;
    }

    /**
     * Lazily creates the default middle style (align 0, font 0) and keeps it, so later calls
     * return the same object unless setMiddleStyle replaces it.
     */
    public final PrintStyle getMiddleStyle() {
        if (middleFont == null) {
            PrintStyle style = new PrintStyle();
            middleFont = style;
            style.mAlign = 0;
            style.mFont = 0;
        }
        return middleFont;
    }

    public String getOperator() {
        return getReceiptTagValue(OPERATOR_TAG);
    }

    public String getPhoneNumber() {
        return getReceiptTagValue(PHONE_NUMBER_TAG);
    }

    /**
     * loadMode must run before the middle and end sections are emitted, because it fills the
     * static lists those methods walk. The bitmap, when present, comes first and is followed by a
     * divider.
     */
    public PrintContent getPrintContent() {
        this.printHeaderBitmap();
        this.loadMode();

        printReceiptMiddle();
        printReceiptEnder();
        return builder.getPrintContent();
    }

    /**
     * Returns null when no style is registered for the line.
     */
    public PrintStyle getReceiptEndFont(String type) {
        if (Receipt.endManager.containsKey(type)) {
            return Receipt.endManager.get(type);
        }
        return null;
    }

    public PrintStyle getReceiptHeaderFont(String type) {

        if (Receipt.headManager.containsKey(type)) {
            return Receipt.headManager.get(type);
        }
        return null;
    }

    /**
     * Returns null both when the key was never set and when it was set to null.
     */
    protected String getReceiptTagValue(String key) {
        String value = null;
        if (map.containsKey(key)) {
            value = map.get(key);
        }
        return value;
    }

    public String getRefNo() {
        return getReceiptTagValue(REF_NO_TAG);
    }

    public String getReference() {
        return getReceiptTagValue(REFERENCE_TAG);
    }

    public String getTerminalNo() {
        return getReceiptTagValue(TERMINAL_NO_TAG);
    }

    public String getTips() {
        return getReceiptTagValue(TIPS_TAG);
    }

    public final String getTitle() {
        return title;
    }

    /**
     * Lazily creates the default title style (align 1, font 7). The header bitmap and the title
     * text both use it.
     */
    public PrintStyle getTitleStyle() {
        if (titleFont == null) {
            PrintStyle style = new PrintStyle();
            titleFont = style;
            style.mAlign = 1;
            style.mFont = 7;
        }
        return titleFont;
    }

    public String getTotal() {
        return getReceiptTagValue(TOTAL_TAG);
    }

    public String getTxnType() {
        return getReceiptTagValue(TXN_TYPE_TAG);
    }

    public String getVoucherNo() {
        return getReceiptTagValue(VOUCHER_NO_TAG);
    }

    /**
     * Registers the default layout. Because of the contains checks, calling it again adds no
     * second copy of a fixed label.
     */
    public final void loadMode() {
        this.setHeadMode();
        this.setMiddleMode();
        this.setEndMode();
    }

    /**
     * Adds nothing when no bitmap has been set.
     */
    void printHeaderBitmap() {
        if (headBitmap == null)
            return;
        PrintStyle style = getTitleStyle();
        PrintContent.SectionContent content = new PrintContent.SectionContent();
        content.mBitmap = headBitmap;
        content.printStyle = style;
        builder.addSectionContent(content).addLine();
        this.setDivide();
    }

    /**
     * Prints each end line with its registered style; a line without a style gets null. Two line
     * breaks follow, leaving blank space after the last line.
     */
    protected void printReceiptEnder() {
        Map<String, PrintStyle> fontMap = this.getEndManager();
        List<String> contentList = getEndList();
        if ((contentList == null) || (fontMap == null))
            return;
        PrintStyle style;
        String line;
        for (int i = 0; i < contentList.size(); i++) {
            line = contentList.get(i);
            style = fontMap.get(line);
            this.printReceiptMethod(line, style);
        }
        println();
        println();
    }

    /**
     * Walks the header lines with their styles and then adds a divider, in the same way as the end
     * section.
     */
    private void printReceiptHeader() {
        Map<String, PrintStyle> fontMap = this.getHeadManager();
        List<String> contentList = getHeadList();
        if ((contentList == null) || (fontMap == null))
            return;
        PrintStyle style;
        String line;
        for (int i = 0; i < contentList.size(); i++) {
            line = contentList.get(i);
            style = fontMap.get(line);
            this.printReceiptMethod(line, style);
        }
        this.setDivide();
    }

    /**
     * Turns one text line into a section and ends it with a line break.
     */
    private void printReceiptMethod(String mText, PrintStyle style) {
        PrintContent.SectionContent content = new PrintContent.SectionContent();
        content.mText = mText;
        content.printStyle = style;
        builder.addSectionContent(content).addLine();
    }

    /**
     * Each middle key that has a value becomes one line. For example, AMOUT_TAG with the value
     * "12.00" prints as "金额(AMOUT):12.00". Keys with no value, or a null value, are skipped rather
     * than printed as bare labels.
     */
    private void printReceiptMiddle() {
        PrintStyle style = this.getMiddleStyle();
        Map<String, String> data = this.getMap();
        List<String> list = getMiddleList();
        if ((data == null) || (list == null))
            return;
        String key;
        String value;
        for (int i = 0; i < list.size(); i++) {
            key = list.get(i);
            value = data.get(key);
            if (value != null) {
                PrintContent.SectionContent content = new PrintContent.SectionContent();
                content.mText = key + value;
                content.printStyle = style;
                builder.addSectionContent(content).addLine();
            }
        }
        this.setDivide();
    }

    /**
     * Prints the title text with the title style, then a divider.
     */
    private void printReceiptTitle() {
        PrintStyle font = this.getTitleStyle();
        this.printReceiptMethod(this.getTitle(), font);
        this.setDivide();
    }

    /**
     * A break is a section whose text is a newline, with font 0 and no align set.
     */
    protected void println() {// 换行
        PrintContent.SectionContent content = new PrintContent.SectionContent();
        content.mText = "\n";
        PrintStyle style = new PrintStyle();
        style.mFont = 0;
        content.printStyle = style;
        builder.addSectionContent(content).addLine();
    }

    public void setAcqNo(String value) {
        setReceiptTag(ACQ_NO_TAG, value);
    }

    public void setAmout(String value) {
        setReceiptTag(AMOUT_TAG, value);
    }

    public void setAuthNo(String value) {
        setReceiptTag(AUTH_NO_TAG, value);
    }

    public void setBatchNo(String value) {
        setReceiptTag(BATCH_NO_TAG, value);
    }

    public void setCardNumber(String value) {
        setReceiptTag(CARD_NUMBER_TAG, value);
    }

    public void setDateTime(String value) {
        setReceiptTag(DATE_TIME_TAG, value);
    }

    /**
     * A divider is a single blank-line section.
     */
    public void setDivide() {// 分隔
        this.println();
    }

    /**
     * Both lines end up with align 0 and font 0: the first through the explicit style, the second
     * through the one-argument overload's defaults.
     */
    public void setEndMode() {
        PrintStyle style = new PrintStyle();
        style.mAlign = 0;
        style.mFont = 0;
        this.setEnder(C_AGREE_TRADE_TAG, style);
        this.setEnder(C_CARD_HOLDER_SIGNATURE_TAG);
    }

    public void setExpDate(String value) {
        setReceiptTag(EXP_DATE_TAG, value);
    }

    /**
     * The operator value is appended to its label. For example, an operator of "01" registers
     * "操作员号(OPERATOR):01", and a null operator registers the bare label. The header line therefore
     * depends on when setOperator was called.
     */
    public void setHeadMode() {
        PrintStyle style = new PrintStyle();
        style.mAlign = 0;
        style.mFont = 1;
        this.setHeader(MERCHANT_NAME_TAG, style);
        this.setHeader(MERCHANT_NO_TAG, style);
        String operator = getOperator();
        operator = operator == null ? "" : operator;
        this.setHeader(OPERATOR_TAG + operator, style);

    }

    public void setHeaderBitmap(Bitmap bitmap) {
        this.headBitmap = bitmap;
    }

    public void setIssNo(String value) {
        setReceiptTag(ISS_NO_TAG, value);
    }

    public void setMerchantName(String value) {
        setReceiptTag(MERCHANT_NAME_TAG, value);
    }

    public void setMerchantNo(String value) {
        setReceiptTag(MERCHANT_NO_TAG, value);
    }

    /**
     * Fixes the middle print order. TIPS, TOTAL, REFERENCE, PHONE_NUMBER and AUTH_NO are not
     * registered here, so their values are stored but not printed by this layout.
     */
    public void setMiddleMode() {
        this.setMiddle(MERCHANT_NAME_TAG);
        this.setMiddle(MERCHANT_NO_TAG);
        this.setMiddle(TERMINAL_NO_TAG);
        this.setMiddle(OPERATOR_TAG);
        this.setMiddle(CARD_NUMBER_TAG);
        this.setMiddle(ISS_NO_TAG);
        this.setMiddle(ACQ_NO_TAG);
        this.setMiddle(TXN_TYPE_TAG);
        this.setMiddle(BATCH_NO_TAG);
        this.setMiddle(VOUCHER_NO_TAG);
        this.setMiddle(REF_NO_TAG);
        this.setMiddle(EXP_DATE_TAG);
        this.setMiddle(DATE_TIME_TAG);
        this.setMiddle(AMOUT_TAG);
    }

    public void setMiddleStyle(PrintStyle style) {
        this.middleFont = style;
    }

    public void setOperator(String value) {
        setReceiptTag(OPERATOR_TAG, value);
    }

    public void setPhoneNumber(String value) {
        setReceiptTag(PHONE_NUMBER_TAG, value);
    }

    /**
     * Overwrites any earlier value. Storing null makes the matching getter return null and makes
     * the middle section skip that label.
     */
    protected void setReceiptTag(String key, String value) {
        map.put(key, value);
    }

    public void setRefNo(String value) {
        setReceiptTag(REF_NO_TAG, value);
    }

    public void setReference(String value) {
        setReceiptTag(REFERENCE_TAG, value);
    }

    public void setTerminalNo(String value) {
        setReceiptTag(TERMINAL_NO_TAG, value);
    }

    public void setTips(String value) {
        setReceiptTag(TIPS_TAG, value);
    }

    /**
     * Replaces the default PURCHASE_BILL_TITLE text used by printReceiptTitle.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleStyle(PrintStyle style) {
        this.titleFont = style;
    }

    public void setTotal(String value) {
        setReceiptTag(TOTAL_TAG, value);
    }

    public void setTxnType(String value) {
        setReceiptTag(TXN_TYPE_TAG, value);
    }

    public void setVoucherNo(String value) {
        setReceiptTag(VOUCHER_NO_TAG, value);
    }

}
