package com.drareNix.tingche.mode.bean;

/**
 * 登录页测试账号列表的元素，登录页只创建空列表。
 */
public class LoginTest {
}
