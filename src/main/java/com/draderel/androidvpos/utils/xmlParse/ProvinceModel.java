package com.draderel.androidvpos.utils.xmlParse;

import java.util.ArrayList;
import java.util.List;

/**
 * A province of the region list with its cities.
 */
public class ProvinceModel {
    private int ID;
    private String name;
    private final List<CityModel> cityList = new ArrayList<>();

    public ProvinceModel(int id, String name) {
        this.ID = id;
        this.name = name;
    }

    public int getID() {
        return ID;
    }

    public String getName() {
        return name;
    }

    public List<CityModel> getCityList() {
        return cityList;
    }
}
