/*
 * Screen contract that receives CardBin data in order to show a bank name.
 */
package com.ixvaza.agent.mine.view;

import com.ixvaza.agent.mine.repository.bean.CardBin;

public interface AuthView {
    void showBankName(CardBin cardBin);
}
