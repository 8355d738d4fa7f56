/*
 * Holds a message string, a code string and two lists of records, where each record may carry one
 * consumer object and one business-information object nested inside it. Every type here is a plain
 * mutable holder in JavaBean style: private fields, a public getter and setter for each field, no
 * declared constructor and no logic beyond storing and returning values. A setter stores the exact
 * reference or number it receives, and the matching getter hands that same value back. Nothing
 * links related fields together, so callers that set an id and its nested object must keep the two
 * consistent themselves.
 */
package com.drareNix.tingche.mode.bean;

import java.util.List;

/**
 * No constructor is declared, so the compiler supplies a public no-argument one and every field
 * starts as null. The class overrides none of equals, hashCode or toString, so two instances with
 * identical contents compare unequal and print as a type name with a hash.
 */
public class Test {

    /**
     * Stays null until setMsg is called; no default text is assigned.
     */
    private String msg;
    /**
     * Held as a String, so any check against it has to use equals on text; comparing with == or
     * against a number will not match the stored value.
     */
    private String code;
    /**
     * data1 and data below use the same element type but are separate fields: filling one leaves
     * the other null, and no method copies or merges between them.
     */
    private List<Data1Bean> data1;
    /**
     * Code that reads records must decide which of the two lists to consult, because a holder may
     * have either, both or neither populated.
     */
    private List<Data1Bean> data;

    /**
     * Returns null when nothing has been set, so guard before calling string methods on the
     * result.
     */
    public String getMsg() {
        return msg;
    }

    /**
     * Accepts any string, including null or empty; nothing trims or validates it.
     */
    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getCode() {
        return code;
    }

    /**
     * Overwrites any earlier code; no previous value is kept.
     */
    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Returns the stored list itself rather than a copy, so adding or removing elements through
     * the result changes what this object holds; null comes back when setData1 was never called.
     */
    public List<Data1Bean> getData1() {
        return data1;
    }

    /**
     * Keeps the caller's list reference as given, with no copy, null check or element check; later
     * changes the caller makes to that list stay visible here, and passing null clears the field.
     */
    public void setData1(List<Data1Bean> data1) {
        this.data1 = data1;
    }

    /**
     * Same sharing rule as getData1: the result is the live field value and may be null or empty,
     * so check both before indexing, since get(0) on an empty list throws
     * IndexOutOfBoundsException.
     */
    public List<Data1Bean> getData() {
        return data;
    }

    /**
     * Replaces the previous list wholesale; the old list object is not cleared or otherwise
     * touched.
     */
    public void setData(List<Data1Bean> data) {
        this.data = data;
    }

    /**
     * Declared static, so it can be created with new Test.Data1Bean() without any enclosing Test
     * instance. Like the outer class it has only the implicit no-argument constructor and inherits
     * identity-based equals and hashCode, so putting records in a HashSet does not drop duplicates
     * by content.
     */
    public static class Data1Bean {

        /**
         * The String fields below hold text exactly as set; the many Object fields accept a value
         * of any class, so a reader must test with instanceof before casting or a
         * ClassCastException follows.
         */
        private String userType;
        private String userAccount;
        /**
         * consumersId and businessInformationId are plain strings kept apart from the consumers
         * and businessInformation objects further down; no setter updates one from the other.
         */
        private String consumersId;
        private String businessInformationId;
        private String accountState;
        /**
         * Typed Object rather than boolean, so it has no false default and stays null until set.
         */
        private Object isLocalState;
        /**
         * Dates in this class are split between String fields such as localDate and createDate,
         * which are never parsed here, and Object fields such as beginDate and endDate; converting
         * either to a date type is left to the caller.
         */
        private String localDate;
        private String createDate;
        private String localType;
        /**
         * Both nested objects start as null; a record can exist with its ids filled in and these
         * objects absent, or the reverse.
         */
        private ConsumersBean consumers;
        private BusinessInformationBean businessInformation;
        /**
         * Kept as an Object and independent of the nickName inside consumers; setting one does not
         * fill the other.
         */
        private Object comsumersName;
        private Object beginDate;
        private Object endDate;
        private Object historyLocalDate;
        /**
         * This record's own id is separate from the id fields inside the two nested objects, so
         * three distinct id values can coexist in one record.
         */
        private String id;
        private Object userNumber;
        private Object queryBeginDate;
        private Object queryEndDate;
        /**
         * limit, offset, order and orderName reappear with the same names in both nested classes,
         * but each class holds its own copies; setting them on a record does not change the nested
         * objects.
         */
        private Object limit;
        private Object offset;
        private Object order;
        private Object orderName;

