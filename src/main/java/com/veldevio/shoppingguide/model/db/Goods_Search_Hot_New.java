package com.veldevio.shoppingguide.model.db;

/**
 * A search request: the keyword (name), its description and the kind of search (act).
 */
public class Goods_Search_Hot_New {

    private int act;
    private String name;
    private String describe;

    /**
     * search reads only the name. A null or blank name makes it do nothing.
     */
    public void setAct(int act) {
        this.act = act;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }
}
