package com.garvanex.update;

/**
 * The app description the update service returns with a check result, as JSON text.
 */
public class AppJson {
    private final String json;

    public AppJson(String json) {
        this.json = json;
    }

    @Override
    public String toString() {
        return json;
    }
}
