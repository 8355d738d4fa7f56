/*
 * Holds the scaffolding for a RecyclerView whose adapter is fed through DiffUtil. In onCreate it
 * diffs two lists, dispatches the updates to the adapter and then swaps in a third list. As
 * written, the adapter reports zero items and setData stores nothing, so no rows are created.
 */
package com.drareNix.tingche.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.drareNix.tingche.base.R;
import com.drareNix.tingche.mode.bean.MapPark;
import com.drareNix.tingche.ui.adapter.DiffCallBack;

import java.util.ArrayList;
import java.util.List;

public class TestActivity extends AppCompatActivity {

    private RecyclerView recycler;
    private MyRecyclerAdapter adapter;
    private List<MapPark> mOldDatas = new ArrayList<>();
    private List<MapPark> mNewDatas = new ArrayList<>();
    private List<MapPark> data = new ArrayList<>();
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        recycler = (RecyclerView)findViewById(R.id.recyclerView);


        adapter = new MyRecyclerAdapter();
       // Both lists are new, empty ArrayLists at this point, so the diff finds no changes and
       // dispatchUpdatesTo sends the adapter no notifications; true asks DiffUtil to also detect
       // moves.
       DiffUtil.DiffResult diffResult  = DiffUtil.calculateDiff(new DiffCallBack(mOldDatas,mNewDatas),true);
        diffResult.dispatchUpdatesTo(adapter);
        // The reassignment happens after the diff, so the diff never sees this list's contents.
        mNewDatas = data;
        adapter.setData(mNewDatas);

    }



    class MyRecyclerAdapter extends RecyclerView.Adapter<MyRecyclerAdapter.ViewHolder>{

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return null;
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, int i) {

        }
        public void setData(List<MapPark> data) {

        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
            super.onBindViewHolder(holder, position, payloads);
            // An empty payload list means a full rebind, so it falls back to the two-argument
            // onBindViewHolder.
            if (payloads.isEmpty()){
                onBindViewHolder(holder,position);
            }

        }

        @Override
        public int getItemCount() {
            // Reporting 0 means RecyclerView never calls onCreateViewHolder, so its null return is
            // never reached.
            return 0;
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            public ViewHolder(View itemView) {
                super(itemView);
            }
        }
    }


}
