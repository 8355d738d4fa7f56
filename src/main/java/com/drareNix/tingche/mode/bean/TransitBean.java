/*
 * Moves a transit record and its nested list of entries between Android components through a
 * Parcel. The outer object's only declared constructor reads from a Parcel, and its CREATOR calls
 * that constructor; writeToParcel writes the matching sequence and hands each list element to
 * TemBuslistBean.writeToParcel, whose own CREATOR rebuilds it on the reading side. A nested entry
 * carries only its eight String fields across the parcel, so its five Object-typed fields always
 * arrive as null after a round trip. Reads and writes at both levels must stay in lockstep, field
 * for field.
 */
package com.drareNix.tingche.mode.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Ten values travel through the parcel in a fixed order: nine strings (busnumber, lat, lng,
 * juli, shijian, stopnum, bus, stopname, stopnumber), then the temBuslist entries. The
 * constructor and writeToParcel must list them in the same order.
 */
public class TransitBean implements Parcelable {

    /**
     * Any String field may be null: writeString records a null marker and readString returns null,
     * so nulls survive the round trip unchanged.
     */
    private String busnumber;
    private String lat;
    private String lng;
    private String juli;
    private String shijian;
    private String stopnum;
    private String bus;
    private String stopname;
    private String stopnumber;

    public String getStopnumber() {
        return stopnumber;
    }

    public void setStopnumber(String stopnumber) {
        this.stopnumber = stopnumber;
    }

    /**
     * Written with writeTypedList and rebuilt with createTypedArrayList, so the receiver gets a
     * newly built list of new elements (or null if null was written), never the sender's own
     * instance.
     */
    private List<TemBuslistBean> temBuslist;

    /**
     * Android looks up this public static final field by the exact name CREATOR when
     * unmarshalling, so renaming it breaks every read of a TransitBean from a Parcel or Intent
     * extra.
     */
    public static final Creator<TransitBean> CREATOR = new Creator<TransitBean>() {
        @Override
        public TransitBean createFromParcel(Parcel in) {
            return new TransitBean(in);
        }

        @Override
        public TransitBean[] newArray(int size) {
            return new TransitBean[size];
        }
    };

    /**
     * Each read takes the next value in the stream, so adding, removing or reordering a call here
     * without the same change in writeToParcel hands every later field its neighbour's value.
     */
    protected TransitBean(Parcel in) {
        busnumber = in.readString();
        lat = in.readString();
        lng = in.readString();
        juli = in.readString();
        shijian = in.readString();
        stopnum = in.readString();
        bus = in.readString();
        stopname = in.readString();
        stopnumber = in.readString();
        // Calls TemBuslistBean.CREATOR once per written element, so the nested reader and writer
        // must also stay symmetric.
        temBuslist = in.createTypedArrayList(TemBuslistBean.CREATOR);
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getJuli() {
        return juli;
    }

    public String getStopnum() {
        return stopnum;
    }

    public String getStopname() {
        return stopname;
    }

    public void setStopname(String stopname) {
        this.stopname = stopname;
    }

    public List<TemBuslistBean> getTemBuslist() {
        return temBuslist;
    }

    public void setTemBuslist(List<TemBuslistBean> temBuslist) {
        this.temBuslist = temBuslist;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public void setJuli(String juli) {
        this.juli = juli;
    }


    public void setStopnum(String stopnum) {
        this.stopnum = stopnum;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(busnumber);
        dest.writeString(lat);
        dest.writeString(lng);
        dest.writeString(juli);
        dest.writeString(shijian);
        dest.writeString(stopnum);
        dest.writeString(bus);
        dest.writeString(stopname);
        dest.writeString(stopnumber);
        // Must stay last because the constructor reads the list after all nine strings;
        // writeTypedList writes the element count followed by each element's own writeToParcel
        // output.
        dest.writeTypedList(temBuslist);
    }

    /**
     * Returns the String field typed as Object, so callers need a cast or toString to use it as
     * text; with no setter, its value comes only from the parcel.
     */
    public Object getBus() {
        return bus;
    }

    /**
     * One element of the outer temBuslist; being Parcelable lets writeTypedList and
     * createTypedArrayList move it, but only its String fields are carried.
     */
    public static class TemBuslistBean implements Parcelable {

        /**
         * The Object-typed fields (str, stratorend, latIn, lngIn, temBuslist) are neither written
         * nor read by the parcel methods, so values set through their setters are lost when the
         * object crosses a Parcel.
         */
        private Object str;
        private String busnumber;
        private String lat;
        private String lng;
        private String juli;
        private String shijian;
        private String stopnum;
        private String bus;
        private Object stratorend;
        private Object latIn;
        private Object lngIn;
        private String stopname;
        private Object temBuslist;

        public static final Creator<TemBuslistBean> CREATOR = new Creator<TemBuslistBean>() {
            @Override
            public TemBuslistBean createFromParcel(Parcel in) {
                return new TemBuslistBean(in);
            }

            @Override
            public TemBuslistBean[] newArray(int size) {
                return new TemBuslistBean[size];
            }
        };

        /**
         * Reads the eight strings in the order the nested writeToParcel writes them, busnumber
         * first and stopname last.
         */
        protected TemBuslistBean(Parcel in) {
            busnumber = in.readString();
            lat = in.readString();
            lng = in.readString();
            juli = in.readString();
            shijian = in.readString();
            stopnum = in.readString();
            bus = in.readString();
            stopname = in.readString();
        }

        public Object getStr() {
            return str;
        }

        public void setStr(Object str) {
            this.str = str;
        }

        public String getBusnumber() {
            return busnumber;
        }

        public void setBusnumber(String busnumber) {
            this.busnumber = busnumber;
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

        public String getJuli() {
            return juli;
        }

        public void setJuli(String juli) {
            this.juli = juli;
        }

        public String getShijian() {
            return shijian;
        }

        public void setShijian(String shijian) {
            this.shijian = shijian;
        }

        public String getStopnum() {
            return stopnum;
        }

        public void setStopnum(String stopnum) {
            this.stopnum = stopnum;
        }

        public String getBus() {
            return bus;
        }

        public void setBus(String bus) {
            this.bus = bus;
        }

        public Object getStratorend() {
            return stratorend;
        }

        public void setStratorend(Object stratorend) {
            this.stratorend = stratorend;
        }

        public Object getLatIn() {
            return latIn;
        }

        public void setLatIn(Object latIn) {
            this.latIn = latIn;
        }

        public Object getLngIn() {
            return lngIn;
        }

        public void setLngIn(Object lngIn) {
            this.lngIn = lngIn;
        }

        public String getStopname() {
            return stopname;
        }

        public void setStopname(String stopname) {
            this.stopname = stopname;
        }

        public Object getTemBuslist() {
            return temBuslist;
        }

        public void setTemBuslist(Object temBuslist) {
            this.temBuslist = temBuslist;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(busnumber);
            dest.writeString(lat);
            dest.writeString(lng);
            dest.writeString(juli);
            dest.writeString(shijian);
            dest.writeString(stopnum);
            dest.writeString(bus);
            dest.writeString(stopname);
        }
    }

}
