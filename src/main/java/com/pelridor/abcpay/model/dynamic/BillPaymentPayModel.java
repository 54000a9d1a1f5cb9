/*
 * Holds a paid bill's receipt as fields that have only getters, so the receipt isn't changed
 * through this class.
 */
package com.pelridor.abcpay.model.dynamic;

import java.util.List;

/** The receipt of a paid bill (reply of services/{id}/pay). */
public class BillPaymentPayModel {
    private String image;
    private String posterimg;
    private String dynamiclink;
    private String title;
    private String description;
    private String shareCode;
    /**
     * These rows are bare label and value pairs in the reply's order, carrying no name, type or
     * require flag.
     */
    private List<RefCollection> refCollection;

    public String getImage() { return image; }
    public String getPosterimg() { return posterimg; }
    public String getDynamiclink() { return dynamiclink; }
    public String getTitle() { return title; }
    public String getDescription() { return description; }
    public String getShareCode() { return shareCode; }
    public List<RefCollection> getRefCollection() { return refCollection; }

    public static class RefCollection {
        private String refLabel;
        private String refValue;

        public String getRefLabel() { return refLabel; }
        public String getRefValue() { return refValue; }
    }
}
