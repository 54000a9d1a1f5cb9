package com.pelridor.abcpay.model.dynamic;

import java.util.List;

/**
 * The account of a two-step service (reply of services/{id}/detail-process): its references (a
 * card, an invoice ...) with their packages, and for an invoice service the amount it asks for.
 */
public class ServiceDetailProcressModel {
    private String invoice;
    private String invoiceLabel;
    private List<RefCollection> refCollection;

    public String getInvoice() { return invoice; }
    public String getInvoiceLabel() { return invoiceLabel; }
    public List<RefCollection> getRefCollection() { return refCollection; }

    /** A field (refType as in BillPaymentDetailModel), or a reference's package list. */
    public static class RefCollection {
        private String refName;
        private String refLabel;
        private String refType;
        private List<RefValueArray> refValueArray;

        public String getRefName() { return refName; }
        public String getRefLabel() { return refLabel; }
        public String getRefType() { return refType; }
        public List<RefValueArray> getRefValueArray() { return refValueArray; }

        /** A reference with its expiry and packages, or a package (id: its price). */
        public static class RefValueArray extends BillPaymentDetailModel.RefCollection.RefValueArray {
            private String expire;
            private List<RefCollection> refCollection;

            public String getExpire() { return expire; }
            public List<RefCollection> getRefCollection() { return refCollection; }
        }
    }
}
