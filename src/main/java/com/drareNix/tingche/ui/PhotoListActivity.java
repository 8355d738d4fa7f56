package com.drareNix.tingche.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.drareNix.tingche.R;
import com.drareNix.tingche.constants.Constant;
import com.drareNix.tingche.ui.base.BaseActivity;
import com.drareNix.tingche.utils.IntentObjectPool;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 相册选图：列出手机相册(MediaStore)中的图片，最新的在前，可多选，数量不超过调用方还能添加的张数
 * （按 SelectPhotoWindow 传来的 "selectType" 计算，同 ShowPhotoImageActivity）。
 * 完成后以 RESULT_OK 返回，选中的路径列表经 IntentObjectPool 放在 "PhotoListselectPic"。
 */
public class PhotoListActivity extends BaseActivity {

    private final List<String> photoList = new ArrayList<String>();
    private final List<String> selectList = new ArrayList<String>();
    private PhotoAdapter adapter;
    private Button select_btu; //完成
    private Button show_btu; //预览
    private int imageCount;
    private PhotoQueryTask queryTask;

    @Override
    protected void onCreateMainView() {
        setMainView(R.layout.activity_show_image);
        showNavigationBar(false);
        navigationBar.setTitle(getString(R.string.s_photo_list_title));
        TextView tv_cancle = (TextView) layoutInflater.inflate(R.layout.navigation_bar_confirm_button, null);
        tv_cancle.setText(R.string.cancel);
        tv_cancle.setTextColor(getResources().getColor(R.color.white));
        navigationBar.addRightView(tv_cancle);
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initView();
        queryTask = new PhotoQueryTask(this);
        queryTask.execute();
    }

