/*
 * Pairs a numeric id with an input field name in a mutable bean whose setters store values as
 * given, without checks.
 */
package com.melravan.feedback.Bean;

public class InputFieldsBean {
    long id;
    String inputFieldsName;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getInputFieldsName() {
        return inputFieldsName;
    }

    public void setInputFieldsName(String inputFieldsName) {
        this.inputFieldsName = inputFieldsName;
    }
}
