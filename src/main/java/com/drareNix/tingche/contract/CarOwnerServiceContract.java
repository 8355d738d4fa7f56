/*
 * Declares empty Presenter and View types. Presenter extends BasePresenter raw, with no View type
 * argument.
 */
package com.drareNix.tingche.contract;

import com.drareNix.tingche.base.BasePresenter;
import com.drareNix.tingche.base.BaseView;

public interface CarOwnerServiceContract {
    interface Presenter extends BasePresenter {
    }

    interface View extends BaseView {
    }
}