    private void initView() {
        GridView gridView = (GridView) findViewById(R.id.child_grid);
        select_btu = (Button) findViewById(R.id.select_btu);
        show_btu = (Button) findViewById(R.id.show_btu);
        imageCount = remainingCount(IntentObjectPool.getStringExtra(getIntent(), "selectType"));
        adapter = new PhotoAdapter();
        gridView.setAdapter(adapter);
        select_btu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 完成
                returnSelection(selectList);
            }
        });
        show_btu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 预览
                if (selectList.size() > 0) {
                    Intent intent = new Intent(PhotoListActivity.this, PreViewPhotoImageActivity.class);
                    IntentObjectPool.putObjectExtra(intent, "preViewPic", new ArrayList<String>(selectList));
                    startActivityForResult(intent, ShowPhotoImageActivity.PREVIEW_PHOTO_CODE);
                } else {
                    showToastMessage(getString(R.string.s_photo_list_choose));
                }
            }
        });
        selectPhoto();
    }

    /**
     * How many photos the caller can still take, by the type it opened the picker with. Any
     * other type allows none, as in ShowPhotoImageActivity.
     */
    private static int remainingCount(String type) {
        if (ShowPhotoImageActivity.SELECT_TYPE_NINE.equals(type)) {
            return ReleaseParkingActivity.maxImgCount - ReleaseParkingActivity.imgCount;
        } else if (ShowPhotoImageActivity.SELECT_TYPE_FEEDBACK.equals(type)) {
            return ReleaseParkActivity.maxImgCount - ReleaseParkActivity.imgCount;
        } else if (ShowPhotoImageActivity.SELECT_TYPE_COMMODITY_PLAN.equals(type)) {
            return Constant.maxImgCount - Constant.imgCount;
        }
        return 0;
    }

    private void returnSelection(List<String> paths) {
        Intent intent = new Intent();
        IntentObjectPool.putObjectExtra(intent, "PhotoListselectPic", new ArrayList<String>(paths));
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 按选中数量更新按钮
     */
    private void selectPhoto() {
        if (selectList.size() > 0) {
            show_btu.setBackgroundResource(R.drawable.shape_ad_2dp);
            select_btu.setBackgroundResource(R.drawable.shape_ad_2dp);
            select_btu.setText("(" + selectList.size() + ")完 成");
        } else {
            show_btu.setBackgroundResource(R.drawable.my_button_hui_background);
            select_btu.setBackgroundResource(R.drawable.my_button_hui_background);
            select_btu.setText("完成");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ShowPhotoImageActivity.PREVIEW_PHOTO_CODE && data != null) {
            if (resultCode == RESULT_OK) {
                // 预览页点击完成：预览页的选择就是结果
                List<String> previewSelect = (List<String>) IntentObjectPool.getObjectExtra(data, "previewSelectPic", null);
                returnSelection(previewSelect != null ? previewSelect : selectList);
            } else if (resultCode == ShowPhotoImageActivity.PREVIEW_PHOTO_REQUEST_CODE) {
                // 预览页返回：取消勾选的图片从选择中去掉
                List<String> previewBack = (List<String>) IntentObjectPool.getObjectExtra(data, "previewBackSelectPic", null);
                if (previewBack != null) {
                    selectList.clear();
                    selectList.addAll(previewBack);
                    adapter.notifyDataSetChanged();
                    selectPhoto();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (queryTask != null) {
            queryTask.cancel(true);
        }
    }

    private class PhotoAdapter extends BaseAdapter {
        /**
         * Each cell is a square a quarter of the screen wide.
         */
        private final int width = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth() / 4;

        @Override
        public int getCount() {
            return photoList.size();
        }

        @Override
        public Object getItem(int position) {
            return photoList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = layoutInflater.inflate(R.layout.grid_child_item, parent, false);
            }
            final String path = photoList.get(position);
            ImageView imageView = (ImageView) convertView.findViewById(R.id.child_image);
            final ImageButton checkBox = (ImageButton) convertView.findViewById(R.id.id_item_select);
            Glide.with(PhotoListActivity.this).load(path).placeholder(R.drawable.placeholderimage).error(R.drawable.placeholderimage).into(imageView);
            imageView.setLayoutParams(new RelativeLayout.LayoutParams(width, width));
            checkBox.setImageResource(selectList.contains(path) ? R.drawable.xzl : R.drawable.wxy);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 点击图片切换选中状态；添加时不能超过可添加的张数
                    if (selectList.contains(path)) {
                        selectList.remove(path);
                        checkBox.setImageResource(R.drawable.wxy);
                    } else if (selectList.size() < imageCount) {
                        selectList.add(path);
                        checkBox.setImageResource(R.drawable.xzl);
                    } else {
                        showToastMessage("可添加图片已达到最大数目");
                    }
                    selectPhoto();
                }
            });
            return convertView;
        }
    }

    /**
     * 读取相册图片路径，最新的在前。Static with a weak reference, so a slow query does not keep a
     * closed screen.
     */
    private static class PhotoQueryTask extends AsyncTask<Void, Void, List<String>> {
        private final WeakReference<Activity> mContext;

        PhotoQueryTask(Activity activity) {
            mContext = new WeakReference<Activity>(activity);
        }

        @Override
        protected List<String> doInBackground(Void... params) {
            List<String> paths = new ArrayList<String>();
            Activity activity = mContext.get();
            if (activity == null) {
                return paths;
            }
            Cursor cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media.DATA},
                    MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=?",
                    new String[]{"image/jpeg", "image/png"},
                    MediaStore.Images.Media.DATE_MODIFIED + " desc");
            if (cursor == null) {
                return paths;
            }
            try {
                while (cursor.moveToNext()) {
                    paths.add(cursor.getString(0));
                }
            } finally {
                cursor.close();
            }
            return paths;
        }

        @Override
        protected void onPostExecute(List<String> paths) {
            PhotoListActivity activity = (PhotoListActivity) mContext.get();
            if (activity == null) {
                return;
            }
            activity.photoList.clear();
            activity.photoList.addAll(paths);
            activity.adapter.notifyDataSetChanged();
            if (paths.isEmpty()) {
                activity.showToastMessage(activity.getString(R.string.s_photo_list_empty));
            }
        }
    }
}
