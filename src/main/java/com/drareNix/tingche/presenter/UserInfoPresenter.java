/*
 * Loads a user's data by phone number through the user-info model and shows it when the reply
 * succeeds and a view is still attached; the Context given at construction is passed to every
 * load.
 */
package com.drareNix.tingche.presenter;

import android.content.Context;

import com.drareNix.tingche.base.MvPresenter;
import com.drareNix.tingche.contract.UserInfoContract;
import com.drareNix.tingche.mode.bean.User;
import com.drareNix.tingche.model.impl.UserInfoImpl;
import com.drareNix.tingche.presenter.impl.MyOnLoadListener;

/**
 * 用户中心present
 */

public class UserInfoPresenter extends MvPresenter<UserInfoContract.View> implements UserInfoContract.Presenter{

    private Context mContext;
    private UserInfoImpl userInfo;
    public UserInfoPresenter(Context context) {
        this.mContext = context;
        userInfo = new UserInfoImpl();
    }

    /**
     *此处进行数据更新
     * 执行加载用户数据
     * 如果getView()不为空，则执行加载用户数据
     * @Title start
     */
    @Override
    public void start(String phone) {
        // The listener captures getView() at call time, so if no view is attached then, failures
        // are not shown either.
        userInfo.load(new MyOnLoadListener<User>(getView()) {
            @Override
            public void onSuccess(User success) {
                if (getView() != null) {
                    getView().showUserData(success);
                }
            }
        },mContext,phone);
    }
}
