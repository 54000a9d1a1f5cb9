/*
 * Holds one transaction record as a mutable bean: each field is a boxed Integer or a String that
 * starts as null and is only read and written through its getter and setter. Nothing is validated,
 * converted or derived here, so any relation between fields is up to the code that fills the
 * record.
 */
package com.pelridor.abcpay.model.local;

public class Trans_Model_Child {

    /**
     * Boxed Integer rather than int, so an unset id is null; unboxing getId() into an int before
     * it is set throws NullPointerException.
     */
    private Integer id;
    private Integer status;
    private String serviceType;
    private String transReferenceId;
    private String typename;
    private Integer plusMinusHistory;
    private Integer plusminupoint;
    private Integer bonusPoint;
    private Integer exchangepoint;
    /**
     * Kept as raw text with no format parsed or checked, so comparing or sorting by it works on
     * the string, not on a date value.
     */
    private String date;
    private String transtype;
    /**
     * Neither amount is computed from the other; both are stored exactly as set, and either may be
     * null.
     */
    private Integer exchangeAmount;
    private Integer originalAmount;
    private Integer serviceTypeId;

    /**
     * Returns null until setBonusPoint is called, as every getter here does for its unset field.
     */
    public Integer getBonusPoint() {
        return bonusPoint;
    }

    public void setBonusPoint(Integer bonusPoint) {
        this.bonusPoint = bonusPoint;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public Integer getExchangeAmount() {
        return exchangeAmount;
    }

    public void setExchangeAmount(Integer exchangeAmount) {
        this.exchangeAmount = exchangeAmount;
    }

    public Integer getExchangepoint() {
        return exchangepoint;
    }

    public void setExchangepoint(Integer exchangepoint) {
        this.exchangepoint = exchangepoint;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getOriginalAmount() {
        return originalAmount;
    }

    public void setOriginalAmount(Integer originalAmount) {
        this.originalAmount = originalAmount;
    }

    public Integer getPlusMinusHistory() {
        return plusMinusHistory;
    }

    public void setPlusMinusHistory(Integer plusMinusHistory) {
        this.plusMinusHistory = plusMinusHistory;
    }

    public Integer getPlusminupoint() {
        return plusminupoint;
    }

    public void setPlusminupoint(Integer plusminupoint) {
        this.plusminupoint = plusminupoint;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public Integer getServiceTypeId() {
        return serviceTypeId;
    }

    public void setServiceTypeId(Integer serviceTypeId) {
        this.serviceTypeId = serviceTypeId;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getTransReferenceId() {
        return transReferenceId;
    }

    public void setTransReferenceId(String transReferenceId) {
        this.transReferenceId = transReferenceId;
    }

    public String getTranstype() {
        return transtype;
    }

    public void setTranstype(String transtype) {
        this.transtype = transtype;
    }

    public String getTypename() {
        return typename;
    }

    public void setTypename(String typename) {
        this.typename = typename;
    }


}
