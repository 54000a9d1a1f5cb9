/*
 * A plain holder of a transaction receipt's nineteen text fields. It is built either empty or from
 * every value at once, and it is read back only through getters, since there are no setters.
 * Amounts, fees and dates are all kept as the text given, not parsed.
 */
package com.pelridor.abcpay.model.dynamic;

/** A transaction's receipt for printing (reply of print?tran_id=). */
public class PrintModel {
    private String id, userId, transReferenceId, serviceType, serviceTypeId, serviceTypeName, originalAmount,
            exchangeAmount, pin, pinExpiryDate, serialNumber, date, serviceFee, endDate, plusMinusHistory,
            currencyType, payBy, receiveBy, payTo;

    /**
     * Leaves every field null.
     */
    public PrintModel() {
    }

    /**
     * All nineteen parameters are Strings in the order the fields are declared, so two swapped
     * arguments still compile and land in the wrong fields.
     */
    public PrintModel(String id, String userId, String transReferenceId, String serviceType, String serviceTypeId,
                      String serviceTypeName, String originalAmount, String exchangeAmount, String pin,
                      String pinExpiryDate, String serialNumber, String date, String serviceFee, String endDate,
                      String plusMinusHistory, String currencyType, String payBy, String receiveBy, String payTo) {
        this.id = id;
        this.userId = userId;
        this.transReferenceId = transReferenceId;
        this.serviceType = serviceType;
        this.serviceTypeId = serviceTypeId;
        this.serviceTypeName = serviceTypeName;
        this.originalAmount = originalAmount;
        this.exchangeAmount = exchangeAmount;
        this.pin = pin;
        this.pinExpiryDate = pinExpiryDate;
        this.serialNumber = serialNumber;
        this.date = date;
        this.serviceFee = serviceFee;
        this.endDate = endDate;
        this.plusMinusHistory = plusMinusHistory;
        this.currencyType = currencyType;
        this.payBy = payBy;
        this.receiveBy = receiveBy;
        this.payTo = payTo;
    }

    public String getId() { return id; }
    public String getUserId() { return userId; }
    public String getTransReferenceId() { return transReferenceId; }
    public String getServiceType() { return serviceType; }
    public String getServiceTypeId() { return serviceTypeId; }
    public String getServiceTypeName() { return serviceTypeName; }
    public String getOriginalAmount() { return originalAmount; }
    public String getExchangeAmount() { return exchangeAmount; }
    /**
     * pin, serialNumber and pinExpiryDate become the top-up result's extra lines in
     * AlertDialogHelper, where a value that is blank or the text "null" is left out.
     */
    public String getPin() { return pin; }
    public String getPinExpiryDate() { return pinExpiryDate; }
    public String getSerialNumber() { return serialNumber; }
    public String getDate() { return date; }
    public String getServiceFee() { return serviceFee; }
    public String getEndDate() { return endDate; }
    public String getPlusMinusHistory() { return plusMinusHistory; }
    public String getCurrencyType() { return currencyType; }
    public String getPayBy() { return payBy; }
    public String getReceiveBy() { return receiveBy; }
    public String getPayTo() { return payTo; }
}
