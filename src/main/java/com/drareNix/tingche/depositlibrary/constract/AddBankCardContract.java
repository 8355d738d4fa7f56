/*
 * Contract between the add-bank-card screen and its presenter. The presenter looks up a bank name
 * from a card number and submits the card with the holder's details, and answers through
 * showBankName and showCommit.
 */
package com.drareNix.tingche.depositlibrary.constract;

import com.drareNix.tingche.base.BasePresenter;
import com.drareNix.tingche.base.BaseView;

public interface AddBankCardContract {
    interface Presenter extends BasePresenter<View>{

        /**
         * 联网获取银行名称
         */
        void startBankName(String cardNo);

        void startCommit(String userId,String realName,String cardNumber,String bankName,String accountBank);
    }

    interface View extends BaseView{

        /**
         * 返回银行名称
         */
        void showBankName(String bankName);

        void showCommit();
    }
}
