/*
 * Shows the user center screen. A login state is derived from the stored "user_id" preference
 * every time the screen starts, and it controls which rows and separator lines are visible.
 * Profile data arrives from UserInfoPresenter via showUserData, is written back to preferences and
 * UserPrefsUtils, and the header is redrawn from those stored values. A "complete your info"
 * banner slides in or out depending on whether the returned user has any pid entries. Most menu
 * rows go through a login gate before opening their screen, and PureMVC notifications trigger a
 * fresh profile request.
 */
package com.drareNix.tingche.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.drareNix.tingche.R;
import com.drareNix.tingche.application.NMApplicationContext;
import com.drareNix.tingche.aroutermodule.ArouterUtils;
import com.drareNix.tingche.assistant.OnLoginGoListener;
import com.drareNix.tingche.contract.UserInfoContract;
import com.drareNix.tingche.mode.bean.User;
import com.drareNix.tingche.okhttp.WebParameters_Version;
import com.drareNix.tingche.presenter.UserInfoPresenter;
import com.drareNix.tingche.ui.base.BaseMvpActivity;
import com.drareNix.tingche.utils.AnimUtils;
import com.drareNix.tingche.utils.GlideUtils;
import com.drareNix.tingche.utils.Logger;
import com.drareNix.tingche.utils.LoginUtils;
import com.drareNix.tingche.utils.PreferenceUtil;
import com.drareNix.tingche.utils.StatusBarUtil;
import com.drareNix.tingche.utils.StringUtil;
import com.drareNix.tingche.utils.UserPrefsUtils;

import org.puremvc.java.patterns.facade.Facade;

/**
 * 个人信息界面
 */
@Route(path = "/app/UserInfoActivity")
public class UserInfoActivity extends BaseMvpActivity<UserInfoPresenter> implements UserInfoContract.View {

    @BindView(R.id.head)
    ImageView head;
    @BindView(R.id.username)
    TextView username;
    @BindView(R.id.wallet)
    LinearLayout wallet;
    @BindView(R.id.coupon)
    LinearLayout coupon;
    @BindView(R.id.ordercenter)
    LinearLayout ordercenter;
    @BindView(R.id.vehicles)
    LinearLayout vehicles;
    @BindView(R.id.slowdown)
    LinearLayout slowdown;
    @BindView(R.id.parkinglot)
    LinearLayout parkinglot;
    @BindView(R.id.userManager)
    LinearLayout userManger;
    @BindView(R.id.invoice)
    LinearLayout invoice;
    @BindView(R.id.evaluate)
    LinearLayout evaluate;
    @BindView(R.id.exit)
    LinearLayout exit;
    @BindView(R.id.loginLayout)
    LinearLayout loginLayout;
    @BindView(R.id.integral)
    LinearLayout integral;
    @BindView(R.id.buttomLine)
    View buttomLine;
    @BindView(R.id.butline)
    View butline;

    @BindView(R.id.confirm)
    LinearLayout confirmLayout;
    @BindView(R.id.imageLayout)
    LinearLayout imageLayout;
    /**
     * Banner inflated in conformPerfectMsg; it is hidden until animatorIn first makes it visible.
     */
    private View confirmView;

    /**
     * Mirrors whether "user_id" was non-empty at the last initLogin, or false after signOutLogin.
     * The login row uses it to choose between the login screen and the profile screen.
     */
    private boolean isLoginSuccess = false;

    @Override
    protected void onCreateMainView() {
        setMainView(R.layout.activity_usercenter);
        StatusBarUtil.setColor(UserInfoActivity.this,getResources().getColor(R.color.app_themecolor));
        // The presenter is created and attached before initView and conformPerfectMsg, so
        // initLogin in onStart can call mPresenter.start.
        mPresenter = new UserInfoPresenter(this);
        mPresenter.attachView(this);
        initView();
        conformPerfectMsg();
    }