        public String getUserType() {
            return userType;
        }

        public void setUserType(String userType) {
            this.userType = userType;
        }

        public String getUserAccount() {
            return userAccount;
        }

        public void setUserAccount(String userAccount) {
            this.userAccount = userAccount;
        }

        public String getConsumersId() {
            return consumersId;
        }

        public void setConsumersId(String consumersId) {
            this.consumersId = consumersId;
        }

        public String getBusinessInformationId() {
            return businessInformationId;
        }

        public void setBusinessInformationId(String businessInformationId) {
            this.businessInformationId = businessInformationId;
        }

        public String getAccountState() {
            return accountState;
        }

        public void setAccountState(String accountState) {
            this.accountState = accountState;
        }

        /**
         * Returns whatever object was stored, possibly null, so code wanting a flag must check its
         * type first rather than cast straight to Boolean.
         */
        public Object getIsLocalState() {
            return isLocalState;
        }

        public void setIsLocalState(Object isLocalState) {
            this.isLocalState = isLocalState;
        }

        public String getLocalDate() {
            return localDate;
        }

        /**
         * localDate is kept as text; setting it does not change historyLocalDate, which is a
         * separate Object field.
         */
        public void setLocalDate(String localDate) {
            this.localDate = localDate;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getLocalType() {
            return localType;
        }

        public void setLocalType(String localType) {
            this.localType = localType;
        }

        /**
         * Hands back the nested object itself, so setting a field on the result changes this
         * record directly.
         */
        public ConsumersBean getConsumers() {
            return consumers;
        }

        /**
         * Replaces only the nested object; consumersId keeps its old value, so after
         * setConsumers(c) a caller that wants the two to agree must also call setConsumersId with
         * c.getId().
         */
        public void setConsumers(ConsumersBean consumers) {
            this.consumers = consumers;
        }

        public BusinessInformationBean getBusinessInformation() {
            return businessInformation;
        }

        /**
         * Same rule as setConsumers: businessInformationId is left unchanged and must be updated
         * separately to match.
         */
        public void setBusinessInformation(BusinessInformationBean businessInformation) {
            this.businessInformation = businessInformation;
        }

        public Object getComsumersName() {
            return comsumersName;
        }

        public void setComsumersName(Object comsumersName) {
            this.comsumersName = comsumersName;
        }

        public Object getBeginDate() {
            return beginDate;
        }

        public void setBeginDate(Object beginDate) {
            this.beginDate = beginDate;
        }

        public Object getEndDate() {
            return endDate;
        }

        public void setEndDate(Object endDate) {
            this.endDate = endDate;
        }

        /**
         * historyLocalDate is typed Object, so it may hold a different kind of value from the
         * String localDate.
         */
        public Object getHistoryLocalDate() {
            return historyLocalDate;
        }

        public void setHistoryLocalDate(Object historyLocalDate) {
            this.historyLocalDate = historyLocalDate;
        }

        public String getId() {
            return id;
        }

        /**
         * Stores the text as given; no format or uniqueness is checked, and null or an empty
         * string is accepted.
         */
        public void setId(String id) {
            this.id = id;
        }

        public Object getUserNumber() {
            return userNumber;
        }

        public void setUserNumber(Object userNumber) {
            this.userNumber = userNumber;
        }

        public Object getQueryBeginDate() {
            return queryBeginDate;
        }

        public void setQueryBeginDate(Object queryBeginDate) {
            this.queryBeginDate = queryBeginDate;
        }

        public Object getQueryEndDate() {
            return queryEndDate;
        }

        public void setQueryEndDate(Object queryEndDate) {
            this.queryEndDate = queryEndDate;
        }

        /**
         * Returns the stored Object untouched; code that needs a number must check whether it is a
         * Number and call intValue, since no conversion happens here.
         */
        public Object getLimit() {
            return limit;
        }

        public void setLimit(Object limit) {
            this.limit = limit;
        }

        public Object getOffset() {
            return offset;
        }

        public void setOffset(Object offset) {
            this.offset = offset;
        }

        public Object getOrder() {
            return order;
        }

        public void setOrder(Object order) {
            this.order = order;
        }

        public Object getOrderName() {
            return orderName;
        }

        public void setOrderName(Object orderName) {
            this.orderName = orderName;
        }

        /**
         * Static and nested one level deeper, so outside code names it
         * Test.Data1Bean.ConsumersBean and can construct it on its own; it shares no state with
         * the record that holds it.
         */
        public static class ConsumersBean {

            /**
             * createDate here is typed Object, unlike the String createDate on the enclosing
             * record, so values copied between the two need a conversion step.
             */
            private Object createDate;
            private Object applyUpgrade;
            private String id;
            private String nickName;
            private Object customerNumber;
            private Object customerSex;
            private Object birthday;
            private Object phone;
            private Object jyd;
            private Object isXfconsumers;
            private Object merchantsState;
            private Object certificatePhotos;
            private Object agentId;
            private Object userName;
            private Object idCard;
            private Object userProvincesId;
            private Object userCityId;
            private Object userAreaId;
            private Object idPhoto;
            private Object agent;
            /**
             * These three int fields are the only primitives in this class: they start at 0 rather
             * than null, so an instance whose totalPrice was never set reports 0,
             * indistinguishable from an explicit 0.
             */
            private int totalPrice;
            private int localUser;
            private int recommendedBusiness;
            private Object beginDate;
            private Object endDate;
            /**
             * provinces, city, area and their user-prefixed counterparts are separate Object
             * fields with no link to the matching provincesId, cityId and areaId fields below;
             * updating one leaves the other unchanged.
             */
            private Object provinces;
            private Object city;
            private Object area;
            private Object userProvinces;
            private Object userCity;
            private Object userArea;
            private Object queryBeginDate;
            private Object queryEndDate;
            private Object limit;
            private Object offset;
            private Object order;
            private Object orderName;
            private Object provincesId;
            private Object cityId;
            private Object areaId;
            private Object address;
            private Object userAddress;

            public Object getCreateDate() {
                return createDate;
            }

            public void setCreateDate(Object createDate) {
                this.createDate = createDate;
            }

            public Object getApplyUpgrade() {
                return applyUpgrade;
            }

            public void setApplyUpgrade(Object applyUpgrade) {
                this.applyUpgrade = applyUpgrade;
            }

            /**
             * id is one of only two String fields here, alongside nickName; the rest are Object or
             * int.
             */
            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public Object getCustomerNumber() {
                return customerNumber;
            }

            public void setCustomerNumber(Object customerNumber) {
                this.customerNumber = customerNumber;
            }

            public Object getCustomerSex() {
                return customerSex;
            }

            public void setCustomerSex(Object customerSex) {
                this.customerSex = customerSex;
            }

            /**
             * birthday is held as an Object with no date parsing, so its form depends entirely on
             * whatever was set.
             */
            public Object getBirthday() {
                return birthday;
            }

            public void setBirthday(Object birthday) {
                this.birthday = birthday;
            }

            public Object getPhone() {
                return phone;
            }

            public void setPhone(Object phone) {
                this.phone = phone;
            }

            public Object getJyd() {
                return jyd;
            }

            public void setJyd(Object jyd) {
                this.jyd = jyd;
            }

            public Object getIsXfconsumers() {
                return isXfconsumers;
            }

            public void setIsXfconsumers(Object isXfconsumers) {
                this.isXfconsumers = isXfconsumers;
            }

            public Object getMerchantsState() {
                return merchantsState;
            }

            public void setMerchantsState(Object merchantsState) {
                this.merchantsState = merchantsState;
            }

            public Object getCertificatePhotos() {
                return certificatePhotos;
            }

            public void setCertificatePhotos(Object certificatePhotos) {
                this.certificatePhotos = certificatePhotos;
            }

            public Object getAgentId() {
                return agentId;
            }

            public void setAgentId(Object agentId) {
                this.agentId = agentId;
            }

            public Object getUserName() {
                return userName;
            }

            public void setUserName(Object userName) {
                this.userName = userName;
            }

            /**
             * idCard is Object-typed and stored exactly as passed, with no format check.
             */
            public Object getIdCard() {
                return idCard;
            }

            public void setIdCard(Object idCard) {
                this.idCard = idCard;
            }

            public Object getUserProvincesId() {
                return userProvincesId;
            }

            public void setUserProvincesId(Object userProvincesId) {
                this.userProvincesId = userProvincesId;
            }

            public Object getUserCityId() {
                return userCityId;
            }

            public void setUserCityId(Object userCityId) {
                this.userCityId = userCityId;
            }

            public Object getUserAreaId() {
                return userAreaId;
            }

            public void setUserAreaId(Object userAreaId) {
                this.userAreaId = userAreaId;
            }

            public Object getIdPhoto() {
                return idPhoto;
            }

            public void setIdPhoto(Object idPhoto) {
                this.idPhoto = idPhoto;
            }

            public Object getAgent() {
                return agent;
            }

            public void setAgent(Object agent) {
                this.agent = agent;
            }

            /**
             * Returns a 32-bit int; summing it across many records into an int total wraps around
             * past 2147483647, so accumulate in a long when totals may be large.
             */
            public int getTotalPrice() {
                return totalPrice;
            }

            /**
             * Accepts any int, negative values included; no range check is made.
             */
            public void setTotalPrice(int totalPrice) {
                this.totalPrice = totalPrice;
            }

            /**
             * Returns 0 when never set, as with the other int fields.
             */
            public int getLocalUser() {
                return localUser;
            }

            public void setLocalUser(int localUser) {
                this.localUser = localUser;
            }

            public int getRecommendedBusiness() {
                return recommendedBusiness;
            }

            public void setRecommendedBusiness(int recommendedBusiness) {
                this.recommendedBusiness = recommendedBusiness;
            }

            public Object getBeginDate() {
                return beginDate;
            }

            public void setBeginDate(Object beginDate) {
                this.beginDate = beginDate;
            }

            public Object getEndDate() {
                return endDate;
            }

            public void setEndDate(Object endDate) {
                this.endDate = endDate;
            }

            public Object getProvinces() {
                return provinces;
            }

            public void setProvinces(Object provinces) {
                this.provinces = provinces;
            }

            public Object getCity() {
                return city;
            }

            public void setCity(Object city) {
                this.city = city;
            }

            public Object getArea() {
                return area;
            }

            public void setArea(Object area) {
                this.area = area;
            }

            public Object getUserProvinces() {
                return userProvinces;
            }

            public void setUserProvinces(Object userProvinces) {
                this.userProvinces = userProvinces;
            }

            public Object getUserCity() {
                return userCity;
            }

            public void setUserCity(Object userCity) {
                this.userCity = userCity;
            }

            public Object getUserArea() {
                return userArea;
            }

            public void setUserArea(Object userArea) {
                this.userArea = userArea;
            }

            public Object getQueryBeginDate() {
                return queryBeginDate;
            }

            public void setQueryBeginDate(Object queryBeginDate) {
                this.queryBeginDate = queryBeginDate;
            }

            public Object getQueryEndDate() {
                return queryEndDate;
            }

            public void setQueryEndDate(Object queryEndDate) {
                this.queryEndDate = queryEndDate;
            }

            public Object getLimit() {
                return limit;
            }

            public void setLimit(Object limit) {
                this.limit = limit;
            }

            public Object getOffset() {
                return offset;
            }

            public void setOffset(Object offset) {
                this.offset = offset;
            }

            public Object getOrder() {
                return order;
            }

            public void setOrder(Object order) {
                this.order = order;
            }

            public Object getOrderName() {
                return orderName;
            }

            public void setOrderName(Object orderName) {
                this.orderName = orderName;
            }

            public Object getProvincesId() {
                return provincesId;
            }

            public void setProvincesId(Object provincesId) {
                this.provincesId = provincesId;
            }

            public Object getCityId() {
                return cityId;
            }

            public void setCityId(Object cityId) {
                this.cityId = cityId;
            }

            public Object getAreaId() {
                return areaId;
            }

            public void setAreaId(Object areaId) {
                this.areaId = areaId;
            }

            public Object getAddress() {
                return address;
            }

            public void setAddress(Object address) {
                this.address = address;
            }

            public Object getUserAddress() {
                return userAddress;
            }

            public void setUserAddress(Object userAddress) {
                this.userAddress = userAddress;
            }
        }

        /**
         * Another static nested holder, reached as Test.Data1Bean.BusinessInformationBean; apart
         * from id, which is a String, and two int fields, every field is typed Object and starts
         * as null.
         */
        public static class BusinessInformationBean {

            /**
             * createDate is an Object here too, matching ConsumersBean rather than the enclosing
             * record's String field.
             */
            private Object createDate;
            private String id;
            private Object merchantNumber;
            private Object merchantsClassificationId;
            private Object vendorName;
            private Object merchantPhone;
            private Object address;
            private Object jyd;
            private Object diamondCard;
            private Object registrationName;
            private Object organizationCode;
            /**
             * The company-prefixed, user-prefixed and unprefixed location fields form three
             * separate sets, each with its own id and name fields, and nothing keeps an id in step
             * with its name.
             */
            private Object companyProvincesId;
            private Object companyCityId;
            private Object companyAreaId;
            private Object registrationAddress;
            private Object businessIcensePhoto;
            private Object storePhotos;
            private Object userName;
            private Object idNumber;
            private Object userProvincesId;
            private Object userCityId;
            private Object userAreaId;
            private Object userAddress;
            private Object idPhoto;
            private Object localConsumption;
            /**
             * localConsumption and drainageConsumption are Objects, not numbers, so arithmetic on
             * them needs a type check and conversion first.
             */
            private Object drainageConsumption;
            private Object businessState;
            private Object higherAgentId;
            private Object source;
            private Object provincesId;
            private Object cityId;
            private Object areaId;
            private Object founder;
            private Object effectState;
            private Object applicationState;
            private Object agentName;
            /**
             * localUser and recommendedBusiness share names and the int type with the fields in
             * ConsumersBean but are independent copies; they default to 0, so an unset count reads
             * as zero.
             */
            private int localUser;
            private int recommendedBusiness;
            private Object typeName;
            private Object provinces;
            private Object city;
            private Object area;
            private Object companyProvinces;
            private Object companyCity;
            private Object companyArea;
            private Object userProvinces;
            private Object userCity;
            private Object userArea;
            private Object founderName;
            /**
             * consumerNo is an Object with no tie to the enclosing record's consumersId or to
             * ConsumersBean.getId().
             */
            private Object consumerNo;
            private Object phone;
            private Object beginDate;
            private Object endDate;
            private Object queryBeginDate;
            private Object queryEndDate;
            private Object limit;
            private Object offset;
            private Object order;
            private Object orderName;
            private Object qrCode;

            public Object getCreateDate() {
                return createDate;
            }

            public void setCreateDate(Object createDate) {
                this.createDate = createDate;
            }

            /**
             * Returns the String id, null until set; setId here does not update the enclosing
             * record's businessInformationId.
             */
            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public Object getMerchantNumber() {
                return merchantNumber;
            }

            public void setMerchantNumber(Object merchantNumber) {
                this.merchantNumber = merchantNumber;
            }

            public Object getMerchantsClassificationId() {
                return merchantsClassificationId;
            }

            public void setMerchantsClassificationId(Object merchantsClassificationId) {
                this.merchantsClassificationId = merchantsClassificationId;
            }

            public Object getVendorName() {
                return vendorName;
            }

            public void setVendorName(Object vendorName) {
                this.vendorName = vendorName;
            }

            public Object getMerchantPhone() {
                return merchantPhone;
            }

            public void setMerchantPhone(Object merchantPhone) {
                this.merchantPhone = merchantPhone;
            }

            public Object getAddress() {
                return address;
            }

            public void setAddress(Object address) {
                this.address = address;
            }

            public Object getJyd() {
                return jyd;
            }

            public void setJyd(Object jyd) {
                this.jyd = jyd;
            }

            public Object getDiamondCard() {
                return diamondCard;
            }

            public void setDiamondCard(Object diamondCard) {
                this.diamondCard = diamondCard;
            }

            public Object getRegistrationName() {
                return registrationName;
            }

            public void setRegistrationName(Object registrationName) {
                this.registrationName = registrationName;
            }

            public Object getOrganizationCode() {
                return organizationCode;
            }

            public void setOrganizationCode(Object organizationCode) {
                this.organizationCode = organizationCode;
            }

            public Object getCompanyProvincesId() {
                return companyProvincesId;
            }

            public void setCompanyProvincesId(Object companyProvincesId) {
                this.companyProvincesId = companyProvincesId;
            }

            public Object getCompanyCityId() {
                return companyCityId;
            }

            public void setCompanyCityId(Object companyCityId) {
                this.companyCityId = companyCityId;
            }

            public Object getCompanyAreaId() {
                return companyAreaId;
            }

            public void setCompanyAreaId(Object companyAreaId) {
                this.companyAreaId = companyAreaId;
            }

            public Object getRegistrationAddress() {
                return registrationAddress;
            }

            public void setRegistrationAddress(Object registrationAddress) {
                this.registrationAddress = registrationAddress;
            }

            public Object getBusinessIcensePhoto() {
                return businessIcensePhoto;
            }

            public void setBusinessIcensePhoto(Object businessIcensePhoto) {
                this.businessIcensePhoto = businessIcensePhoto;
            }

            public Object getStorePhotos() {
                return storePhotos;
            }

            public void setStorePhotos(Object storePhotos) {
                this.storePhotos = storePhotos;
            }

            public Object getUserName() {
                return userName;
            }

            public void setUserName(Object userName) {
                this.userName = userName;
            }

            public Object getIdNumber() {
                return idNumber;
            }

            public void setIdNumber(Object idNumber) {
                this.idNumber = idNumber;
            }

            public Object getUserProvincesId() {
                return userProvincesId;
            }

            public void setUserProvincesId(Object userProvincesId) {
                this.userProvincesId = userProvincesId;
            }

            public Object getUserCityId() {
                return userCityId;
            }

            public void setUserCityId(Object userCityId) {
                this.userCityId = userCityId;
            }

            public Object getUserAreaId() {
                return userAreaId;
            }

            public void setUserAreaId(Object userAreaId) {
                this.userAreaId = userAreaId;
            }

            public Object getUserAddress() {
                return userAddress;
            }

            public void setUserAddress(Object userAddress) {
                this.userAddress = userAddress;
            }

            public Object getIdPhoto() {
                return idPhoto;
            }

            public void setIdPhoto(Object idPhoto) {
                this.idPhoto = idPhoto;
            }

            public Object getLocalConsumption() {
                return localConsumption;
            }

            public void setLocalConsumption(Object localConsumption) {
                this.localConsumption = localConsumption;
            }

            public Object getDrainageConsumption() {
                return drainageConsumption;
            }

            public void setDrainageConsumption(Object drainageConsumption) {
                this.drainageConsumption = drainageConsumption;
            }

            public Object getBusinessState() {
                return businessState;
            }

            public void setBusinessState(Object businessState) {
                this.businessState = businessState;
            }

            public Object getHigherAgentId() {
                return higherAgentId;
            }

            public void setHigherAgentId(Object higherAgentId) {
                this.higherAgentId = higherAgentId;
            }

            public Object getSource() {
                return source;
            }

            public void setSource(Object source) {
                this.source = source;
            }

            public Object getProvincesId() {
                return provincesId;
            }

            public void setProvincesId(Object provincesId) {
                this.provincesId = provincesId;
            }

            public Object getCityId() {
                return cityId;
            }

            public void setCityId(Object cityId) {
                this.cityId = cityId;
            }

            public Object getAreaId() {
                return areaId;
            }

            public void setAreaId(Object areaId) {
                this.areaId = areaId;
            }

            public Object getFounder() {
                return founder;
            }

            public void setFounder(Object founder) {
                this.founder = founder;
            }

            public Object getEffectState() {
                return effectState;
            }

            public void setEffectState(Object effectState) {
                this.effectState = effectState;
            }

            public Object getApplicationState() {
                return applicationState;
            }

            public void setApplicationState(Object applicationState) {
                this.applicationState = applicationState;
            }

            public Object getAgentName() {
                return agentName;
            }

            public void setAgentName(Object agentName) {
                this.agentName = agentName;
            }

            /**
             * Never null, since the field is primitive; a fresh instance returns 0.
             */
            public int getLocalUser() {
                return localUser;
            }

            public void setLocalUser(int localUser) {
                this.localUser = localUser;
            }

            public int getRecommendedBusiness() {
                return recommendedBusiness;
            }

            /**
             * Any int is stored as given; nothing keeps it non-negative.
             */
            public void setRecommendedBusiness(int recommendedBusiness) {
                this.recommendedBusiness = recommendedBusiness;
            }

            /**
             * typeName is an Object with no link to merchantsClassificationId; setting one leaves
             * the other as it was.
             */
            public Object getTypeName() {
                return typeName;
            }

            public void setTypeName(Object typeName) {
                this.typeName = typeName;
            }

            public Object getProvinces() {
                return provinces;
            }

            public void setProvinces(Object provinces) {
                this.provinces = provinces;
            }

            public Object getCity() {
                return city;
            }

            public void setCity(Object city) {
                this.city = city;
            }

            public Object getArea() {
                return area;
            }

            public void setArea(Object area) {
                this.area = area;
            }

            public Object getCompanyProvinces() {
                return companyProvinces;
            }

            public void setCompanyProvinces(Object companyProvinces) {
                this.companyProvinces = companyProvinces;
            }

            public Object getCompanyCity() {
                return companyCity;
            }

            public void setCompanyCity(Object companyCity) {
                this.companyCity = companyCity;
            }

            public Object getCompanyArea() {
                return companyArea;
            }

            public void setCompanyArea(Object companyArea) {
                this.companyArea = companyArea;
            }

            public Object getUserProvinces() {
                return userProvinces;
            }

            public void setUserProvinces(Object userProvinces) {
                this.userProvinces = userProvinces;
            }

            public Object getUserCity() {
                return userCity;
            }

            public void setUserCity(Object userCity) {
                this.userCity = userCity;
            }

            public Object getUserArea() {
                return userArea;
            }

            public void setUserArea(Object userArea) {
                this.userArea = userArea;
            }

            public Object getFounderName() {
                return founderName;
            }

            public void setFounderName(Object founderName) {
                this.founderName = founderName;
            }

            public Object getConsumerNo() {
                return consumerNo;
            }

            public void setConsumerNo(Object consumerNo) {
                this.consumerNo = consumerNo;
            }

            public Object getPhone() {
                return phone;
            }

            public void setPhone(Object phone) {
                this.phone = phone;
            }

            public Object getBeginDate() {
                return beginDate;
            }

            public void setBeginDate(Object beginDate) {
                this.beginDate = beginDate;
            }

            public Object getEndDate() {
                return endDate;
            }

            public void setEndDate(Object endDate) {
                this.endDate = endDate;
            }

            public Object getQueryBeginDate() {
                return queryBeginDate;
            }

            public void setQueryBeginDate(Object queryBeginDate) {
                this.queryBeginDate = queryBeginDate;
            }

            public Object getQueryEndDate() {
                return queryEndDate;
            }

            public void setQueryEndDate(Object queryEndDate) {
                this.queryEndDate = queryEndDate;
            }

            public Object getLimit() {
                return limit;
            }

            public void setLimit(Object limit) {
                this.limit = limit;
            }

            public Object getOffset() {
                return offset;
            }

            public void setOffset(Object offset) {
                this.offset = offset;
            }

            public Object getOrder() {
                return order;
            }

            public void setOrder(Object order) {
                this.order = order;
            }

            public Object getOrderName() {
                return orderName;
            }

            public void setOrderName(Object orderName) {
                this.orderName = orderName;
            }

            /**
             * Returns whatever was stored in qrCode, possibly null, so check its type before
             * treating it as text.
             */
            public Object getQrCode() {
                return qrCode;
            }

            /**
             * Accepts any object, including null, and replaces the previous value without
             * conversion.
             */
            public void setQrCode(Object qrCode) {
                this.qrCode = qrCode;
            }
        }
    }
}
