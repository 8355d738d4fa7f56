/*
 * Contract for the bank card list screen. The presenter loads a user's cards and deletes one by
 * id, and the View receives the list, the delete state, a failure message and loading and init
 * hooks.
 */
package com.drareNix.tingche.depositlibrary.constract;

import com.drareNix.tingche.base.BasePresenter;
import com.drareNix.tingche.base.BaseView;
import com.drareNix.tingche.depositlibrary.bean.BankCard;

import java.util.List;

public interface BankListContract {

    interface Presenter extends BasePresenter<View> {

        /**
         * 联网获取银行卡列表
         */
        void startList(String userId);

        /**
         * 删除银行卡
         */
        void startDelCard(String userId,String bankCardId);
    }

    interface View extends BaseView {

        /**
         * 返回银行卡列表
         */
        void showList(List<BankCard> bankCardList);

        /**
         * 初始化数据
         */
        void initData();

        void showFailed(String message);

        /**
         * 返回删除银行卡结果
         */
        void showDelCard(String state);

        @Override
        void loading();
    }
}
