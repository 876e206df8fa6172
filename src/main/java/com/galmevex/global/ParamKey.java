package com.galmevex.global;

/**
 * 记录Activity间跳转的requestcode
 */
public class ParamKey {
    /**
     * 拍照
     */
    public static final int REQUEST_IMAGE = 0x1000;

    /**
     * 摄像
     */
    public static final int REQUEST_VIDEO = 0x999;

    /**
     * 拍照
     */
    public static final int REQUEST_CAMERA = 0x1001;

    /*地区列表*/
    public static final int REQUEST_CODE_CHOOSE_CITY = 0x1001;
    // 获取当前城市
    public static final int REQUEST_CODE_GET_CITY = 0x100;

    /*获取验证码二维码图片*/
    public static final int REQUEST_CAPTCHER_QRCODE = 0x1009;

    /**
     * 选择银行卡
     */
    public static final int REQUEST_CODE_SELECT_BANK_CARD = 0x1011;



    /**
     * 选择商品
     */
    public static final int REQUEST_CODE_SELECT_GOODS = 0x1012;

    /**
     * 获取商家优惠券
     */
    public static final int REQUEST_GET_SHOP_COUPON = 4115;

    /**
     * 获取订单积分
     */
    public static final int REQUEST_GET_ORDER_INTEGRAL = 4116;

    ///////////////////////////////

    /**
     * 首页发话题
     */
    public static final int CREATE_TOPIC = 0x9999;
    /**
     * 选择地址
     */
    public static final int REQUEST_SELECT_ADDRESS = 0X1006;
    /**
     * edit the address of shop
     */
    public static final int REQUEST_EDIT_SHOP_ADDRESS = 0X1005;

    /**
     * edit the contract of shop
     */
    public static final int REQUEST_EDIT_SHOP_CONTRACT = 0X1003;

    /**
     * edit the contract mobile of shop
     */
    public static final int REQUEST_EDIT_SHOP_CONTRACT_MOBILE = 0X1004;

    /**
     * edit the name of shop
     */
    public static final int REQUEST_EDIT_SHOP_NAME = 0X1002;

    /**
     * edit the mainproduct of shop
     */
    public static final int REQUEST_EDIT_SHOP_MAIN_PRODUCT = 0X55;

    /**
     * edit the licence
     */
    public static final int REQUEST_EDIT_SHOP_LIENCE = 0X66;

    /**
     * edit the shopintro
     */
    public static final int REQUEST_EDIT_SHOP_INTRO = 0X77;

    /**
     * selectGoodsCat
     */
    public static final int REQUEST_CODE_SELECT_GOODS_CAT = 0X2321;

    /**
     * edit the fax of shop
     */
    public static final int REQUEST_EDIT_SHOP_CHUANZHEN = 0X99;

    /**
     * edit the website of shop
     */
    public static final int REQUEST_EDIT_SHOP_WENSITE = 0X88;


    /**
     * edit the goods description
     */
    public static final int REQUEST_EDIT_GOODS_DESC = 0X1015;

    /**
     * edit the photo gallery
     */
    public static final int REQUEST_EDIT_PHOTO_GALLERY = 0X1016;

    /**
     * edit the goods video
     */
    public static final int REQUEST_EDIT_GOODS_VIDEO = 0X1017;

    /**
     * setUnionSpecPrice
     */
    public static final int REQUEST_SET_UNION_SPEC_PRICE = 0X1018;


}
