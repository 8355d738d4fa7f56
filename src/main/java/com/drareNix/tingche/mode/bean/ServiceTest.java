package com.drareNix.tingche.mode.bean;

/**
 * 测试服务器的选项，登录页保存其列表，升级弹窗通过 CallAttributeName 回调传出。
 */
public class ServiceTest {
}
