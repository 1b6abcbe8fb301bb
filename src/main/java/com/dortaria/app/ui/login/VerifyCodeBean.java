/*
 * Holds only the expire value, read through its getter and never set by this class.
 */
package com.dortaria.app.ui.login;

public class VerifyCodeBean {
    private int expire;

    public int getExpire() {
        return expire;
    }
}
