/*
 * Pairs a date string with a list of Trans_Model_Child records; the list reference is stored and
 * returned as is, so changes made through either side are shared.
 */
package com.pelridor.abcpay.model.local;

import java.util.List;

public class Trans_Model_Group {
    private String date;
    private List<Trans_Model_Child> data;

    public List<Trans_Model_Child> getData() {
        return data;
    }

    public void setData(List<Trans_Model_Child> data) {
        this.data = data;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
