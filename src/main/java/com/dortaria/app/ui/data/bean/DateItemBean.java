/*
 * A grid cell record for the data screen; being Serializable lets DataFragment put a whole item
 * into an Intent extra.
 */
package com.dortaria.app.ui.data.bean;

import java.io.Serializable;

public class DateItemBean implements Serializable {
    private String id;
    private String itemName;
    private String itemImgUrl;
    private String continent;
    private String indexs;
    private int type;

    public String getId() {
        return id;
    }

    public String getItemName() {
        return itemName;
    }

    public String getItemImgUrl() {
        return itemImgUrl;
    }

    public String getContinent() {
        return continent;
    }

    public String getIndexs() {
        return indexs;
    }

    public int getType() {
        return type;
    }

    /**
     * The one setter; DataFragment stamps the selected top-tab index here so that index travels
     * with the item into the next screen.
     */
    public void setType(int type) {
        this.type = type;
    }
}
