/*
 * Holds a drawable resource id and a display label that FilterAdapter reads when binding each row.
 */
package com.dorletec.weddingphotoceremony;

public class FilterItem {
    int iconRes;
    String label;
    public FilterItem(int iconRes, String label) {
        this.iconRes = iconRes;
        this.label = label;
    }
    public int getIconRes() {
        return iconRes; 
    }
    public String getLabel() {
        return label; 
    }
}
