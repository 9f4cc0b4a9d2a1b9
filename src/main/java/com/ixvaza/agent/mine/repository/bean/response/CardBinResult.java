/*
 * Serializable holder that wraps one CardBin object for a response; the value stays null until
 * setCardBin is called.
 */
package com.ixvaza.agent.mine.repository.bean.response;

import com.ixvaza.agent.mine.repository.bean.CardBin;

import java.io.Serializable;

public final class CardBinResult implements Serializable {
    private CardBin cardBin;

    public final CardBin getCardBin() {
        return cardBin;
    }

    public final void setCardBin(CardBin cardBin) {
        this.cardBin = cardBin;
    }
}
