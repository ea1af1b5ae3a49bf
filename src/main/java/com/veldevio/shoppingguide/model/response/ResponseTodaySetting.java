package com.veldevio.shoppingguide.model.response;

/**
 * The today tab's settings: the search bar's hot-search text and the float ad's picture (either may be absent).
 */
public class ResponseTodaySetting {

    private int status;
    private Setting data;

    public int getStatus() {
        return status;
    }

    public Setting getData() {
        return data;
    }

    public static class Setting {
        private String hot_search_desc;
        private String float_ad_pic;

        public String getHot_search_desc() {
            return hot_search_desc;
        }

        public String getFloat_ad_pic() {
            return float_ad_pic;
        }
    }
}
