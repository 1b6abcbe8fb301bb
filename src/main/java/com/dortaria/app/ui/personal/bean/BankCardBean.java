/*
 * Mutable holder of one bank card: id, holder name, type and card number, all strings. The
 * add-card control passes it with a phone to commitAddBan, and the bank list control returns lists
 * of it.
 */
package com.dortaria.app.ui.personal.bean;

public class BankCardBean {
    private String id;
    private String cardUsername;
    private String cardType;
    private String card;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCardUsername() {
        return cardUsername;
    }

    public void setCardUsername(String cardUsername) {
        this.cardUsername = cardUsername;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getCard() {
        return card;
    }

    public void setCard(String card) {
        this.card = card;
    }
}
