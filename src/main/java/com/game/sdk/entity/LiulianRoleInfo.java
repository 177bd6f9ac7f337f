/*
 * Plain bean of a game role's data, with a getter and setter per field; nothing is checked or
 * converted here. dataType is the only int, and every other field, numbers included, is a string
 * that stays null until set. The tests expect submitRoleInfoToServer to send all 21 fields plus
 * the uid as 22 form fields. Unset fields go out as empty strings, and serverID is sent under the
 * key "serverid".
 */
package com.game.sdk.entity;

/**
 * The role data that the game fills and submitRoleInfoToServer sends. dataType tells the event
 * (2 and 4 are also reported to the activity server); roleLevel holds a number.
 */
public class LiulianRoleInfo {

    /**
     * The tests expect the extra report only for dataType 2, or for 4 with certain levels, and
     * none for dataType 1.
     */
    private int dataType;

    private String serverID;

    private String serverName;

    private String roleID;

    private String roleName;

    /**
     * Kept as text although it holds a level. In the tests with dataType 4, "355" and "605" lead
     * to the extra report, while "360" and the non-number "abc" do not, so code reading it has to
     * parse the text.
     */
    private String roleLevel;

    private String roleCreateTime;

    private String moneyNum;

    private String gender;

    private String guildId;

    private String guildLeader;

    private String guildLevel;

    private String guildName;

    private String guildroleid;

    private String guildrolename;

    private String power;

    private String profession;

    private String professionid;

    private String professionroleid;

    private String professionrolename;

    private String vip;

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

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

    public String getRoleID() {
        return roleID;
    }

    public void setRoleID(String roleID) {
        this.roleID = roleID;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getRoleCreateTime() {
        return roleCreateTime;
    }

    public void setRoleCreateTime(String roleCreateTime) {
        this.roleCreateTime = roleCreateTime;
    }

    public String getMoneyNum() {
        return moneyNum;
    }

    public void setMoneyNum(String moneyNum) {
        this.moneyNum = moneyNum;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getGuildId() {
        return guildId;
    }

    public void setGuildId(String guildId) {
        this.guildId = guildId;
    }

    public String getGuildLeader() {
        return guildLeader;
    }

    public void setGuildLeader(String guildLeader) {
        this.guildLeader = guildLeader;
    }

    public String getGuildLevel() {
        return guildLevel;
    }

    public void setGuildLevel(String guildLevel) {
        this.guildLevel = guildLevel;
    }

    public String getGuildName() {
        return guildName;
    }

    public void setGuildName(String guildName) {
        this.guildName = guildName;
    }

    public String getGuildroleid() {
        return guildroleid;
    }

    public void setGuildroleid(String guildroleid) {
        this.guildroleid = guildroleid;
    }

    public String getGuildrolename() {
        return guildrolename;
    }

    public void setGuildrolename(String guildrolename) {
        this.guildrolename = guildrolename;
    }

    public String getPower() {
        return power;
    }

    public void setPower(String power) {
        this.power = power;
    }

    public String getProfession() {
        return profession;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public String getProfessionid() {
        return professionid;
    }

    public void setProfessionid(String professionid) {
        this.professionid = professionid;
    }

    public String getProfessionroleid() {
        return professionroleid;
    }

    public void setProfessionroleid(String professionroleid) {
        this.professionroleid = professionroleid;
    }

    public String getProfessionrolename() {
        return professionrolename;
    }

    public void setProfessionrolename(String professionrolename) {
        this.professionrolename = professionrolename;
    }

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }
}
