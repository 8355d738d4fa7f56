package com.drareNix.tingche.utils;

import com.tencent.bugly.beta.Beta;

/**
 * 通过 Bugly 检查应用升级
 */

public class CheckUpgradeUtils{
    /**
     * @param manual  是否手动检查
     * @param isSilence 是否静默检查
     */
    public static void checkUpgrade(boolean manual ,boolean isSilence){
        // Both flags are passed to Bugly's Beta.checkUpgrade unchanged.
        Beta.checkUpgrade(manual, isSilence);
    }
}
