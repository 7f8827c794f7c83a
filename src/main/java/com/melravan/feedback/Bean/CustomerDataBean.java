/*
 * Holds one customer record as a plain mutable bean: a numeric id plus three string values, each
 * read and written through its own getter and setter with no checks, so null or empty strings are
 * stored as given.
 */
package com.melravan.feedback.Bean;

public class CustomerDataBean {
    /**
     * The fields have package access, so classes in this package can read or set them without the
     * accessors.
     */
    long customerId;
    String customerUniqueId,customerMetaData,customerMetaField;

    public long getCustomerId() {
        return customerId;
    }

    public void setCustomerId(long customerId) {
        this.customerId = customerId;
    }

    public String getCustomerUniqueId() {
        return customerUniqueId;
    }

    public void setCustomerUniqueId(String customerUniqueId) {
        this.customerUniqueId = customerUniqueId;
    }

    public String getCustomerMetaData() {
        return customerMetaData;
    }

    public void setCustomerMetaData(String customerMetaData) {
        this.customerMetaData = customerMetaData;
    }

    public String getCustomerMetaField() {
        return customerMetaField;
    }

    public void setCustomerMetaField(String customerMetaField) {
        this.customerMetaField = customerMetaField;
    }
}
