package com.draderel.androidvpos.utils.xmlParse;

import java.util.ArrayList;
import java.util.List;

/**
 * A city of the region list with its districts.
 */
public class CityModel {
    private int ID;
    private String name;
    private final List<DistrictModel> districtList = new ArrayList<>();

    public CityModel(int id, String name) {
        this.ID = id;
        this.name = name;
    }

    public int getID() {
        return ID;
    }

    public String getName() {
        return name;
    }

    public List<DistrictModel> getDistrictList() {
        return districtList;
    }
}
