package com.lanlera.client.model;

/**
 * Stand-in for the framework's error detail: which field, its value, and what is wrong.
 */
public class ErrorInfo {

    private String field;
    private String value;
    private String issue;

    public String getField() {
        return field;
    }

    public void setField(String field) {
        this.field = field;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getIssue() {
        return issue;
    }

    public void setIssue(String issue) {
        this.issue = issue;
    }
}
