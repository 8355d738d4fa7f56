/*
 * Callback that receives the new GPS on/off state whenever it changes.
 */
package com.drareNix.tingche.utils.listener;

/**
 * @功能 GPS信号改变监听
 */
public interface GPS_Interface {
    void gpsSwitchState(boolean gpsStatus);
}
