/*
 * Describes one parking lot in two forms: as a row in the local tb_park table through ORMLite, and
 * as a Parcel passed between Android components. Only fields marked @DatabaseField become columns.
 * writeToParcel and CREATOR carry a separate, smaller set of sixteen values in a fixed order. The
 * two sets overlap but differ: charge, total and sumCar travel in a Parcel but are not stored,
 * while parkId and the price fields are stored but not parceled.
 */
package com.drareNix.tingche.mode.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 地图停车场
 */
@DatabaseTable(tableName = "tb_park")
public class MapPark extends BaseModel implements Parcelable {
	@DatabaseField
	private String ckid;    //停车场编号
	@DatabaseField
	private String cname;   //停车场名称
	@DatabaseField
	private String dz;      //地址
	private String charge;    //收费标准：首小时四元
	/**
	 * Neither stored nor parceled, so an object loaded from the table or rebuilt by CREATOR reads
	 * 0 here until setType is called.
	 */
	private int type;  //是否是当前使用用户，3表示当前使用 2表示历史停车场 1 表示收藏，0表示搜索到的停车场
	private String shijian;
	@DatabaseField
	private String lat;     //纬度
	@DatabaseField
	private String lng;     //经度
	@DatabaseField
	private String tp;      //停车场图片
	@DatabaseField
	private String ctype;      //停车场路边停车标志 值为1代表路边停车
	@DatabaseField
	private String time;      //距上次停车时长
	@DatabaseField
	private String juli;
	private int sumCar;
	@DatabaseField
	private String parkId;

	@DatabaseField
	private String  max_price;  // 最大费用
	@DatabaseField
	private String totalprices;  //总费用
	@DatabaseField
	private String free_time;  //免费时长
	@DatabaseField
	private String fist_price;  //首车价格

	@DatabaseField
	private String gx;    //停车场区域
	@DatabaseField
	private String dc;   //是否有地锁 dc值为100表示无地锁 200表示有地锁

	@DatabaseField
	private String cdz;   //充电桩
	@DatabaseField
	private String cwzt;   //车位状态
	/**
	 * Starts as an empty string rather than null, and CREATOR never reads it, so a parcel-rebuilt
	 * object returns the empty string until setXxdz is called.
	 */
	@DatabaseField
	private String xxdz = "";   //详细地址


	@DatabaseField
	private String  totalNumber;  //总车位
	/**
	 * Separate from totalNumber above: this int is parceled but not stored, while totalNumber is a
	 * stored String, and nothing here keeps the two in step.
	 */
	private int  total;  //停车场总车位
	@DatabaseField
	private int  sycw;  //停车场剩余车位数

	@DatabaseField
	private String  ptype;  // 停车场类型 35 表示路边停车

	@DatabaseField
	private int usable;//是否可用0可用，1不可用

	/**
	 * Reads values in exactly the order writeToParcel writes them: nine strings from ckid to juli,
	 * then sumCar, charge, totalNumber, total, sycw, ptype and usable. Changing the order on one
	 * side only shifts every later read onto the wrong value.
	 */
	public static final Creator<MapPark> CREATOR = new Creator<MapPark>() {
		public MapPark createFromParcel(Parcel in) {
			// Relies on the no-argument constructor, which ORMLite also needs, so any added
			// constructor must keep one without arguments.
			MapPark park = new MapPark();
			park.setCkid(in.readString());
			park.setCname(in.readString());
			park.setDz(in.readString());
			park.setLat(in.readString());
			park.setLng(in.readString());
			park.setTp(in.readString());
			park.setCtype(in.readString());
			park.setTime(in.readString());
			park.setJuli(in.readString());
			park.setSumCar(in.readInt());
			park.setCharge(in.readString());
			park.setTotalNumber(in.readString());
			park.setTotal(in.readInt());
			park.setSycw(in.readInt());
			park.setPtype(in.readString());
			park.setUsable(in.readInt());
			return park;
		}

		// Required by the Parcelable contract; returns an array of the given size filled with
		// nulls.
		public MapPark[] newArray(int size) {
			return new MapPark[size];
		}

	};

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getParkId() {
		return parkId;
	}

