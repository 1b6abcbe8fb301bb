/*
 * Read-only holder of balance, new income and bank card text, kept as strings without parsing.
 */
package com.dortaria.app.ui.personal.bean;

public class PersonMoneyBean {
    private String balance;
    private String newIncome;
    private String bankcard;

    public String getBalance() {
        return balance;
    }

    public String getNewIncome() {
        return newIncome;
    }

    public String getBankcard() {
        return bankcard;
    }
}
