/*
 * Builds one labeled input row for a dynamic extension field described by an ExtensionBean,
 * choosing a layout and widget from the bean's data type and seeding the widget from the bean's
 * value or, failing that, its default value. Text, integer and decimal fields are typed into an
 * EditText, and boolean fields use a ToggleButton. Date and selection fields show a clickable
 * TextView that opens a calendar popup, a list popup, or a multi-select screen launched through
 * the ExtensionViewManager singleton, which later passes the choice back through fresh. Image
 * fields hand picking and uploading to that manager, which stores the uploaded path through
 * setImagePath. getResult and validate read the current state back as a string, with placeholder
 * text counted as empty.
 */
package com.draderel.androidvpos.register;

import android.app.Activity;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.facebook.drawee.view.SimpleDraweeView;
import com.draderel.androidvpos.R;
import com.draderel.androidvpos.base.BaseActivity;
import com.draderel.androidvpos.register.bean.ExtensionBean;
import com.draderel.androidvpos.utils.EditTextDecimalLimit;
import com.draderel.androidvpos.utils.StringUtils;
import com.draderel.androidvpos.utils.Utils;
import com.draderel.androidvpos.widget.LevelView;
import com.draderel.androidvpos.widget.calendar.CalendarView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ExtensionView implements View.OnClickListener {
    ExtensionBean bean;
    View view;
    Activity act;
    /**
     * Data type code copied from the bean when the row is built; it picks the widget in the
     * constructor and the read path in getResult and onClick.
     */
    private int type;

    // 控件
    EditText et;
    /**
     * Each widget field is set only for the types that use it and stays null otherwise; the
     * constructor tests tvClick and layImg for null to decide which click wiring applies.
     */
    ToggleButton tbtn;
    private TextView tvClick;
    FrameLayout layImg;
    SimpleDraweeView iv;

    /**
     * Image address shown or uploaded for the image type; it stays null until the bean supplies
     * one or setImagePath is called.
     */
    private String imageStr;

    /**
     * The bean's data type must be one of these nine codes; for any other code no layout is
     * inflated and view is still null when the caption lookup runs.
     */
    public static final int EXTENSION_CHAR = 1;
    public static final int EXTENSION_INT = 2;
    public static final int EXTENSION_BOOLEAN = 3;
    public static final int EXTENSION_DOUBLE = 4;
    public static final int EXTENSION_DATE = 5;
    public static final int EXTENSION_SINGLE_SELECTION = 6;
    public static final int EXTENSION_MULTI_SELECTION = 7;
    public static final int EXTENSION_MEMBER_DATE = 8;
    public static final int EXTENSION_IMG_FILE = 9;// 图片选择框

    // 对应类型所用的layout
    private static final int[] array = {
            R.layout.extension_char,
            R.layout.extension_boolean,
            R.layout.extension_multi_selection,
            R.layout.extension_image_file
    };

    /**
     * Several types share the extension_char layout, so that layout carries both the EditText and
     * the clickable tvClick; every layout used here must also contain R.id.tv and R.id.tvMust,
     * because both are looked up for all types.
     */
    public ExtensionView(BaseActivity act, ExtensionBean bean) {
        this.act = act;
        this.bean = bean;
        type = bean.getDataType();
        switch (type) {
            case EXTENSION_CHAR:// 1.字符
                view = act.getLayoutInflater().inflate(array[0], null);
                et = (EditText) view.findViewById(R.id.et);
                setDefaultValue(et);
                break;
            case EXTENSION_BOOLEAN:// 3.布尔
                view = act.getLayoutInflater().inflate(array[1], null);
                tbtn = (ToggleButton) view.findViewById(R.id.tbtn);
                setDefaultValue(tbtn);
                break;
            case EXTENSION_IMG_FILE://9.图片选择框
                view = act.getLayoutInflater().inflate(array[3], null);
                layImg = (FrameLayout) view.findViewById(R.id.layImg);
                iv = (SimpleDraweeView) view.findViewById(R.id.ivHead);
                // A non-empty value wins over the default; when both are empty, imageStr stays
                // null and no image is set.
                String value = bean.getValue();
                String defaultValue = bean.getDefaultValue();
                if (!TextUtils.isEmpty(value)) {
                    imageStr = value;
                    iv.setImageURI(value);
                } else if (!TextUtils.isEmpty(defaultValue)) {
                    imageStr = defaultValue;
                    iv.setImageURI(defaultValue);
                }

                break;
            case EXTENSION_MEMBER_DATE:// 8.日期
                view = act.getLayoutInflater().inflate(array[0], null);
                et = (EditText) view.findViewById(R.id.et);
                tvClick = (TextView) view.findViewById(R.id.tvClick);
                setDefaultValue(tvClick);
                break;
            case EXTENSION_DATE:// 5.日期
                view = act.getLayoutInflater().inflate(array[0], null);
                et = (EditText) view.findViewById(R.id.et);
                tvClick = (TextView) view.findViewById(R.id.tvClick);
                setDefaultValue(tvClick);
                break;
            case EXTENSION_SINGLE_SELECTION:// 6.单选
                view = act.getLayoutInflater().inflate(array[0], null);
                et = (EditText) view.findViewById(R.id.et);
                tvClick = (TextView) view.findViewById(R.id.tvClick);
                setDefaultValue(tvClick);
                break;
            case EXTENSION_MULTI_SELECTION:// 7.多选
                view = act.getLayoutInflater().inflate(array[2], null);
                et = (EditText) view.findViewById(R.id.et);
                tvClick = (TextView) view.findViewById(R.id.tvClick);
                setDefaultValue(tvClick);
                break;
            case EXTENSION_INT:// 2.整型数
                view = act.getLayoutInflater().inflate(array[0], null);
                et = (EditText) view.findViewById(R.id.et);
                setDefaultValue(et);
                et.setInputType(InputType.TYPE_CLASS_NUMBER);
                // Accepted characters are limited to the digits and '-', so negative whole numbers
                // can be typed but a decimal point cannot.
                et.setKeyListener(DigitsKeyListener.getInstance("1234567890-"));
                break;
            case EXTENSION_DOUBLE:// 4.浮点数
                view = act.getLayoutInflater().inflate(array[0], null);
                et = (EditText) view.findViewById(R.id.et);
                setDefaultValue(et);
                et.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                et.addTextChangedListener(new EditTextDecimalLimit(et));
                break;
        }
        TextView tv = (TextView) view.findViewById(R.id.tv);
        tv.setText(bean.getCaption());
        View must = view.findViewById(R.id.tvMust);
        // INVISIBLE keeps the marker's space in the layout, so required and optional rows line up
        // the same way.
        must.setVisibility(bean.isNullable() ? View.INVISIBLE : View.VISIBLE);

        // 选择与点击类型
        if (tvClick != null) {
            // For click types the shared layout's EditText is hidden and tvClick holds the value;
            // with no value or default it shows the placeholder "请选择", which getResult later maps
            // to "".
            et.setVisibility(View.GONE);
            if (TextUtils.isEmpty(tvClick.getText().toString().trim())) {
                tvClick.setText("请选择");
            }
            tvClick.setVisibility(View.VISIBLE);
            tvClick.setOnClickListener(this);
        }

        if (layImg != null) {
            layImg.setOnClickListener(this);
        }
    }

    /**
     * Splits on commas without trimming, so "A, B" gives "A" and " B"; String.split drops trailing
     * empty parts, so "A,B," gives two items, while "A,,B" keeps an empty middle item. Null or
     * empty input gives an empty list.
     */
    public static ArrayList<String> getListByString(String extension) {
        ArrayList<String> list = new ArrayList<String>();
        if (TextUtils.isEmpty(extension)) {
            return list;
        }
        String[] array = extension.split(",");
        if (array.length > 0) {
            for (int i = 0; i < array.length; i++) {
                list.add(array[i]);
            }
        }
        return list;
    }

    /**
     * Takes a TextView because both EditText and ToggleButton extend it; the bean value is used
     * first and the default value only when the bean value is empty.
     */
    private void setDefaultValue(TextView et) {
        if (et instanceof ToggleButton) {
            ToggleButton btn = (ToggleButton) et;
            if (!TextUtils.isEmpty(bean.getValue())) {
                String value = bean.getValue();
                // "1" or "true" means checked; any other text leaves it unchecked.
                btn.setChecked(value.equals("1") || value.equals("true"));
            } else if (!TextUtils.isEmpty(bean.getDefaultValue())) {
                String value = bean.getDefaultValue();
                // A default value checks the button only when it is exactly "1".
                btn.setChecked(value.equals("1"));
            }
            btn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Toggling writes "true" or "false", which the check above reads back; until
                    // the first toggle the bean value is left as it was.
                    bean.setValue(isChecked + "");
                }
            });
        } else {
            if (!TextUtils.isEmpty(bean.getValue())) {
                et.setText(bean.getValue() + "");
            } else if (!TextUtils.isEmpty(bean.getDefaultValue())) {
                et.setText(bean.getDefaultValue() + "");
            }

        }

    }

    /**
     * @param tvDate
     * @param justDate 不显示年份，只选月日
     */
    private void showBirthDialoge(TextView tvDate, boolean justDate) {
        // Closes the soft keyboard first, then seeds the calendar popup from the text currently
        // shown.
        Utils.closeSoftInput(act, tvDate);
        String initDate = "";
        if (StringUtils.isEmpty(initDate)) {
            initDate = tvDate.getText().toString().trim();
            if (justDate) {
                // In month-and-day mode the shown text has no year, so a fixed year is prefixed to
                // give the calendar a full year-month-day string.
                initDate = "2017-" + initDate;
            }
            // contains rather than equals still catches the placeholder after the year prefix was
            // added, so an unset field opens on today's date; the month and day are not
            // zero-padded.
            if (TextUtils.isEmpty(initDate) || initDate.contains("请选择")) {
                Calendar cal = Calendar.getInstance();
                int year = cal.get(Calendar.YEAR);
                // Calendar.MONTH counts from zero, hence the +1.
                int month = cal.get(Calendar.MONTH) + 1;
                int day = cal.get(Calendar.DAY_OF_MONTH);
                initDate = year + "-" + month + "-" + day;
            }
        }
        CalendarView calendar = new CalendarView(act, 0, initDate, tvDate);
        calendar.setGNDisable();
        calendar.setMax21CenturyYear(); // 设置最大公元21世纪

        if (justDate) {
            calendar.setNoYear();
        }
        // Anchored to the first child of the activity's content view and shown at the bottom
        // center of the screen.
        calendar.showAtLocation(((ViewGroup) act.findViewById(android.R.id.content)).getChildAt(0),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        calendar.setFocusable(true);
        // Dims the whole window while the popup is open; the dismiss listener restores full
        // opacity.
        backgroundAlpha(0.7f);
        calendar.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
    }

    /**
     * The popup opens only when the option string gives at least one item; otherwise the click
     * does nothing.
     */
    private void showLevelDialoge(String selectionStr, final TextView tvClick) {
        List<String> datas = getListByString(selectionStr);
        if (datas.size() > 0) {
            LevelView mGenderView = new LevelView(act, datas, tvClick);
            mGenderView.setFocusable(true);
            mGenderView.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    backgroundAlpha(1f);
                }
            });
            backgroundAlpha(0.7f);
            mGenderView.showAtLocation(((ViewGroup) act.findViewById(android.R.id.content)).getChildAt(0),
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window, from 0 (transparent) to 1 (opaque);
        // every dimming call here has a matching restore in a dismiss listener.
        WindowManager.LayoutParams lp = act.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        act.getWindow().setAttributes(lp);
    }

    /**
     * Receives the outcome of the selection screen from the manager: single mode uses selectedStr,
     * otherwise the combined selectedArrayStr. Both the label and the bean value are updated, so
     * getResult and the next request see the choice. Only click-type rows have a tvClick to
     * update.
     */
    public void fresh(boolean isSingle, String selectedArrayStr, String selectedStr) {
        if (isSingle) {
            tvClick.setText(selectedStr);
            bean.setValue(selectedStr);
        } else {
            tvClick.setText(selectedArrayStr);
            bean.setValue(selectedArrayStr);
        }
    }

    public String getCaption() {
        return bean.getCaption();
    }

    public String getExtensionName() {
        return bean.getName();
    }

    // 这里选择和输入类型，返回null时toString会NullPointException
    public String getResult() {
        String result = "";
        switch (type) {
            case EXTENSION_CHAR:// 1.字符
            case EXTENSION_INT:// 2.整型数
            case EXTENSION_DOUBLE:// 4.浮点数
                result = et.getText().toString().trim();
                break;
            case EXTENSION_BOOLEAN:// 3.布尔
                // Reads the bean value rather than the button state; an untouched, unchecked
                // button with no bean value gives "", so a required boolean fails validate until
                // it is toggled.
                result = bean.getValue();
                if (TextUtils.isEmpty(result) && tbtn.isChecked()) {
                    result = "true";
                }
                break;
            case EXTENSION_MEMBER_DATE:// 8.日期
            case EXTENSION_DATE:// 5.日期
            case EXTENSION_SINGLE_SELECTION:// 6.单选
            case EXTENSION_MULTI_SELECTION:    // 7.多选
                result = tvClick.getText().toString();
                break;
            case EXTENSION_IMG_FILE:    //9.图片选择
                result = imageStr;
                break;
        }

        // imageStr is null when no image was ever set, and a boolean bean value can be null.
        if (result == null) {
            result = "";
        }
        // A row that still shows only its placeholder counts as unanswered.
        if (result.equals("请选择")) {
            result = "";
        }
        if (result.equals("请输入")) {
            result = "";
        }
        return result;
    }

    public View getView() {
        return view;
    }

    @Override
    public void onClick(View v) {
        // Single selection is handled by the in-window list popup; multi selection goes through
        // the manager's separate screen, which receives the bean value as the items already
        // checked.
        if (v == tvClick) {
            switch (type) {
                case EXTENSION_DATE:
                    showBirthDialoge(tvClick, false);
                    break;
                case EXTENSION_SINGLE_SELECTION:// 6.单选
                    showLevelDialoge(bean.getExtension(), tvClick);
                    break;
                case EXTENSION_MULTI_SELECTION:// 7.多选
                    ExtensionViewManager.getInstance().sendRequest(getExtensionName(), bean.getExtension(), false,
                            bean.getValue(), null);
                    break;
                case EXTENSION_MEMBER_DATE:
                    showBirthDialoge(tvClick, true);
                    break;
            }
        } else if (v == layImg) {
            // The manager records this row's name and image view so the crop and upload results
            // can be routed back here.
            ExtensionViewManager.getInstance().chooseImg(iv, bean.getName());
        }
    }

    public void setImagePath(String imagePath) {
        // Only the value returned by getResult changes; the displayed image is not touched here.
        imageStr = imagePath;
    }

    /**
     * Shows a toast for the first failing check only. The length check applies to plain text only
     * and counts Java chars; a length of zero or less means no limit, so with length 10 an 11-char
     * entry fails.
     */
    public boolean validate() {
        String result = getResult();
        if (!bean.isNullable() && TextUtils.isEmpty(result)) {
            Toast.makeText(act, "请完善" + bean.getCaption() + "信息", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (type == EXTENSION_CHAR && bean.getLength() > 0 && result.length() > bean.getLength()) {
            Toast.makeText(act, bean.getCaption() + "最大长度为" + bean.getLength(), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
}
