/*
 * Holds one form field's id, name, type and priority, read and written only through its getters
 * and setters. It checks nothing, so any value, null names included, is stored as given.
 */
package com.melravan.feedback.Bean;

public class CreatedFieldsBean {
    long id, priority;
    String fieldName, fieldType;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public String getFieldType() {
        return fieldType;
    }

    public void setFieldType(String fieldType) {
        this.fieldType = fieldType;
    }

    public long getPriority() {
        return priority;
    }

    public void setPriority(long priority) {
        this.priority = priority;
    }
}