    /**
     * Running initLogin here rather than only in onCreate re-reads the login state each time the
     * screen becomes visible again, for example after returning from the login screen.
     */
    @Override
    protected void onStart() {
        super.onStart();
        initLogin();
    }

    public void initLogin() {
        String userId = PreferenceUtil.readString(context, "user_id");
        // With no stored user id, the exit row and both separator lines are hidden and no profile
        // request is made.
        if (StringUtil.isNullOrEmpty(userId)) {
            username.setText("点击登录");
            isLoginSuccess = false;
            exit.setVisibility(View.GONE);
            butline.setVisibility(View.GONE);
            buttomLine.setVisibility(View.GONE);
        } else {
            isLoginSuccess = true;
            exit.setVisibility(View.VISIBLE);
            butline.setVisibility(View.VISIBLE);
            buttomLine.setVisibility(View.VISIBLE);
            initUserInfo();
            // The stored user id only gates the request; the presenter is queried by the stored
            // phone number.
            mPresenter.start(PreferenceUtil.readString(context, "user_phone"));
        }
    }

    /**
     * The banner is inserted at index 0 of confirmLayout, so it sits above any other children. It
     * starts INVISIBLE so it takes its layout space but is not drawn until a profile response asks
     * for it.
     */
    public void conformPerfectMsg() {

        confirmView = View.inflate(this, R.layout.layout_perfect_conforme_item, null);
        confirmView.setVisibility(View.INVISIBLE);
        confirmLayout.addView(confirmView, 0);

        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 完善信息
                startActivity(UserPerfectInformationActivity.class);
            }
        });

        confirmView.findViewById(R.id.close_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 隐藏
                animatorOut();
            }
        });


    }

    public void initView() {
        showNavigationBar(false);
        navigationBar.setTitle("用户中心");
        navigationBar.addRightImageView(R.drawable.szyh);
        navigationBar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 设置跳转
                startActivity(SettingActivity.class);
            }
        });
    }

    /**
     * A non-empty pid list hides the banner. An empty or null list shows it only while it is still
     * INVISIBLE, because animatorOut just moves the view and leaves it VISIBLE.
     */
    @Override
    public void showUserData(User data) {
        if (data.getPid() != null && data.getPid().size() > 0) {
            animatorOut();
        } else {
            if (confirmView.getVisibility() == View.INVISIBLE) {
                animatorIn();
            }
        }

        // The stored image is overwritten only when the response has one, so an empty image field
        // keeps the previous avatar path.
        PreferenceUtil.write(this, "user_id", data.getHyid());
        if (!StringUtil.isEmpty(data.getImg()))
            PreferenceUtil.write(this, "user_image", data.getImg());

        // initUserInfo runs after the writes so the header shows the values just stored.
        UserPrefsUtils.getInstance(UserInfoActivity.this).putUserInfo(data);
        initUserInfo();

    }

    @Override
    public void showError(String error) {

    }

    /**
     * Opens the screen only if LoginUtils reports a successful login; on failure the click does
     * nothing. The Class and Intent overloads differ only in how the target is given.
     */
    private void onUserOperation(final Intent intent) {
        LoginUtils.goLoginAction(context, new OnLoginGoListener() {
            @Override
            public void loginSuccess(boolean isSucess) {
                if (isSucess) {
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Same login gate, but the screen opens through a shared-element transition anchored on the
     * head image.
     */
    private void onHeadOperation(final Class<?> clazz, final Bundle bundle1) {
        LoginUtils.goLoginAction(context, new OnLoginGoListener() {
            @Override
            public void loginSuccess(boolean isSucess) {
                if (isSucess) {
                    startActivityForTransition(clazz, bundle1, head);
                }
            }
        });
    }
    private void onUserOperation(final Class<?> clazz) {
        LoginUtils.goLoginAction(context, new OnLoginGoListener() {
            @Override
            public void loginSuccess(boolean isSucess) {
                if (isSucess) {
                    startActivity(clazz);
                }
            }
        });
    }

    @OnClick({R.id.wallet, R.id.coupon, R.id.ordercenter, R.id.vehicles, R.id.slowdown, R.id.parkinglot, R.id.userManager,
            R.id.payment_arrearage, R.id.invoice, R.id.parking_Report, R.id.evaluate, R.id.complaint, R.id.exit,
    R.id.loginLayout,R.id.head,R.id.integral,R.id.monthly_payment})
    public void onViewClicked(View view) {
        // Monthly payment, coupon, order center and parking report navigate without the login
        // gate. The row ids payment_arrearage, parking_Report, complaint and monthly_payment have
        // no @BindView field and are only wired for clicks.
        switch (view.getId()) {

            case R.id.monthly_payment:
                ArouterUtils.getInstance().startNavigation("/depositlibrary/MonthlyPaymentRecordActivity");
                break;
            case R.id.integral:
                onUserOperation(IntegralActivity.class);
                break;
            case R.id.head:
                Bundle bundle = new Bundle();
                bundle.putString("imageUrl", PreferenceUtil.readString(UserInfoActivity.this,"user_image"));
                onHeadOperation(WatchBigImageActivity.class,bundle);
                break;

            case R.id.loginLayout:
                // 登录
                if (!isLoginSuccess) {
                    startActivity(LoginPhoneActivity.class);
                } else {
                    // 个人信息
                    startActivity(MyInfoActivity.class);
                }
                break;
            // The wallet is blocked by a toast unless Logger.isManager returns true for this
            // context.
            case R.id.wallet:
                // 钱包
                if (!Logger.isManager(this)) {
                    showToastMessage(getResources().getString(R.string.bag_service_no_open));
                    return;
                }
                ArouterUtils.getInstance().startNavigation("/paymentLibrary/MyBagActivity");

                break;
            case R.id.coupon:
                // 我的优惠券
                ArouterUtils.getInstance().startNavigation("/paymentLibrary/CouponActivity");
                break;
            case R.id.ordercenter:
                //预约
                ARouter.getInstance().build("/otherlibrary/OrderCenterActivity").navigation();
                break;
            case R.id.vehicles:
                // 我的车辆
                onUserOperation(MyVehicleActivity.class);
                break;
            case R.id.parkinglot:
                // 我的停车场
                onUserOperation(MyParkingActivity.class);
                break;
            case R.id.slowdown:
                // 我的共享车位
                onUserOperation(ShareParkingActivity.class);
                break;
            case R.id.userManager:
                // 账户管理
                onUserOperation(AccountManagerActivity.class);
                break;
            case R.id.payment_arrearage:
                //缴费中心

                Bundle mBundle = new Bundle();
                // The mode value 1 is passed in the Intent extras, and the Intent itself goes
                // through the login gate.
                mBundle.putInt("quick_into_model", 1);
                Intent mIntent = new Intent(this, QuickPaymentActivity.class);
                mIntent.putExtras(mBundle);
                onUserOperation(mIntent);

                break;
            case R.id.invoice:
                //发票管理
                onUserOperation(InvoiceListActivity.class);
                break;
            case R.id.parking_Report:
                // 车位上报
                ArouterUtils.getInstance().startNavigation("/app/ParkingReportActivity");

                break;
            case R.id.evaluate:
                //投诉建议记录
                onUserOperation(ComplaintAdviceRecordActivity.class);
                break;
            case R.id.complaint:
                onUserOperation(ComplaintRecordListActivity.class);
                break;
            // The first dialog listener is empty, so "取消" only closes the dialog; only "退出" signs
            // out.
            case R.id.exit:
                // 登出
                showAlertDialog("是否退出当前登录用户？", "取消", "退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        signOutLogin();
                    }
                });

                break;

            default:
        }
    }

    /**
     * Resets the view to the same logged-out state initLogin produces, also restoring the default
     * head image and sliding the banner out. No server call is made here.
     */
    private void signOutLogin() {
        UserPrefsUtils.getInstance(this).clearUserInfo();
        NMApplicationContext.getInstance().setCurrentUserId("");
        //初始化头像,姓名
        head.setImageResource(R.drawable.icon_user_default_head);
        username.setText("点击登录");
        isLoginSuccess = false;
        exit.setVisibility(View.GONE);
        butline.setVisibility(View.GONE);
        buttomLine.setVisibility(View.GONE);
        animatorOut();
    }

    /**
     * The three handled names all re-request the profile by phone; REFRESH_INFOR_PAGE first shows
     * its payload as the name and assumes that payload is a String. Every notification is still
     * passed to super afterwards.
     */
    @Override
    protected void processNotifications(String notificationName, Object data) {
        if (notificationName.equals("com.cb.notification.REFRESH_INFOR_PAGE")) {
            String nickName = (String) data;
            username.setText(nickName);
            mPresenter.start(PreferenceUtil.readString(context, "user_phone"));
        } else if (notificationName.equals("com.cb.notification.LOGIN_SUCCESS")) {
            mPresenter.start(PreferenceUtil.readString(context, "user_phone"));
        } else if (notificationName.equals("com.cb.notification.USER_LOGIN_SUCCESS")) {
            mPresenter.start(PreferenceUtil.readString(context, "user_phone"));
        }
        super.processNotifications(notificationName, data);
    }

    /**
     * BIND_LOGIN_SUCCESS and UPLOAD_SUCCESSFULLY are subscribed to but reach only the superclass
     * handler.
     */
    @Override
    protected String[] observeNotifications() {
        return new String[]{
                "com.cb.notification.LOGIN_SUCCESS",
                "com.cb.notification.USER_LOGIN_SUCCESS",
                "com.cb.notification.BIND_LOGIN_SUCCESS",
                "com.cb.notification.UPLOAD_SUCCESSFULLY",

                "com.cb.notification.REFRESH_INFOR_PAGE",
        };
    }

    /**
     * The display name falls back to the stored phone number when "user_name" is null or empty.
     */
    private void initUserInfo() {
        // 初始化头像,姓名
        if (StringUtil.isNullOrEmpty(PreferenceUtil.readString(context, "user_name"))) {
            username.setText(PreferenceUtil.readString(context, "user_phone"));
        } else {
            username.setText(PreferenceUtil.readString(context, "user_name"));
        }

        // The avatar URL is the image server prefix joined with the stored relative path from
        // "user_image".
        GlideUtils.loadHead(this, WebParameters_Version.IMAGE_SERVER + PreferenceUtil.readString(context, "user_image"), head);
    }


    /**
     * Every time this window regains focus, a CLOSE_LEFT_MENU notification is broadcast through
     * the PureMVC facade.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            Facade.getInstance().sendNotification("com.cb.notification.CLOSE_LEFT_MENU");
        }
    }

    /**
     * 显示并执行动画
     */
    public void animatorIn() {
        // The view must be VISIBLE before its height is read and it is moved off-screen.
        confirmView.setVisibility(View.VISIBLE);
        // Shifting up by its own height places the banner just above its slot. It then slides down
        // to 0 over 200 ms after a 200 ms delay, finishing about 400 ms after the call.
        int distance = confirmView.getHeight();
        confirmView.setTranslationY(-distance);
        confirmView.animate()
                .setDuration(200)
                .translationY(0)
                .setStartDelay(200)
                .setInterpolator(AnimUtils.getFastOutSlowInInterpolator(this))
                .start();
    }

    /**
     * 执行向上移出的隐藏动画
     */
    public void animatorOut() {
        // Uses the current height with no start delay and leaves visibility unchanged. A view that
        // has not been laid out yet has height 0, so the call then animates nothing.
        int distance = confirmView.getHeight();
        confirmView.animate()
                .setDuration(200)
                .translationY(-distance)
                .setInterpolator(AnimUtils.getFastOutSlowInInterpolator(this))
                .start();
    }

    /**
     * Calls clearAnimation on the banner when the screen pauses.
     */
    @Override
    protected void onPause() {
        super.onPause();
        confirmView.clearAnimation();
    }
}
