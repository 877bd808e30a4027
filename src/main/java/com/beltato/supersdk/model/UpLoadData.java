/*
 * Mutable holder of the role data the game reports, filled through setters. Only the server, role
 * and time fields have getters; the balance, VIP, guild and power values can be set but are not
 * read through this class.
 */
package com.beltato.supersdk.model;

/**
 * 游戏上报的角色数据
 */
public class UpLoadData {
    /**
     * In the tests, the serverID sent in the role payload is the value that reaches UC as zoneId.
     */
    private String serverID;
    private String serverName;
    private String gameRoleBalance;
    private String vipLevel;
    private String roleId;
    private String roleName;
    private int roleLevel;
    /**
     * Kept as text because the role payloads in the tests carry this key either as a formatted
     * time or as a millisecond count, and both must end up at UC as seconds.
     */
    private String roleCTime;
    private String roleLevelMTime;
    private String guildId;
    private String guildName;
    private String guildLevel;
    private String guildLeader;
    /**
     * A long, so values beyond the int range fit.
     */
    private long power;

    public String getServerID() {
        return serverID;
    }

    public void setServerID(String serverID) {
        this.serverID = serverID;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setGameRoleBalance(String gameRoleBalance) {
        this.gameRoleBalance = gameRoleBalance;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public int getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(int roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getRoleCTime() {
        return roleCTime;
    }

    public void setRoleCTime(String roleCTime) {
        this.roleCTime = roleCTime;
    }

    public String getRoleLevelMTime() {
        return roleLevelMTime;
    }

    public void setRoleLevelMTime(String roleLevelMTime) {
        this.roleLevelMTime = roleLevelMTime;
    }

    public void setGuildId(String guildId) {
        this.guildId = guildId;
    }

    public void setGuildName(String guildName) {
        this.guildName = guildName;
    }

    public void setGuildLevel(String guildLevel) {
        this.guildLevel = guildLevel;
    }

    public void setGuildLeader(String guildLeader) {
        this.guildLeader = guildLeader;
    }

    public void setPower(long power) {
        this.power = power;
    }
}