	public void setParkId(String parkId) {
		this.parkId = parkId;
	}


	public String getMax_price() {
		return max_price;
	}

	public void setMax_price(String max_price) {
		this.max_price = max_price;
	}


	public String getGx() {
		return gx;
	}

	public void setGx(String gx) {
		this.gx = gx;
	}

	public String getDc() {
		return dc;
	}

	public void setDc(String dc) {
		this.dc = dc;
	}

	public String getCdz() {
		return cdz;
	}

	public void setCdz(String cdz) {
		this.cdz = cdz;
	}

	public String getCwzt() {
		return cwzt;
	}

	public void setCwzt(String cwzt) {
		this.cwzt = cwzt;
	}

	public String getXxdz() {
		return xxdz;
	}

	public void setXxdz(String xxdz) {
		this.xxdz = xxdz;
	}

	public String getFist_price() {
		return fist_price;
	}

	public void setFist_price(String fist_price) {
		this.fist_price = fist_price;
	}

	public String getFree_time() {
		return free_time;
	}

	public void setFree_time(String free_time) {
		this.free_time = free_time;
	}

	public String getTotalprices() {
		return totalprices;
	}

	public void setTotalprices(String totalprices) {
		this.totalprices = totalprices;
	}

	public String getShijian() {
		return shijian;
	}

	public void setShijian(String shijian) {
		this.shijian = shijian;
	}

	public String getCkid() {
		return ckid;
	}

	public void setCkid(String ckid) {
		this.ckid = ckid;
	}

	public String getCname() {
		return cname;
	}

	public void setCname(String cname) {
		this.cname = cname;
	}

	public String getDz() {
		return dz;
	}

	public void setDz(String dz) {
		this.dz = dz;
	}

	public String getLat() {
		return lat;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	public String getLng() {
		return lng;
	}

	public void setLng(String lng) {
		this.lng = lng;
	}

	public String getTp() {
		return tp;
	}

	public void setTp(String tp) {
		this.tp = tp;
	}

	public String getCtype() {
		return ctype;
	}

	public void setCtype(String ctype) {
		this.ctype = ctype;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getJuli() {
		return juli;
	}

	public void setJuli(String juli) {
		this.juli = juli;
	}

	public int getSumCar() {
		return sumCar;
	}

	public void setSumCar(int sumCar) {
		this.sumCar = sumCar;
	}

	public String getCharge() {
		return charge;
	}

	public void setCharge(String charge) {
		this.charge = charge;
	}

	public String getTotalNumber() {
		return totalNumber;
	}

	public void setTotalNumber(String totalNumber) {
		this.totalNumber = totalNumber;
	}

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public int getSycw() {
		return sycw;
	}

	public void setSycw(int sycw) {
		this.sycw = sycw;
	}

	public String getPtype() {
		return ptype;
	}

	public void setPtype(String ptype) {
		this.ptype = ptype;
	}

	public int getUsable() {
		return usable;
	}

	public void setUsable(int usable) {
		this.usable = usable;
	}

	@Override
	public int describeContents() {
		// No file descriptors are written into the Parcel, so no content flags are reported.
		return 0;
	}

	/**
	 * Writes sixteen values and ignores flags. Fields not written here come back as defaults after
	 * a round trip, among them parkId, type, shijian, the four price fields, gx, dc, cdz and cwzt.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(ckid);
		dest.writeString(cname);
		dest.writeString(dz);
		dest.writeString(lat);
		dest.writeString(lng);
		dest.writeString(tp);
		dest.writeString(ctype);
		dest.writeString(time);
		dest.writeString(juli);
		dest.writeInt(sumCar);
		dest.writeString(charge);
		dest.writeString(totalNumber);
		dest.writeInt(total);
		dest.writeInt(sycw);
		dest.writeString(ptype);
		dest.writeInt(usable);
	}
}
