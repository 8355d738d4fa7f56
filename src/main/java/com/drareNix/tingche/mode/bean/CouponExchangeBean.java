/*
 * Coupon definition that uses ints for id, require, type, ifsuperposition and demand, and Strings
 * for the coupon id, count, validity, details and name. An extra isSelect flag defaults to false.
 * Plain getters and setters do no validation, and the int fields read as 0 when absent.
 */
package com.drareNix.tingche.mode.bean;

public class CouponExchangeBean {

     /**
      * "id": 72,
      * "require": 1,
      * "type": 0,
      * "ifsuperposition": 0,
      * "demand": 0,
      * "yxq": 30,
      * "number": "8",
      * "yhqid": "5595450165655707648",
      * "details": "COUPON_STOP_DETAILS",
      * "yhqname": "COUPON_STOP_NAME"
      */

     private int id;
     /**
      * A String because the sample id 5595450165655707648 is far larger than int's maximum of
      * 2147483647.
      */
     private String yhqid;
     /**
      * The sample shows "8" quoted, so the count arrives as text and must be parsed before
      * counting or comparing.
      */
     private String number;
     private int require;
     private int type;
     private String yxq;
     private int ifsuperposition;
     private String details;
     private String yhqname; //优惠券名称
     private int demand;
     /**
      * Not part of the sample data above. It starts false and only changes through setSelect.
      */
     private boolean isSelect;

     public int getId() {
          return id;
     }

     public void setId(int id) {
          this.id = id;
     }

     public String getYhqid() {
          return yhqid;
     }

     public void setYhqid(String yhqid) {
          this.yhqid = yhqid;
     }

     public String getNumber() {
          return number;
     }

     public void setNumber(String number) {
          this.number = number;
     }

     public int getRequire() {
          return require;
     }

     public void setRequire(int require) {
          this.require = require;
     }

     public int getType() {
          return type;
     }

     public void setType(int type) {
          this.type = type;
     }

     public String getYxq() {
          return yxq;
     }

     public void setYxq(String yxq) {
          this.yxq = yxq;
     }

     public int getIfsuperposition() {
          return ifsuperposition;
     }

     public void setIfsuperposition(int ifsuperposition) {
          this.ifsuperposition = ifsuperposition;
     }

     public String getDetails() {
          return details;
     }

     public void setDetails(String details) {
          this.details = details;
     }

     public String getYhqname() {
          return yhqname;
     }

     public void setYhqname(String yhqname) {
          this.yhqname = yhqname;
     }

     public int getDemand() {
          return demand;
     }

     public void setDemand(int demand) {
          this.demand = demand;
     }

     public boolean isSelect() {
          return isSelect;
     }

     public void setSelect(boolean select) {
          isSelect = select;
     }
}
