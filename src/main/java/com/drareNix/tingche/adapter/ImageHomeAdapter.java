/*
 * Shows home-page banner images in a pager that appears endless, and opens a web page in
 * WebParkingWitActivity when a banner is tapped. setData stores the carousel list and its size,
 * and getCount and getView read that list afterwards. With looping on, any page position is
 * reduced modulo the list size to pick a carousel. Each page is a bare ImageView whose holder is
 * kept in a view tag, so recycled views skip building a new holder.
 */
package com.drareNix.tingche.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.drareNix.tingche.R;
import com.drareNix.tingche.model.entity.HomeTop;
import com.drareNix.tingche.okhttp.WebParameters;

import java.util.List;

/**
 * Looping is set to true in the constructor and nothing here changes it, so a non-empty list
 * always reports the looping count.
 */
public class ImageHomeAdapter extends RecyclingPagerAdapter {
    private int size;
    private boolean isInfiniteLoop;
    private Context context;
    private List<HomeTop.Carousel> list;
    private Activity activity;

    public ImageHomeAdapter(Context context,Activity activity) {
        this.context = context;
        this.activity= activity;
        this.isInfiniteLoop = true;
    }

    /**
     * Stores the list by reference and caches its size; a null list gives size 0.
     */
    public void setData(List<HomeTop.Carousel> idList) {
        this.list = idList;
        this.size = idList == null ? 0 : idList.size();
    }

    @Override
    public int getCount() {
        // A null or empty list gives zero pages, so getView is not reached with nothing to pick
        // from.
        if (list == null || list.size() == 0) {
            return 0;
        }
        return isInfiniteLoop ? Integer.MAX_VALUE : list.size();
    }

    /**
     * Maps a virtual pager position to a list index when looping; with 3 carousels, position 7
     * gives 7 % 3 = 1.
     */
    private int getPosition(int position) {
         return this.isInfiniteLoop ? position % this.size : position;
    }


    @Override
    public View getView(int position, View view, ViewGroup container) {
        ViewHolder holder;
        // A new view keeps its holder under the R.string.app_name tag key, and a recycled view
        // reads the holder back with that same key.
        if (view == null) {
            holder = new ViewHolder();
            view = holder.imageView = new ImageView(context);
            view.setTag(R.string.app_name,holder);
        } else {
            holder = (ViewHolder)view.getTag(R.string.app_name);
        }
        // The pager reports Integer.MAX_VALUE pages, so the position wraps onto the list; with 4
        // banners, page 10 shows index 2.
        final  int index = position % list.size();
        final HomeTop.Carousel  carousel = list.get(index);
        holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // One drawable serves as both the loading placeholder and the error image, and a null
        // picture path is swapped for an empty string before loading.
        Glide.with(activity).load(carousel.getPic()==null?"":carousel.getPic()).error(R.drawable.home_icon_banner_fail).placeholder(R.drawable.home_icon_banner_fail).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.imageView);
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                                        // Type "1" opens the carousel's own URL as model 2 with
                                        // its banner id, and any other type opens the news-detail
                                        // page as model 1 with the relation id as "value". Both
                                        // branches then add the title and go to the same route.
                                        if (carousel.getType().equals("1")){
                            bundle.putInt("model",2);
                            bundle.putString("loadUrl",carousel.getUrl());
                            bundle.putString("banner_id",carousel.getBanner_id()+"");

                        }else{
                            bundle.putInt("model",1);
                            bundle.putString("loadUrl", WebParameters.WEB_PARKING_NEWS_DETAILS);
                            bundle.putString("value",carousel.getRelation_id()+"");
                        }
                        bundle.putString("title",carousel.getTitle());
                        ARouter.getInstance().build("/app/WebParkingWitActivity")
                                .with(bundle)
                                .greenChannel()
                                .navigation();
                }

        });
        return view;
    }


    public static class ViewHolder {
        ImageView imageView;
    }
}
