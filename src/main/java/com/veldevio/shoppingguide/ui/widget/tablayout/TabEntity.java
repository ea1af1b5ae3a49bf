package com.veldevio.shoppingguide.ui.widget.tablayout;

public class TabEntity {

    private String title;
    private String tabValue;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTabValue() {
        return tabValue;
    }

    public void setTabValue(String tabValue) {
        this.tabValue = tabValue;
    }
}
