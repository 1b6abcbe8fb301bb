/*
 * An account record with one process-wide current instance. The static slot is separate from
 * storage: setAccount only changes memory, while AccountManager saves the text form and clears
 * both. Fields are plain strings, which AccountManager writes and reads through Gson.
 */
package com.dortaria.app.ui.commom;

public class Account {
    /**
     * Null until setAccount is given an account, and set back to null by
     * AccountManager.clearAccount.
     */
    private static Account current;

    private String id;
    private String token;
    private String phone;
    private String nickName;
    private String headSculpture;
    private String sex;
    private String individualResume;
    private String balance;

    public static Account getAccount() {
        return current;
    }

    public static void setAccount(Account account) {
        current = account;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadSculpture() {
        return headSculpture;
    }

    public void setHeadSculpture(String headSculpture) {
        this.headSculpture = headSculpture;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getIndividualResume() {
        return individualResume;
    }

    public void setIndividualResume(String individualResume) {
        this.individualResume = individualResume;
    }

    public String getBalance() {
        // Balance is held as text and, unlike the other fields, has only a getter here, so it is
        // set only when Gson reads an account back.
        return balance;
    }
}
