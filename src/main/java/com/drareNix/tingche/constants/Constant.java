/*
 * Request codes, image upload limits and shared keys. maxImgCount, imgCount and
 * PERMISSION_CAMERA_CODE are not final, so any code can change them at run time.
 */
package com.drareNix.tingche.constants;

public class Constant {
    /** 选择图片时传回来的tag */
    public static final int REQUEST_CODE_CAMERA = 100;
    public static final int REQUEST_CODE_PHOTO = 101;
    /**
     * 请求CAMERA权限码
     */
    public static final int REQUEST_PERMISSION_CODE = 102;
    /**
     * 图片最大运行上传数量
     */
    public static int maxImgCount = 3;
    public static int imgCount = 0;
    /** 市数据 */
    public static final String CITY_DATA = "china_city_data.json";

    public static final String BUGLY_ID = "YOUR_BUGLY_APP_ID";

    public static int PERMISSION_CAMERA_CODE = 0x0A;
}
