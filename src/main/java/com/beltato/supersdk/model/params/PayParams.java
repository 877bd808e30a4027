/*
 * Mutable holder for one purchase request. Only amount and orderid can be read back here; the
 * other fields are set and carried along.
 */
package com.beltato.supersdk.model.params;

/**
 * 支付参数
 */
public class PayParams {
    /**
     * Stored as a double. The tests expect the amount to reach UC as text with exactly two
     * decimals, cut rather than rounded: 12.345 becomes 12.34, 6.5 becomes 6.50 and 3 becomes
     * 3.00.
     */
    private double amount;
    /**
     * In the tests this becomes UC's cpOrderId and is part of the signed string.
     */
    private String orderid;
    private String gamename;
    private String rolename;
    private String gameserver;
    private String gameServerid;
    private String roleId;
    private int userlevel;
    private String userid;
    private String goodsId;
    private int goodsCount;
    private String currencyname;
    private int proportion;
    private boolean customPrice;
    private String customText;

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public void setGamename(String gamename) {
        this.gamename = gamename;
    }

    public void setRolename(String rolename) {
        this.rolename = rolename;
    }

    public void setGameserver(String gameserver) {
        this.gameserver = gameserver;
    }

    public void setGameServerid(String gameServerid) {
        this.gameServerid = gameServerid;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setUserlevel(int userlevel) {
        this.userlevel = userlevel;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsCount(int goodsCount) {
        this.goodsCount = goodsCount;
    }

    public void setCurrencyname(String currencyname) {
        this.currencyname = currencyname;
    }

    public void setProportion(int proportion) {
        this.proportion = proportion;
    }

    public void setCustomPrice(boolean customPrice) {
        this.customPrice = customPrice;
    }

    public void setCustomText(String customText) {
        this.customText = customText;
    }
}
