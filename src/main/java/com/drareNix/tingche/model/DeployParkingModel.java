/*
 * Declares a single deploy call that takes only a callback and hands back a String result.
 */
package com.drareNix.tingche.model;

import com.drareNix.tingche.presenter.OnLoadListener;

public interface DeployParkingModel {
    /**部署停车场
     * @param loadModel coor_system+lance+lanche+park_name+park_addr+park_addr1
     * +longitude+latitude+city_cde+city_name+manage_name+pay_info_list+park_recom*/
    void loadDeploy(OnLoadListener<String> loadModel);
}
