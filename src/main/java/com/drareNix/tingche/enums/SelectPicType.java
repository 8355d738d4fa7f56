/*
 * Declares two picture-selection constants, SELECT_PARK_PIC and SELECT_PARK_DATA_PIC.
 */
package com.drareNix.tingche.enums;

public enum SelectPicType {

    /** 停车场照片 */
    SELECT_PARK_PIC,
    SELECT_PARK_DATA_PIC
    ;

}
