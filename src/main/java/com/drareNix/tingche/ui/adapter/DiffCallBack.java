/*
 * Compares an old and a new MapPark list for DiffUtil. The two size methods give DiffUtil the
 * number of positions in each list, and areItemsTheSame pairs rows by ckid. DiffUtil calls
 * areContentsTheSame only for pairs that match, so a park whose free count changes is reported as
 * changed, not as removed and inserted. A null list counts as empty.
 */
package com.drareNix.tingche.ui.adapter;

import android.support.v7.util.DiffUtil;
import android.text.TextUtils;

import com.drareNix.tingche.mode.bean.MapPark;

import java.util.List;

/**
 * DiffUtil 回调：比较新旧两份停车场列表。同一停车场按编号 ckid 判断，
 * 内容相同指列表显示的名称、地址、空余车位和总车位都没变。
 */
public class DiffCallBack extends DiffUtil.Callback {

    private List<MapPark> mOldDatas;
    private List<MapPark> mNewDatas;

    public DiffCallBack(List<MapPark> mOldDatas, List<MapPark> mNewDatas) {
        this.mOldDatas = mOldDatas;
        this.mNewDatas = mNewDatas;
    }

    @Override
    public int getOldListSize() {
        // A null list reports size 0, so DiffUtil never indexes into it.
        return mOldDatas == null ? 0 : mOldDatas.size();
    }

    @Override
    public int getNewListSize() {
        return mNewDatas == null ? 0 : mNewDatas.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // TextUtils.equals treats two null ckids as equal, so parks without an id pair with each
        // other.
        return TextUtils.equals(mOldDatas.get(oldItemPosition).getCkid(), mNewDatas.get(newItemPosition).getCkid());
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        MapPark oldPark = mOldDatas.get(oldItemPosition);
        MapPark newPark = mNewDatas.get(newItemPosition);
        // A difference in any of the four fields marks the row changed. For example, free spaces
        // going from 5 to 4 causes that row to be bound again.
        return TextUtils.equals(oldPark.getCname(), newPark.getCname())
                && TextUtils.equals(oldPark.getXxdz(), newPark.getXxdz())
                && oldPark.getSycw() == newPark.getSycw()
                && TextUtils.equals(oldPark.getTotalNumber(), newPark.getTotalNumber());
    }
}
