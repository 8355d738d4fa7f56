/*
 * Runs the first-launch guide: a three-page ViewPager of welcome images with a row of indicator
 * dots, plus a runtime permission check started on creation. Page changes recolour the dots; a tap
 * on the last page's image stores isFirstIn as false, opens HomeActivity and finishes this screen.
 * Missing permissions are requested under code 102. If any stay denied, a dialog offers exit or
 * retry, and retry either asks again or opens the app's settings. A result that comes back under
 * code 123 starts the check once more. The back key is ignored.
 */
package com.drareNix.tingche.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.drareNix.tingche.R;
import com.drareNix.tingche.adapter.RecyclingPagerAdapter;
import com.drareNix.tingche.application.BaseApplication;
import com.drareNix.tingche.ui.base.BaseActivity;
import com.drareNix.tingche.utils.AndroidUtil;
import com.drareNix.tingche.utils.ApplicationUtlis;
import com.drareNix.tingche.utils.DialogUtils;
import com.drareNix.tingche.utils.PreferenceUtil;
import com.drareNix.tingche.utils.StatusBarUtil;
import com.drareNix.tingche.view.AVLoadingIndicatorView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class WelcomeActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    private List<ImageView> imageViews;
    private LinearLayout points;
    private AVLoadingIndicatorView avi;
    /**
     * Set to true at the start of each result check and cleared when any requested permission is
     * still not granted.
     */
    private boolean isPermission = true;

    @Override
    protected void onCreateMainView() {
        // BaseActivity hook; builds the guide first and then starts the permission check.
        StatusBarUtil.setImmersiveStatusBar(this, true);
        setContentView(R.layout.activity_welcome);
        initGuideViews();
        requestMustMainfest();
    }

    /**
     * 初始化引导界面
     */
    private void initGuideViews() {
        avi = (AVLoadingIndicatorView) findViewById(R.id.avi);
        // The loading indicator is hidden at start, and nothing in this class shows it again.
        avi.hide();
        points = (LinearLayout) findViewById(R.id.linear_point);
        ViewPagerAdapter vpAdapter = new ViewPagerAdapter(this);
        ViewPager vp = (ViewPager) findViewById(R.id.guide_viewpager);
        vp.setAdapter(vpAdapter);
        vpAdapter.notifyDataSetChanged();
        vp.setOnPageChangeListener(this);


        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) points.getLayoutParams();
        // Converts 30dp to pixels so the dots sit the same distance above the bottom at any screen
        // density.
        params.bottomMargin = AndroidUtil.dip2px(this, 30f);
        points.setLayoutParams(params);
        imageViews = new ArrayList<>();
        // Three dots, one per welcome page in ViewPagerAdapter.welPage; onPageSelected indexes
        // imageViews by page position, so the two counts must match.
        for (int i = 0; i < 3; i++) {
            ImageView imageView = new ImageView(this);
            if (i == 0) {
                imageView.setImageResource(R.drawable.point_blue);
            } else {
                imageView.setImageResource(R.drawable.gray_point);
            }
            // Padding is in raw pixels, not dp, so dot spacing changes with screen density.
            imageView.setPadding(15, 15, 15, 15);
            points.addView(imageView);
            imageViews.add(imageView);
        }

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        changeGuide(false);
        // Example: selecting page 1 makes dot 1 red and dots 0 and 2 gray; selecting page 2 grays
        // dots 0 and 1, while dot 2 keeps the image it already had, since only positions 0 and 1
        // have a highlight colour.
        for (int i = 0; i < points.getChildCount(); i++) {
            if (i == position) {
                if (i == 0) {
                    imageViews.get(i).setImageResource(R.drawable.point_blue);
                } else if (i == 1) {
                    imageViews.get(i).setImageResource(R.drawable.point_red);
                }
            } else {
                imageViews.get(i).setImageResource(R.drawable.gray_point);
            }
        }
        // Only the last page (position 2 with three dots) gets changeGuide(true); every selection
        // first calls it with false.
        if (position == points.getChildCount() - 1) {
            changeGuide(true);
        }
    }

    public void changeGuide(boolean isLastOne) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Static nested adapter that holds the activity through a WeakReference; mContext is read from
     * it once at construction and is used both for inflating pages and for starting HomeActivity.
     */
    static class ViewPagerAdapter extends RecyclingPagerAdapter {
        private int[] welPage = {R.drawable.wel_page01, R.drawable.wel_page02, R.drawable.wel_page03};
        private WeakReference<Activity> reference;
        private Context mContext;

        public ViewPagerAdapter(Activity mActivity) {
            this.reference = new WeakReference<Activity>(mActivity);
            this.mContext = reference.get();
        }


        @Override
        public int getCount() {
            return welPage.length;
        }


        @Override
        public View getView(final int position, View convertView, ViewGroup container) {
            ViewHolder holder;
            // A recycled view carries its ViewHolder in its tag, so inflation and view lookup
            // happen only for new views.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) mContext
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.viewpager_guide, container, false);
                holder = new ViewHolder();
                holder.welBg = (ImageView) convertView.findViewById(R.id.viewpager_image);
                holder.guideHome = (ImageView) convertView.findViewById(R.id.guide_gohome);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            int wel = welPage[position];
            holder.welBg.setImageResource(wel);
            // The listener is replaced on every bind, so the captured position always matches the
            // page this view currently shows.
            holder.welBg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only the last page reacts to a tap; with three pages, only position 2
                    // proceeds.
                    if (position == getCount() - 1) {

                        Intent intent = new Intent(mContext, HomeActivity.class);
                        //跳转之前保存参数
                        PreferenceUtil.write(mContext.getApplicationContext(), "isFirstIn", false);
                        mContext.startActivity(intent);
                        // Finishing the guide removes it from the back stack, so pressing back in
                        // HomeActivity does not return here.
                        reference.get().finish();
                    }

                }
            });

            return convertView;
        }

        class ViewHolder {

            ImageView welBg,guideHome;
        }

    }

    /**
     * 检测必须的权限
     */
    private void requestMustMainfest() {
        // Collects only permissions not yet granted; below API 23 the list stays empty because
        // permissions are granted at install, so no request is made.
        List<String> permissionLists = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= 23) {
            int isPer = PackageManager.PERMISSION_GRANTED;
            if (isPer != ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_SMS)) {
                permissionLists.add(Manifest.permission.READ_SMS);
            }
            if (isPer != ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
                permissionLists.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            if (isPer != ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA)) {
                permissionLists.add(Manifest.permission.CAMERA);
            }
            if (isPer != ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION)) {
                permissionLists.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }
            if (isPer != ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_PHONE_STATE)) {
                permissionLists.add(Manifest.permission.READ_PHONE_STATE);
            }
            // Uses the activity's own checkSelfPermission, which exists here because this block
            // runs only on API 23 and later.
            if (isPer != checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                permissionLists.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            }
            if (isPer != ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                permissionLists.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        }
        if (!permissionLists.isEmpty()) {
            // Request code 102 is the case handled in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, permissionLists.toArray(new String[permissionLists.size()]), 102);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull final String permissions[], @NonNull final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 102://必要权限
                // Each permission is checked again instead of reading grantResults. Any one not
                // granted clears isPermission, which is set back to true before each check.
                isPermission = true;
                // An empty grantResults, which Android delivers when the request is interrupted,
                // leaves isPermission true and shows no dialog.
                if (grantResults.length > 0) {
                    for (int i = 0; i < grantResults.length; i++) {

                        if (Build.VERSION.SDK_INT >= 23) {
                            int isPer = ContextCompat.checkSelfPermission(this, permissions[i]);
                            if (isPer != PackageManager.PERMISSION_GRANTED) {
                                isPermission = false;
                            }
                        }
                    }
                }
                if (!isPermission) {
                    // The two listeners follow the order of the exit and retry button texts: the
                    // first ends the whole app through BaseApplication, the second checks again.
                    DialogUtils.getInstance(this).showActionDialog(getString(R.string.reminder),getString(R.string.reminder05),getString(R.string.exit),getString(R.string.recapture),new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            BaseApplication.getInstance().exit(true);
                        }
                    },new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            boolean isNever = true;
                            // Reuses the permissions and grantResults captured from the original
                            // callback, which is why those parameters are final.
                            for (int i = 0; i < grantResults.length; i++) {
                                if (Build.VERSION.SDK_INT >= 23) {
                                    int isPer = ContextCompat.checkSelfPermission(WelcomeActivity.this, permissions[i]);
                                    if (isPer != PackageManager.PERMISSION_GRANTED) {
                                        isPermission = false;
                                    }
                                }
                                // shouldShowRequestPermissionRationale is false for a permission
                                // the user has blocked from further prompts. The request runs
                                // again once if any permission can still be asked. If none
                                // can, isNever stays true and the app settings screen opens
                                // instead.
                                if (ActivityCompat.shouldShowRequestPermissionRationale(WelcomeActivity.this,
                                        permissions[i])) {
                                    isNever = false;
                                }
                            }
                            if (isNever) {
                                ApplicationUtlis.getInstance().goToAppSetting(WelcomeActivity.this);
                            } else {
                                requestMustMainfest();
                            }
                        }
                    });
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When a result arrives under request code 123, the permission check runs again, so
        // changes made outside the app are picked up.
        if (requestCode == 123) {
            requestMustMainfest();
        }
    }
    /**
     * Left empty without calling super, so the back key does nothing on the guide screen.
     */
    public void onBackPressed() {
    }
}
