/*
 * Screen contract receiving a card list with a preIconImg string, plus a finishRefresh callback.
 */
package com.ixvaza.agent.mine.view;

import com.ixvaza.agent.mine.repository.bean.CardList;

import java.util.List;

public interface CardListView {
    void showCardList(List<CardList> cardList,String preIconImg);

    void finishRefresh();  //空的时候
}
