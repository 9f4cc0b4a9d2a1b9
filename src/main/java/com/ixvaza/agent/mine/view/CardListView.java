package com.ixvaza.agent.mine.view;

import com.ixvaza.agent.mine.repository.bean.CardList;

import java.util.List;

public interface CardListView {
    void showCardList(List<CardList> cardList,String preIconImg);

    void onEmpty();  //空的时候
}
