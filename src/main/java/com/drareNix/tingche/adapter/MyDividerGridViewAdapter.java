package com.drareNix.tingche.adapter;

/**
 * 车主服务页的带分割线网格适配器。该页的四个服务入口直接写在布局里，
 * CarOwnerServiceActivity 只声明了这个类型的字段而从未创建，所以这里没有成员。
 */
public class MyDividerGridViewAdapter {
}
