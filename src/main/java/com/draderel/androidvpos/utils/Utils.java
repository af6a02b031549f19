package com.draderel.androidvpos.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.media.ToneGenerator;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.draderel.androidvpos.BuildConfig;
import com.draderel.androidvpos.base.BaseApplication;
import com.draderel.androidvpos.utils.xmlParse.CityModel;
import com.draderel.androidvpos.utils.xmlParse.DistrictModel;
import com.draderel.androidvpos.utils.xmlParse.ProvinceModel;
import com.draderel.androidvpos.utils.xmlParse.XmlParseBean;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * The app's general helpers: permissions of the logged-in user, per-business settings keys,
 * version and device facts, input and payment-code checks, dates, sounds and small view helpers.
 */
public class Utils {
    private static final String DATE_FORMAT = "yyyy-MM-dd";
    private static long lastClickTime;

    // ------------------------------------------------------------ permissions

    private static Element findMenu(Document permition, String menuName) {
        if (permition == null) {
            return null;
        }
        NodeList menus = permition.getElementsByTagName("menu");
        for (int i = 0; i < menus.getLength(); i++) {
            Element menu = (Element) menus.item(i);
            if (menuName.equals(menu.getAttribute("name"))) {
                return menu;
            }
        }
        return null;
    }

    /**
     * The names of the menus (functions) the user may use: the name of every &lt;menu&gt;.
     */
    public static List<String> getMenuList(Document permition) {
        List<String> list = new ArrayList<>();
        if (permition != null) {
            NodeList menus = permition.getElementsByTagName("menu");
            for (int i = 0; i < menus.getLength(); i++) {
                list.add(((Element) menus.item(i)).getAttribute("name"));
            }
        }
        return list;
    }

    /**
     * The settings under the menu menuName (elements with a name attribute and a value as text),
     * or null when the user has no such menu.
     */
    public static NodeList GetSubPermitionList(Document permition, String menuName) {
        Element menu = findMenu(permition, menuName);
        return menu == null ? null : menu.getElementsByTagName("*");
    }

    /**
     * The value of the setting key under the menu menuName (e.g. "Parameter", "IsHaveTokenUser"
     * gives "true"), or null when there is none.
     */
    public static String GetSubPermition(Document permition, String menuName, String key) {
        NodeList list = GetSubPermitionList(permition, menuName);
        if (list == null) {
            return null;
        }
        for (int i = 0; i < list.getLength(); i++) {
            Node node = list.item(i);
            if (node instanceof Element && key.equals(((Element) node).getAttribute("name"))) {
                return node.getTextContent().trim();
            }
        }
        return null;
    }

    // ------------------------------------------------------------ settings and app facts

    /**
     * A settings key of the logged-in business: its account followed by name (e.g. "_print").
     */
    public static String getBussinessStr(Context context, String name) {
        return CacheUtils.getString(context, "businessAccount") + name;
    }

    /**
     * Whether the receipt at printUrl is of a bill type chosen for printing (print settings,
     * kept under getBussinessStr("_printBusiness") as a comma list of billTypeId values). With no
     * choice saved every bill type prints.
     */
    public static boolean canPrint(String printUrl) {
        Context context = BaseApplication.getContext();
        String chosen = CacheUtils.getString(context, getBussinessStr(context, "_printBusiness"), null);
        if (chosen == null || TextUtils.isEmpty(printUrl)) {
            return true;
        }
        String billType = Uri.parse(printUrl).getQueryParameter("billTypeId");
        if (billType == null) {
            return true;
        }
        for (String type : chosen.split(",")) {
            if (type.trim().equals(billType)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The distribution channel of this build: the application meta-data "CHANNEL" when present,
     * else the build flavour. "oem" marks the OEM build.
     */
    public static String getChannelName(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get("CHANNEL") != null) {
                return String.valueOf(info.metaData.get("CHANNEL"));
            }
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.e(e);
        }
        return BuildConfig.FLAVOR;
    }

    public static boolean isOEM(Context context) {
        return "oem".equals(getChannelName(context));
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static int getVerCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? BuildConfig.VERSION_CODE : info.versionCode;
    }

    public static String getVerName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null || info.versionName == null ? BuildConfig.VERSION_NAME : info.versionName;
    }

    /** Whether the system is HarmonyOS (it reports the brand "harmony" through BuildEx). */
    public static boolean isHarmonyOs() {
        try {
            Class<?> buildEx = Class.forName("com.huawei.system.BuildEx");
            Object osBrand = buildEx.getMethod("getOsBrand").invoke(buildEx);
            return "harmony".equals(osBrand);
        } catch (Throwable e) {
            return false;
        }
    }

