package com.pelridor.abcpay.model.dynamic;

import java.util.List;

/** A bill payment's form (reply of services/{id}): one RefCollection a field. */
public class BillPaymentDetailModel {
    private Integer type;
    private String select;
    private String howTo;
    private List<RefCollection> refCollection;

    public Integer getType() { return type; }
    public String getSelect() { return select; }
    public String getHowTo() { return howTo; }
    public List<RefCollection> getRefCollection() { return refCollection; }

    public static class RefCollection {
        private String refName;
        private String refLabel;
        /** The kind of field: see MyStringUty.labelType() and the others. */
        private String refType;
        private String refDataType;
        private String reflength;
        private Boolean refRequire;
        private String refValue;
        private List<RefValueArray> refValueArray;

        public String getRefName() { return refName; }
        public String getRefLabel() { return refLabel; }
        public String getRefType() { return refType; }
        public String getRefDataType() { return refDataType; }
        public String getReflength() { return reflength; }
        public Boolean getRefRequire() { return refRequire; }
        public String getRefValue() { return refValue; }
        public void setRefValue(String refValue) { this.refValue = refValue; }
        public List<RefValueArray> getRefValueArray() { return refValueArray; }

        /** One choice of a spinner or checkbox field; amtvalue is its price where it has one. */
        public static class RefValueArray {
            private String id;
            private String name;
            private Integer amtvalue;

            public String getId() { return id; }
            public String getName() { return name; }
            public Integer getAmtvalue() { return amtvalue; }
        }
    }
}
