/*
 * Holds a tag and an error message, both set by the constructor and only read afterward, since
 * there are no setters.
 */
package com.drareNix.tingche.common;

/**
 * <p>描述：消息异常实体</p>
 */
public class BaseException {
    private String tag, errorMessage;

    public BaseException(String tag, String errorMessage) {
        this.tag = tag;
        this.errorMessage = errorMessage;
    }

    public String getTag() {
        return tag;
    }

    public String getErrorMessage() {
        return errorMessage;
    }


}
