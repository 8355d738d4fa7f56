/*
 * Holds a merchant record made of thirteen String fields and one int sales count, each with a
 * getter and setter and no checks. Coded flags such as showType and dummyData are carried as text,
 * not numbers. Any test on them is therefore a string comparison, and null means the value was
 * never set.
 */
package com.drareNix.tingche.mode.bean;

public class Business {
    private String id;//商家id
    /**
     * Because this is a String, a check must compare text, e.g. "1".equals(getShowType()). Putting
     * the literal on the left keeps a null value from throwing.
     */
    private String showType;//类型可空 0:荣誉车位, 1:推荐车位
    private String vendorName;//名称
    private String typeName;
    /**
     * Same text comparison applies as for showType; a value like " 1" with a space would not match
     * "1".
     */
    private String dummyData;//1: 有虚拟车位  0:无虚拟车位
    private String merchantPhone;//电话
    private String address;//地址
    private String jyd;
    private String diamondCard;
    private String registrationName;//注册名称
    private String organizationCode;//组织编码
    /**
     * A single String, even for the plural storePhotos field below, so any multi-photo form must
     * be encoded and split by callers.
     */
    private String businessIcensePhoto;//营业执照照片
    private String storePhotos;//店铺照片
    /**
     * Primitive int, so an absent count reads as 0 rather than null.
     */
    private int salesNum;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDummyData() {
        return dummyData;
    }

    public void setDummyData(String dummyData) {
        this.dummyData = dummyData;
    }

    public String getShowType() {
        return showType;
    }

    public void setShowType(String showType) {
        this.showType = showType;
    }

    public String getVendorName() {
        return vendorName;
    }

    public void setVendorName(String vendorName) {
        this.vendorName = vendorName;
    }

    public String getMerchantPhone() {
        return merchantPhone;
    }

    public void setMerchantPhone(String merchantPhone) {
        this.merchantPhone = merchantPhone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getJyd() {
        return jyd;
    }

    public void setJyd(String jyd) {
        this.jyd = jyd;
    }

    public String getDiamondCard() {
        return diamondCard;
    }

    public void setDiamondCard(String diamondCard) {
        this.diamondCard = diamondCard;
    }

    public String getRegistrationName() {
        return registrationName;
    }

    public void setRegistrationName(String registrationName) {
        this.registrationName = registrationName;
    }

    public String getOrganizationCode() {
        return organizationCode;
    }

    public void setOrganizationCode(String organizationCode) {
        this.organizationCode = organizationCode;
    }

    public String getBusinessIcensePhoto() {
        return businessIcensePhoto;
    }

    public void setBusinessIcensePhoto(String businessIcensePhoto) {
        this.businessIcensePhoto = businessIcensePhoto;
    }

    public String getStorePhotos() {
        return storePhotos;
    }

    public void setStorePhotos(String storePhotos) {
        this.storePhotos = storePhotos;
    }

    public int getSalesNum() {
        return salesNum;
    }

    public void setSalesNum(int salesNum) {
        this.salesNum = salesNum;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
