// Stand-in for the cyjh encryption library's request object (another maker's library that no
// registry serves): the source text, the crypt type and the key index.
package com.cyjh.cjsdkencrypt;

public class SDKCJEncrypt {
    private String source;
    private int cryptType;
    private int index;

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public int getCryptType() {
        return cryptType;
    }

    public void setCryptType(int cryptType) {
        this.cryptType = cryptType;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
