/*
 * Vehicle record that implements Parcelable so it can be passed between Android components.
 * writeToParcel writes all eleven fields in a fixed sequence. CREATOR rebuilds an instance by
 * reading them back in that same sequence through the setters. The two methods must always change
 * together, because the parcel carries no field names, only positional values.
 */
package com.drareNix.tingche.mode.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CarBean implements Parcelable {
	private String id;// 车辆ID
	private String hyid;
	private String plate_number;// 车牌号
	private String img;// 车牌照-行驶证照（正扫）
	private String frontfaceimg;// 车牌照-行驶证照（反扫）
	/**
	 * The only non-String field, so it is the one value parcelled with writeInt/readInt, and it
	 * defaults to 0 when unset.
	 */
	private int auditStatus;// 审核状态(0:未审核 1:审核通过 2:未通过)
	private String failureReason;//失败原因(如果有)
	private String type;//车类型 0月租车 1临时车
	private String startdate;//月租开始日期
	private String enddate;//月租到期日期
	private String monthnum;//月租的个数

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public int getAuditStatus() {
		return auditStatus;
	}

	public void setAuditStatus(int auditStatus) {
		this.auditStatus = auditStatus;
	}

	public String getHyid() {
		return hyid;
	}

	public void setHyid(String hyid) {
		this.hyid = hyid;
	}

	public String getPlate_number() {
		return plate_number;
	}

	public void setPlate_number(String plate_number) {
		this.plate_number = plate_number;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getFailureReason() {
		return failureReason;
	}

	public void setFailureReason(String failureReason) {
		this.failureReason = failureReason;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getStartdate() {
		return startdate;
	}

	public void setStartdate(String startdate) {
		this.startdate = startdate;
	}

	public String getEnddate() {
		return enddate;
	}

	public void setEnddate(String enddate) {
		this.enddate = enddate;
	}

	public String getMonthnum() {
		return monthnum;
	}

	public void setMonthnum(String monthnum) {
		this.monthnum = monthnum;
	}

	public String getFrontfaceimg() {
		return frontfaceimg;
	}

	public void setFrontfaceimg(String frontfaceimg) {
		this.frontfaceimg = frontfaceimg;
	}

	@Override
	public int describeContents() {
		// Returning 0 declares that no field is a file descriptor needing special handling.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// This order is the wire format. For example, auditStatus is the sixth value, read with
		// readInt after five readString calls. Adding, removing or reordering a line here without
		// the same change in createFromParcel shifts every later value into the wrong field.
		dest.writeString(id);
		dest.writeString(hyid);
		dest.writeString(plate_number);
		dest.writeString(img);
		dest.writeString(frontfaceimg);
		dest.writeInt(auditStatus);
		dest.writeString(failureReason);
		dest.writeString(type);
		dest.writeString(startdate);
		dest.writeString(enddate);
		dest.writeString(monthnum);
	}

	/**
	 * Android looks up this public static field, named CREATOR, to recreate parcelled CarBean
	 * objects.
	 */
	public static final Creator<CarBean> CREATOR = new Creator<CarBean>(){
		@Override
		public CarBean createFromParcel(Parcel source) {
			// Built with the no-arg constructor, so any field not read below would stay null or 0.
			CarBean carBean = new CarBean();
			carBean.setId(source.readString());
			carBean.setHyid(source.readString());
			carBean.setPlate_number(source.readString());
			carBean.setImg(source.readString());
			carBean.setFrontfaceimg(source.readString());
			// Must stay readInt in this position to match writeInt(auditStatus) above.
			carBean.setAuditStatus(source.readInt());
			carBean.setFailureReason(source.readString());
			carBean.setType(source.readString());
			carBean.setStartdate(source.readString());
			carBean.setEnddate(source.readString());
			carBean.setMonthnum(source.readString());
			return carBean ;
		}

		@Override
		public CarBean[] newArray(int size) {
			// The framework uses this when unparcelling arrays; every element starts null.
			return new CarBean[size];
		}
	};
}
