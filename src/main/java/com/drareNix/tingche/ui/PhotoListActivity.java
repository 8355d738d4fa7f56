/*
 * Reads JPEG and PNG image paths from the external media store on a background task, newest first.
 * It then hands them to ShowPhotoImageActivity and waits for that screen's result. On RESULT_OK
 * the chosen paths are passed on to the caller. On any result from that screen this activity
 * finishes, so it acts only as a pass-through. The task holds the activity weakly and is cancelled
 * in onDestroy.
 */
package com.drareNix.tingche.ui;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.MediaStore;

import com.drareNix.tingche.R;
import com.drareNix.tingche.ui.base.BaseActivity;
import com.drareNix.tingche.utils.IntentObjectPool;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * 相册选图：读出手机相册(MediaStore)中的图片，最新的在前，交给 ShowPhotoImageActivity 的选图网格
 * （"data" 为路径列表，"listType" 为 SelectPhotoWindow 传来的 "selectType"）。
 * 选好后以 RESULT_OK 返回，选中的路径列表经 IntentObjectPool 放在 "PhotoListselectPic"；取消则直接关闭。
 */
public class PhotoListActivity extends BaseActivity {

    /**
     * The request code that onActivityResult matches for the photo grid.
     */
    private static final int SHOW_PHOTO_CODE = 1;

    private PhotoQueryTask queryTask;

    @Override
    protected void onCreateMainView() {
        queryTask = new PhotoQueryTask(this);
        queryTask.execute();
    }

    private void showPhotos(ArrayList<String> paths) {
        // An empty album still opens the grid after the toast, so the user leaves from there.
        if (paths.isEmpty()) {
            showToastMessage(getString(R.string.s_photo_list_empty));
        }
        Intent intent = new Intent(this, ShowPhotoImageActivity.class);
        intent.putStringArrayListExtra("data", paths);
        intent.putExtra("listType", IntentObjectPool.getStringExtra(getIntent(), "selectType"));
        startActivityForResult(intent, SHOW_PHOTO_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SHOW_PHOTO_CODE) {
            if (resultCode == RESULT_OK) {
                Intent intent = new Intent();
                // The selection moves from the result's "selectPic" key to "PhotoListselectPic";
                // if the key is absent, the default null is passed on.
                IntentObjectPool.putObjectExtra(intent, "PhotoListselectPic", IntentObjectPool.getObjectExtra(data, "selectPic", null));
                setResult(RESULT_OK, intent);
            }
            // This also finishes on a cancel without calling setResult, so the caller then gets
            // RESULT_CANCELED.
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (queryTask != null) {
            // cancel(true) keeps onPostExecute from running after the screen is gone; the query
            // may still run to its end in the background.
            queryTask.cancel(true);
        }
    }

    /**
     * 读取相册图片路径，最新的在前。Static with a weak reference, so a slow query does not keep a
     * closed screen.
     */
    private static class PhotoQueryTask extends AsyncTask<Void, Void, ArrayList<String>> {
        private final WeakReference<Activity> mContext;

        PhotoQueryTask(Activity activity) {
            mContext = new WeakReference<Activity>(activity);
        }

        @Override
        protected ArrayList<String> doInBackground(Void... params) {
            ArrayList<String> paths = new ArrayList<String>();
            Activity activity = mContext.get();
            // The activity may already have been collected; an empty list is returned then.
            if (activity == null) {
                return paths;
            }
            // Only the DATA column, the file path, is read, and the two ? placeholders match
            // either MIME type.
            Cursor cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media.DATA},
                    MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=?",
                    new String[]{"image/jpeg", "image/png"},
                    MediaStore.Images.Media.DATE_MODIFIED + " desc");
            // ContentResolver.query may return null, which gives an empty list.
            if (cursor == null) {
                return paths;
            }
            try {
                while (cursor.moveToNext()) {
                    paths.add(cursor.getString(0));
                }
            } finally {
                // Closing in finally releases the cursor even when a read throws.
                cursor.close();
            }
            return paths;
        }

        @Override
        protected void onPostExecute(ArrayList<String> paths) {
            // Runs on the main thread; if the activity has been collected, nothing is shown.
            PhotoListActivity activity = (PhotoListActivity) mContext.get();
            if (activity != null) {
                activity.showPhotos(paths);
            }
        }
    }
}