    /** Whether the service with this class name is running in this app. */
    public static boolean isWorked(Context context, String className) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        List<ActivityManager.RunningServiceInfo> services = manager.getRunningServices(Integer.MAX_VALUE);
        if (services != null) {
            for (ActivityManager.RunningServiceInfo info : services) {
                if (info.service.getClassName().equals(className)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isWorked(String className) {
        return isWorked(BaseApplication.getContext(), className);
    }

    // ------------------------------------------------------------ input

    /** True when the last call was under half a second ago, to swallow double taps. */
    public static boolean isFastDoubleClick() {
        long now = System.currentTimeMillis();
        long diff = now - lastClickTime;
        lastClickTime = now;
        return diff >= 0 && diff < 500;
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static void showSoftInputFromWindow(Activity activity) {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    public static void showSoftInputFromWindow(Context context, View view) {
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void HideSoftInputFromWindow(Activity activity) {
        View focus = activity.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && focus != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    public static void closeSoftInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** A hint drawn at sizeSp, independent of the text size of the field. */
    public static void setHint(EditText editText, String hint, int sizeSp) {
        SpannableString span = new SpannableString(hint);
        span.setSpan(new AbsoluteSizeSpan(sizeSp, true), 0, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        editText.setHint(span);
    }

    /** Shows text with length characters from start in the colour colorRes. */
    public static void setColor(TextView textView, String text, int start, int length, int colorRes) {
        SpannableString span = new SpannableString(text);
        span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(textView.getContext(), colorRes)),
                start, start + length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(span);
    }

    public static void copyText(String text, Context context) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            cm.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }

    /** Posts obj to handler as message what. */
    public static void sendMessage(Handler handler, int what, Object obj) {
        if (handler != null) {
            Message.obtain(handler, what, obj).sendToTarget();
        }
    }

    // ------------------------------------------------------------ checks on text

    /** Keeps only letters and digits, e.g. of a card number read by a device. */
    public static String StringFilter(String str) {
        return str == null ? "" : str.replaceAll("[^a-zA-Z0-9]", "").trim();
    }

    /** A mainland mobile number: 11 digits starting with 1. */
    public static boolean isMobile(String mobile) {
        return mobile != null && Pattern.matches("^1\\d{10}$", mobile);
    }

    /** Only digits (at least one). */
    public static boolean isNumber(String str) {
        return str != null && Pattern.matches("^\\d+$", str);
    }

    /** Only digits (at least one). */
    public static boolean isNumeric(String str) {
        return isNumber(str);
    }

    /** WeChat pay code: 18 digits starting with 10 to 15. */
    public static boolean isWxPaymentCode(String code) {
        return code != null && Pattern.matches("^1[0-5]\\d{16}$", code);
    }

    /** Alipay pay code: 16 to 24 digits starting with 25 to 30. */
    public static boolean isAliPaymentCode(String code) {
        return code != null && Pattern.matches("^(2[5-9]|30)\\d{14,22}$", code);
    }

    public static boolean isWxAliPaymentCode(String code) {
        return isWxPaymentCode(code) || isAliPaymentCode(code);
    }

    /** A customer's pay code: WeChat, Alipay, or UnionPay (19 digits starting with 62). */
    public static boolean isPaymentCode(String code) {
        return isWxAliPaymentCode(code) || (code != null && Pattern.matches("^62\\d{17}$", code));
    }

    /** Null-safe equality of two texts. */
    public static boolean equals(String a, String b) {
        return TextUtils.equals(a, b);
    }

    /** Compares two numbers given as text: negative, 0 or positive as a is below, equal or above b. */
    public static int compareNumer(String a, String b) {
        return new BigDecimal(a.trim()).compareTo(new BigDecimal(b.trim()));
    }

    /** A number without a useless fraction: "3.0" gives "3", "2.50" gives "2.5". */
    public static String deductZeroAndPoint(String s) {
        if (s != null && s.indexOf('.') > 0) {
            s = s.replaceAll("0+?$", "");
            s = s.replaceAll("[.]$", "");
        }
        return s;
    }

    /** At most the first 10 characters (chart labels). */
    public static String get10Str(String s) {
        if (s == null) {
            return "";
        }
        return s.length() > 10 ? s.substring(0, 10) : s;
    }

    /** A long number in groups of four, e.g. "1234 5678 9012". */
    public static String getDividerString(String s) {
        if (s == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            if (i > 0 && i % 4 == 0) {
                sb.append(' ');
            }
            sb.append(s.charAt(i));
        }
        return sb.toString();
    }

    /** Only the digits, point and minus sign of an amount, e.g. "¥12.50" gives "12.50". */
    public static String getFilterNumber(String s) {
        return s == null ? "" : s.replaceAll("[^0-9.\\-]", "");
    }

    public static String getExtensionName(String filename) {
        if (filename != null) {
            int dot = filename.lastIndexOf('.');
            if (dot > -1 && dot < filename.length() - 1) {
                return filename.substring(dot + 1);
            }
        }
        return filename;
    }

    public static String getErrorMessage(Throwable e) {
        StringWriter sw = new StringWriter();
        e.printStackTrace(new PrintWriter(sw));
        return sw.toString();
    }

    public static int rgb(String hex) {
        return Color.parseColor(hex.startsWith("#") ? hex : "#" + hex);
    }

    // ------------------------------------------------------------ dates (yyyy-MM-dd)

    public static String getNowTime() {
        return new SimpleDateFormat(DATE_FORMAT, Locale.CHINA).format(new Date());
    }

    private static Date parseDate(String date) throws ParseException {
        return new SimpleDateFormat(DATE_FORMAT, Locale.CHINA).parse(date);
    }

    /** Whether date1 is after date2. */
    public static boolean compare_date(String date1, String date2) {
        try {
            return parseDate(date1).after(parseDate(date2));
        } catch (ParseException e) {
            LogUtils.e(e);
            return false;
        }
    }

    /** Days from date1 to date2 (negative when date2 is earlier). */
    public static int compare_date_days(String date1, String date2) {
        try {
            long diff = parseDate(date2).getTime() - parseDate(date1).getTime();
            return (int) Math.round(diff / (24d * 60 * 60 * 1000));
        } catch (ParseException e) {
            LogUtils.e(e);
            return 0;
        }
    }

    public static String plusDay(int days, String date) throws ParseException {
        Calendar c = Calendar.getInstance();
        c.setTime(parseDate(date));
        c.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat(DATE_FORMAT, Locale.CHINA).format(c.getTime());
    }

    public static String plusMonth(int months, String date) throws ParseException {
        Calendar c = Calendar.getInstance();
        c.setTime(parseDate(date));
        c.add(Calendar.MONTH, months);
        return new SimpleDateFormat(DATE_FORMAT, Locale.CHINA).format(c.getTime());
    }

    // ------------------------------------------------------------ regions

    /**
     * "Province City District" for the region ids of a member (names from the region list);
     * ids not found are left out.
     */
    public static String getLocation(Context context, String provinceId, String cityId, String countyId) {
        StringBuilder sb = new StringBuilder();
        for (ProvinceModel province : new XmlParseBean(context).xmlParseProvince()) {
            if (!String.valueOf(province.getID()).equals(provinceId)) {
                continue;
            }
            sb.append(province.getName());
            for (CityModel city : province.getCityList()) {
                if (!String.valueOf(city.getID()).equals(cityId)) {
                    continue;
                }
                sb.append(' ').append(city.getName());
                for (DistrictModel district : city.getDistrictList()) {
                    if (String.valueOf(district.getID()).equals(countyId)) {
                        sb.append(' ').append(district.getName());
                    }
                }
            }
        }
        return sb.toString();
    }

    // ------------------------------------------------------------ device

    /** Wakes the screen briefly, e.g. when a payment request arrives. */
    @SuppressWarnings("deprecation")
    public static void awakeScreen(Context context) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if (pm != null && !pm.isInteractive()) {
            PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP
                    | PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "vpos:awake");
            wl.acquire(10_000L);
        }
    }

    /** Plays the notification sound. */
    public static void playSound(Context context) {
        Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Ringtone ringtone = RingtoneManager.getRingtone(context.getApplicationContext(), uri);
        if (ringtone != null) {
            ringtone.play();
        }
    }

    /** A short beep after a sign-in: one tone for success, another for failure. */
    public static void playSignSound(Context context, boolean success) {
        ToneGenerator tone = new ToneGenerator(AudioManager.STREAM_NOTIFICATION, 80);
        tone.startTone(success ? ToneGenerator.TONE_PROP_ACK : ToneGenerator.TONE_PROP_NACK, 300);
        new Handler(context.getMainLooper()).postDelayed(tone::release, 400);
    }

    /** A QR code of content, width by height pixels; null when content cannot be encoded. */
    public static Bitmap createImage(String content, int width, int height) {
        try {
            Map<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (Exception e) {
            LogUtils.e(e);
            return null;
        }
    }
}
