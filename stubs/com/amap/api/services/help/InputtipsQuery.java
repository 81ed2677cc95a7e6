// Stand-in for com.amap.api.services.help.InputtipsQuery (AMap search SDK): the typed text and city to complete.
package com.amap.api.services.help;

public class InputtipsQuery {
    private final String keyword;
    private final String city;
    private boolean cityLimit;

    public InputtipsQuery(String keyword, String city) {
        this.keyword = keyword;
        this.city = city;
    }

    public void setCityLimit(boolean cityLimit) {
        // Kept but never read; no tips ever come back here.
        this.cityLimit = cityLimit;
    }
}
