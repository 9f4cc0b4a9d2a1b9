/*
 * Screen contract that receives a map used to fill in a card number.
 */
package com.ixvaza.agent.mine.view;

import java.util.Map;

public interface AuthView2 {
    void fillCardNumber(Map<Object, Object> map);
}
