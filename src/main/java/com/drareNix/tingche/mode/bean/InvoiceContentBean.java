/*
 * Wraps one selectable invoice content string, exposed through a single getter.
 */
package com.drareNix.tingche.mode.bean;

/**
 * 可选的发票内容(/mobile/user/queryInvoiceContent)。
 */
public class InvoiceContentBean {

    private String content;     //发票内容

    public String getContent() {
        return content;
    }
}
