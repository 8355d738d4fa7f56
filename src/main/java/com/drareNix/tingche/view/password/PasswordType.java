package com.drareNix.tingche.view.password;

/**
 * What a {@link GridPasswordView} takes and how it shows it.
 */
public enum PasswordType {

    /** 只收数字 */
    NUMBER,

    /** 任意字符，可隐藏 */
    TEXT,

    /** 任意字符，始终明文显示 */
    TEXTVISIBLE
}
