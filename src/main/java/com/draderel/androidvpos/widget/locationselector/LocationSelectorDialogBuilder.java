package com.draderel.androidvpos.widget.locationselector;

import android.app.AlertDialog;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.draderel.androidvpos.utils.xmlParse.CityModel;
import com.draderel.androidvpos.utils.xmlParse.DistrictModel;
import com.draderel.androidvpos.utils.xmlParse.ProvinceModel;
import com.draderel.androidvpos.utils.xmlParse.XmlParseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks a province, city and district from the region list (XmlParseBean) with three wheels; saving
 * tells the listener the names ("省 市 区") and the three list positions.
 */
public class LocationSelectorDialogBuilder {

    public interface OnSaveLocationLister {
        void onSaveLocation(String locationText, String provinceId, String cityId, String areaId);
    }

    private final Context context;
    private final List<ProvinceModel> provinces;
    private OnSaveLocationLister lister;
    private int provincePos;
    private int cityPos;
    private int areaPos;

    private LocationSelectorDialogBuilder(Context context) {
        this.context = context;
        this.provinces = new XmlParseBean(context).xmlParseProvince();
    }

    public static LocationSelectorDialogBuilder getInstance(Context context) {
        return new LocationSelectorDialogBuilder(context);
    }

    public void setOnSaveLocationLister(OnSaveLocationLister lister) {
        this.lister = lister;
    }

    /** Positions the wheels start at. */
    public void setInitArea(int provincePosition, int cityPosition, int areaPosition) {
        this.provincePos = provincePosition;
        this.cityPos = cityPosition;
        this.areaPos = areaPosition;
    }

    public void show() {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        final NumberPicker npProvince = wheel(row);
        final NumberPicker npCity = wheel(row);
        final NumberPicker npArea = wheel(row);

        fill(npProvince, provinceNames(), provincePos);
        fill(npCity, cityNames(npProvince.getValue()), cityPos);
        fill(npArea, areaNames(npProvince.getValue(), npCity.getValue()), areaPos);
        npProvince.setOnValueChangedListener((picker, oldVal, newVal) -> {
            fill(npCity, cityNames(newVal), 0);
            fill(npArea, areaNames(newVal, 0), 0);
        });
        npCity.setOnValueChangedListener((picker, oldVal, newVal) ->
                fill(npArea, areaNames(npProvince.getValue(), newVal), 0));

        new AlertDialog.Builder(context)
                .setTitle("选择地区")
                .setView(row)
                .setPositiveButton("保存", (dialog, which) -> {
                    provincePos = npProvince.getValue();
                    cityPos = npCity.getValue();
                    areaPos = npArea.getValue();
                    if (lister != null) {
                        String str = join(provinceNames(), provincePos) + " " + join(cityNames(provincePos), cityPos)
                                + " " + join(areaNames(provincePos, cityPos), areaPos);
                        lister.onSaveLocation(str.trim(), String.valueOf(provincePos), String.valueOf(cityPos),
                                String.valueOf(areaPos));
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    private NumberPicker wheel(LinearLayout row) {
        NumberPicker picker = new NumberPicker(context);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        picker.setWrapSelectorWheel(false);
        row.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return picker;
    }

    /** Shows the names; an empty list shows one blank entry. */
    private static void fill(NumberPicker picker, List<String> names, int value) {
        if (names.isEmpty()) {
            names = new ArrayList<>();
            names.add("");
        }
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(names.size() - 1);
        picker.setDisplayedValues(names.toArray(new String[0]));
        picker.setValue(Math.max(0, Math.min(value, names.size() - 1)));
    }

    private static String join(List<String> names, int pos) {
        return pos >= 0 && pos < names.size() ? names.get(pos) : "";
    }

    private List<String> provinceNames() {
        List<String> names = new ArrayList<>();
        for (ProvinceModel p : provinces) {
            names.add(p.getName());
        }
        return names;
    }

    private List<String> cityNames(int p) {
        List<String> names = new ArrayList<>();
        if (p >= 0 && p < provinces.size()) {
            for (CityModel c : provinces.get(p).getCityList()) {
                names.add(c.getName());
            }
        }
        return names;
    }

    private List<String> areaNames(int p, int c) {
        List<String> names = new ArrayList<>();
        if (p >= 0 && p < provinces.size() && c >= 0 && c < provinces.get(p).getCityList().size()) {
            for (DistrictModel d : provinces.get(p).getCityList().get(c).getDistrictList()) {
                names.add(d.getName());
            }
        }
        return names;
    }
}
