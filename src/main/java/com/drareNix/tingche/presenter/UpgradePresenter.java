/*
 * Asks UpgradeImpl for version upgrade data and passes the resulting UpgradeBean to the view's
 * upgrade method.
 */
package com.drareNix.tingche.presenter;

import com.drareNix.tingche.base.MvPresenter;
import com.drareNix.tingche.contract.UpgradeConstract;
import com.drareNix.tingche.mode.bean.UpgradeBean;
import com.drareNix.tingche.model.impl.UpgradeImpl;
import com.drareNix.tingche.presenter.impl.MyOnLoadListener;

public class UpgradePresenter extends MvPresenter<UpgradeConstract.View> implements UpgradeConstract.Presenter {
    private UpgradeImpl upgradeImpl;

    public UpgradePresenter() {
        upgradeImpl = new UpgradeImpl();
    }

    @Override
    public void checkVersionUpgrade() {
        // The listener is given mView directly; its success handler runs the base onSuccess first
        // and then calls upgrade, but only when a view is attached.
        upgradeImpl.loadUpgrade(new MyOnLoadListener<UpgradeBean>(mView) {
            @Override
            public void onSuccess(UpgradeBean success) {
                super.onSuccess(success);
                if(mView != null){
                    mView.upgrade(success);
                }
            }
        });
    }
}
