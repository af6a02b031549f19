package com.draderel.androidvpos.utils.xmlParse;

/**
 * A district (county) of the region list.
 */
public class DistrictModel {
    private int ID;
    private String name;

    public DistrictModel(int id, String name) {
        this.ID = id;
        this.name = name;
    }

    public int getID() {
        return ID;
    }

    public String getName() {
        return name;
    }
}
