/*
 * Generic reply envelope: a status code, a message and a payload typed by T, exposed through
 * getters only.
 */
package com.eldedor.qileji.base;

/**
 * 接口返回的公共结构：retCode 为 "0000" 时成功，retData 为业务数据
 */
public class BaseEntity<T> {

    private String retCode;
    private String retMsg;
    private T retData;

    public String getRetCode() {
        return retCode;
    }

    public String getRetMsg() {
        return retMsg;
    }

    public T getRetData() {
        return retData;
    }
}
