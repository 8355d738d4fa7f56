/*
 * Route record that ORMLite persists to table bourn_t and that passes between Android components
 * as a Parcelable. Location points are held as String columns. The constructor fills
 * currentPoiItem with Gson JSON of a PoiItem built from startPoiId, so every new instance starts
 * with that default point. writeToParcel and CREATOR move all seven persisted fields in one
 * matching order.
 */
package com.drareNix.tingche.mode.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.services.core.PoiItem;
import com.drareNix.tingche.utils.GsonUtils;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "bourn_t")
public class MapBournBean extends BaseModel implements Parcelable {
    
    @DatabaseField
    private String startPoiId = "WDPOITEM";
    @DatabaseField
    private String endPoiId;
    /**
     * Marked neither id nor generatedId, so ORMLite does not treat this field itself as a key.
     */
    @DatabaseField
    private int bournId;
    @DatabaseField
    //目标点
    private String targetPoiItem;
    /**
     * Stored as text. The constructor shows it holding Gson JSON of a PoiItem, so readers must
     * deserialize it back.
     */
    @DatabaseField
    private String currentPoiItem;    //当前点
    @DatabaseField
    private String pointPoiItem;    //选择点
    @DatabaseField //设置保存时间
    private String createTime;

    public MapBournBean() {
        // The PoiItem id reuses startPoiId, already "WDPOITEM" here. The object is serialised at
        // once because the column can only hold text.
        PoiItem poiItem = new PoiItem(startPoiId, null, "我的位置", "");
        currentPoiItem = GsonUtils.getInstance().getBeantoJson(poiItem);
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that no field is a file descriptor.
        return 0;
    }

    public static final Creator<MapBournBean> CREATOR = new Creator<MapBournBean>() {
        @Override
        public MapBournBean createFromParcel(Parcel in) {
            // Goes through the constructor, so a default PoiItem is built and serialised before
            // the parcel value overwrites currentPoiItem.
            MapBournBean bean = new MapBournBean();
            // The read order must match writeToParcel: bournId as an int first, then six strings
            // in the same sequence. startPoiId is read last but one, replacing its default.
            bean.bournId = in.readInt();
            bean.currentPoiItem = in.readString();
            bean.pointPoiItem = in.readString();
            bean.targetPoiItem = in.readString();
            bean.createTime = in.readString();
            bean.startPoiId = in.readString();
            bean.endPoiId = in.readString();
            return bean;
        }

        @Override
        public MapBournBean[] newArray(int size) {
            return new MapBournBean[size];
        }
    };

    public int getBournId() {
        return bournId;
    }

    public void setBournId(int bournId) {
        this.bournId = bournId;
    }

    public String getCurrentPoiItem() {
        return currentPoiItem;
    }

    public void setCurrentPoiItem(String currentPoiItem) {
        this.currentPoiItem = currentPoiItem;
    }

    public String getPointPoiItem() {
        return pointPoiItem;
    }

    public void setPointPoiItem(String pointPoiItem) {
        this.pointPoiItem = pointPoiItem;
    }

    public String getTargetPoiItem() {
        return targetPoiItem;
    }

    public void setTargetPoiItem(String targetPoiItem) {
        this.targetPoiItem = targetPoiItem;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getStartPoiId() {
        return startPoiId;
    }

    public void setStartPoiId(String startPoiId) {
        this.startPoiId = startPoiId;
    }

    public String getEndPoiId() {
        return endPoiId;
    }

    public void setEndPoiId(String endPoiId) {
        this.endPoiId = endPoiId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence is the parcel format. Changing it without the same change in
        // createFromParcel puts, for example, the createTime string into startPoiId.
        dest.writeInt(bournId);
        dest.writeString(currentPoiItem);
        dest.writeString(pointPoiItem);
        dest.writeString(targetPoiItem);
        dest.writeString(createTime);
        dest.writeString(startPoiId);
        dest.writeString(endPoiId);
    }
}
