/*
 * Shared paging for the wallet record lists. On the first onCreateView it builds a PagedRecordList
 * around the subclass's adapter and starts a refresh. The list then calls requestPage for each
 * page it needs. requestPage posts the member id and page to the subclass's path, then hands the
 * parsed array back to the list with showPage, or ends the load with showEmptyText or showFailure.
 * A subclass only supplies the path, the record array class, the empty text and a RecordAdapter
 * whose bindRecord fills one row.
 */
package com.drareNix.tingche.payment.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drareNix.tingche.okhttp.WebParameters;
import com.drareNix.tingche.okhttp.callback.ResultCallback;
import com.drareNix.tingche.payment.R;
import com.drareNix.tingche.ui.adapter.BaseRecyclerViewAdapter;
import com.drareNix.tingche.ui.base.BaseFragment;
import com.drareNix.tingche.ui.base.PagedRecordList;
import com.drareNix.tingche.utils.GsonUtils;
import com.drareNix.tingche.utils.MyLogger;
import com.drareNix.tingche.utils.PreferenceUtil;
import com.squareup.okhttp.Request;

import java.util.HashMap;

/**
 * 钱包记录页（消费、充值、提现记录）的共同部分：按会员编号（hyid）分页请求一个接口，每页 10 条，
 * 每行用 wallet_record_item 布局，没有记录时显示空页文字和 nodata_billrecord 图片。
 * A subclass names the path, the record class and the empty text, and fills the rows through its
 * RecordAdapter.
 */
public abstract class WalletRecordFragment<T> extends BaseFragment implements PagedRecordList.PageRequester {

    /**
     * The server path each page request is posted to.
     */
    private final String path;
    /**
     * The array type the answer's list is parsed into, such as OrderContentBean[].class.
     */
    private final Class<T[]> recordsClass;
    private final int emptyTextId;

    /**
     * Stays null until the first onCreateView; once set, it is reused by every later onCreateView.
     */
    private PagedRecordList<T> recordList;

    /**
     * @param path         the list request, paged by pageNo and pageSize
     * @param recordsClass the array class the answer's list is parsed into
     * @param emptyTextId  the text shown while there is no record
     */
    protected WalletRecordFragment(String path, Class<T[]> recordsClass, int emptyTextId) {
        this.path = path;
        this.recordsClass = recordsClass;
        this.emptyTextId = emptyTextId;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is cached, so the views, adapter and listeners are set up once per fragment.
        if (recordList == null) {
            // The fragment is also passed as the PageRequester, so the list calls back requestPage
            // for the pages it needs.
            recordList = new PagedRecordList<>(this, inflater, container, createAdapter(), emptyTextId,
                    R.drawable.nodata_billrecord, this);
            // The first load starts only when the list is built, so coming back to the fragment
            // shows the records already loaded without requesting them again.
            recordList.refresh();
        }
        return recordList.getView();
    }

    /**
     * The adapter of the list, created once with the view.
     */
    protected abstract RecordAdapter<T> createAdapter();

    @Override
    public void requestPage(int page) {
        WebParameters webParameters = new WebParameters();
        HashMap<String, String> partem = new HashMap<>();
        // Records are selected by the member id stored under "user_id" in the preferences.
        partem.put("hyid", PreferenceUtil.readString(context, "user_id"));
        // The page number comes from PagedRecordList, and the page size is its PAGE_SIZE of 10.
        partem.put("pageNo", page + "");
        partem.put("pageSize", String.valueOf(PagedRecordList.PAGE_SIZE));
        webParameters.setModelsParameter(partem);
        requestServer(path, partem, new ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                MyLogger.CLog().e(e);
                // A network error hands the list its failure state.
                recordList.showFailure();
            }

            @Override
            public void onResponse(String response) {
                // Loading is finished before parsing, so the refresh indicator stops whether the
                // answer turns out good, rejected or unreadable.
                recordList.finishLoading(true);
                try {
                    // A success code shows the parsed records. Otherwise the server's message is
                    // shown as a toast and the list shows its empty text.
                    if (GsonUtils.getInstance().parseGetCode(response)) {
                        recordList.showPage(GsonUtils.getInstance().parseGetCustomListResult(response, recordsClass));
                    } else {
                        showToastMessage(GsonUtils.getInstance().parseGetFailureMsg(response));
                        recordList.showEmptyText();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A parse exception is treated like a network failure.
                    recordList.showFailure();
                }
            }
        });
    }

    /**
     * 钱包记录的一行（wallet_record_item）：标题、说明、时间、金额和状态；subclasses fill it in
     * bindRecord.
     */
    abstract static class RecordAdapter<T> extends BaseRecyclerViewAdapter<T, RecordAdapter.ViewHolder> {

        RecordAdapter(Context context) {
            super(context);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Passing the parent with false gives the row the parent's layout params and leaves
            // attaching it to RecyclerView.
            return new ViewHolder(inflater.inflate(R.layout.wallet_record_item, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // The base adapter binds first, then the subclass fills the row for the record at that
            // position.
            super.onBindViewHolder(holder, position);
            bindRecord(holder, data.get(position));
        }

        abstract void bindRecord(ViewHolder holder, T bean);

        /**
         * Looks up the five text views once per inflated row, so binding a recycled row needs no
         * further findViewById calls.
         */
        static class ViewHolder extends RecyclerView.ViewHolder {
            TextView title;
            TextView desc;
            TextView time;
            TextView money;
            TextView state;

            ViewHolder(View itemView) {
                super(itemView);
                title = (TextView) itemView.findViewById(R.id.record_item_title);
                desc = (TextView) itemView.findViewById(R.id.record_item_desc);
                time = (TextView) itemView.findViewById(R.id.record_item_time);
                money = (TextView) itemView.findViewById(R.id.record_item_money);
                state = (TextView) itemView.findViewById(R.id.record_item_state);
            }
        }
    }
}
