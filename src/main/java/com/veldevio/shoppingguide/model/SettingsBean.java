/*
 * Read-only settings from the server, filled by field name from the JSON and exposed only through
 * getters. Four getters use camel-case names, while the last two keep the JSON spelling.
 */
package com.veldevio.shoppingguide.model;

public class SettingsBean {

    private String editor_say_url;
    private String version_name;
    private int version_code;
    private String share_text;
    private String hot_search_desc;
    private String float_ad_pic;

    public String getEditorSayUrl() {
        return editor_say_url;
    }

    public String getVersionName() {
        return version_name;
    }

    public int getVersionCode() {
        return version_code;
    }

    public String getShareText() {
        return share_text;
    }

    public String getHot_search_desc() {
        return hot_search_desc;
    }

    public String getFloat_ad_pic() {
        return float_ad_pic;
    }
}
