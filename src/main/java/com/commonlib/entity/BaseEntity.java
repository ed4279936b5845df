/*
 * Code and message that every server reply carries; 0 is success.
 */
package com.commonlib.entity;

public class BaseEntity {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
