/*
 * Contract for the withdrawal screen. The presenter fetches the fee settings as an ExchangeBean
 * and the user's profile, checks an order amount and a pay password, and submits a withdrawal to a
 * card. Each call has a matching View callback; the check, password and commit results arrive as
 * state strings.
 */
package com.drareNix.tingche.depositlibrary.constract;

import com.drareNix.tingche.base.BasePresenter;
import com.drareNix.tingche.base.BaseView;
import com.drareNix.tingche.depositlibrary.bean.ExchangeBean;
import com.drareNix.tingche.mode.bean.User;

public interface DepositContract {

    interface Presenter extends BasePresenter<View> {

        /**
         * 联网获取提现信息
         */
        void startExcharge();

        /**
         * 联网获取个人信息
         */
        void startPersion(String userId);

        void startCheckOrder(String userId, String money);

        void startPassword(String userId,String payPwd);

        void startCommit(String hyid,String amount,String cardNum,String realName,String cardAddress);
    }

    interface View extends BaseView {

        void showExchange(ExchangeBean exchangeBean);

        void showPersion(User user);

        void showCommit(String state);

        void showCheckOrder(String state);

        void showPassword(String state);
    }
}
