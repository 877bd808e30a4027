/*
 * CheckUtil.checkCode treats code 1 as success and toasts msg otherwise. The login test expects a
 * code-0 reply, or a reply with null data, to fail login.
 */
package com.beltato.supersdk.model.response;

/**
 * 后台返回的包装结构，data 为 DES 加密的业务 json，解析后为业务对象
 */
public class ResultWrapper {
    private int code;
    private String msg;
    private int r;
    private String sign;
    private Object data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public int getR() {
        return r;
    }

    public String getSign() {
        return sign;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
