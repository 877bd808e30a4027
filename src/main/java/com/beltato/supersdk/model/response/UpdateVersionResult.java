/*
 * Version-check reply with read-only fields; with no setters, it can only be filled reflectively.
 */
package com.beltato.supersdk.model.response;

/**
 * 版本检查返回的数据
 */
public class UpdateVersionResult {
    private String pver;
    private String purl;
    private String pmd5;

    public String getPver() {
        return pver;
    }

    public String getPurl() {
        return purl;
    }

    public String getPmd5() {
        return pmd5;
    }
}
