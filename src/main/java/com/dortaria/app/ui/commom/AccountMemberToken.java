/*
 * Pairs a member account with a token; both are only readable here.
 */
package com.dortaria.app.ui.commom;

public class AccountMemberToken {
    private Account member;
    private String token;

    public Account getMember() {
        return member;
    }

    public String getToken() {
        return token;
    }
}
