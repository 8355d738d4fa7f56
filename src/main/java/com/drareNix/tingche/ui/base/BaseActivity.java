/*
 * Base activity for the app's screens: onCreate builds a shared frame, which is the base layout
 * with a hidden NavigationBar and a RelativeLayout container. It then calls the subclass's
 * onCreateMainView, which fills the container through setMainView. Each instance registers a
 * PureMVC mediator under its own name. Matching notifications are posted to the Handler created at
 * registration and passed to processNotifications, and the mediator is removed again in onDestroy.
 * The class also supplies runtime permission handling, progress dialogs, prompt dialogs and
 * toasts, Glide image loading, and OkHttpRequest helpers. Those helpers turn network failures into
 * toast messages before handing them to the caller's ResultCallback.
 */
package com.drareNix.tingche.ui.base;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.ActivityOptions;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.drareNix.tingche.application.SampleApplicationLike;
import com.drareNix.tingche.base.R;
import com.drareNix.tingche.callback.PermissionListener;
import com.drareNix.tingche.constants.Constant;
import com.drareNix.tingche.okhttp.WebParameters_Version;
import com.drareNix.tingche.okhttp.callback.ResultCallback;
import com.drareNix.tingche.okhttp.request.OkHttpRequest;
import com.drareNix.tingche.tools.NavigationBar;
import com.drareNix.tingche.ui.ShowImageDetailActivity;
import com.drareNix.tingche.utils.ApplicationUtlis;
import com.drareNix.tingche.utils.Logger;
import com.drareNix.tingche.utils.MyLogger;
import com.drareNix.tingche.utils.MyToast;
import com.drareNix.tingche.utils.ToastUtils;
import com.drareNix.tingche.utils.Utils;
import com.drareNix.tingche.view.MyToastLong;
import com.squareup.okhttp.Request;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.conn.ConnectTimeoutException;
import org.puremvc.java.interfaces.INotification;
import org.puremvc.java.patterns.facade.Facade;
import org.puremvc.java.patterns.mediator.Mediator;

/**
 * Subclasses must implement onCreateMainView. Everything else has a working default:
 * processNotifications and observeNotifications, for example, do nothing and observe nothing until
 * overridden.
 */
public abstract class BaseActivity extends FragmentActivity {
    /**
     * Holds this activity and is set in onCreate. showAlertDialog and the two-argument and
     * three-argument GlideLoader overloads read it, so they depend on onCreate having run.
     */
    protected Context context;
    /**
     * Created in registerNotification with the no-argument constructor, so it binds to the looper
     * of the calling thread. Because onCreate calls registerNotification, that is the main thread,
     * and ActivityMediator posts every notification through this handler.
     */
    protected Handler handler;
    /**
     * The Bundle that onCreate received, kept so subclasses can read it after onCreate returns; it
     * is null on a fresh start.
     */
    protected Bundle savedInstanceState;


    /**
     * Container from the base layout; setMainView empties it and inflates each subclass layout
     * into it.
     */
    protected RelativeLayout mainRelativeLayout;
    /**
     * Shared navigation bar, hidden in onCreate until showNavigationBar makes it visible.
     */
    protected NavigationBar navigationBar;
    /**
     * Stored by setBackButtonOnClickListener and only handed to navigationBar at the end of
     * createMainView.
     */
    private OnClickListener backButtonOnClickListener;
    private OnClickListener rightButtonOnClickListener;
    /**
     * Cached by showSubmitDialog and reused until closeSubmitDialog dismisses it and sets it back
     * to null.
     */
    private Dialog submitDialog;
    /**
     * Cached by showLoadDialog, and reset to null by closeLoadDialog, the same way submitDialog
     * is.
     */
    private Dialog loadDialog;
    protected LayoutInflater layoutInflater;
    private ActivityMediator activityMediator;
    /**
     * Set to true by onSaveInstanceState and never reset in this class; onDestroy only logs when
     * it is still false.
     */
    private boolean instanceStateSaved;

    protected MyToast toast;
    protected MyToastLong toastLong;
    /**
     * The single request that requestServer and requestServer01 track. Each of those calls cancels
     * the previous one before replacing it, and onDestroy cancels whatever is left.
     */
    protected OkHttpRequest okhttp;

    /**
     * Listener from the most recent handlePermission call; onRequestPermissionsResult reports to
     * it, and a newer call replaces it.
     */
    private PermissionListener mListener;
    /**
     * Read from the intent extra "checkPermission" in onCreate, defaulting to false, and used to
     * size the array that listNotificationInterests returns.
     */
    boolean isCheckingPermission = false;


    /**
     * Toggles only the translucent status bar bit in the window flags and leaves every other flag
     * unchanged.
     */
    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        // For on, OR sets the bit; for off, AND with the complement clears just that bit.
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        // setAttributes pushes the edited parameters back to the window so the flag change takes
        // effect.
        win.setAttributes(winParams);
    }

    /**
     * Only forwards to the Activity callback onLocalVoiceInteractionStarted, which exists from API
     * 24.
     */
    @TargetApi(24)
    public void startTranstions() {
        onLocalVoiceInteractionStarted();
    }

    /**
     * Forwards to onLocalVoiceInteractionStopped, which, like startTranstions, needs API 24.
     */
    @TargetApi(24)
    public void stopTranstions() {
        onLocalVoiceInteractionStopped();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.savedInstanceState = savedInstanceState;
        // Android requires window features to be requested before any content is set, so this must
        // stay ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Must be read before registerNotification, because listNotificationInterests sizes its
        // array from this value.
        isCheckingPermission = getIntent().getBooleanExtra("checkPermission", false);

        context = this;
        // Entry animation: the new screen slides in while the previous one slides out to the left.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
        layoutInflater = LayoutInflater.from(this);
        // The base layout has to be set before the findViewById calls below, and before
        // createMainView, which inflates into mainRelativeLayout.
        setContentView(R.layout.base);
        mainRelativeLayout = (RelativeLayout) findViewById(R.id.mainRelativeLayout);
        navigationBar = (NavigationBar) findViewById(R.id.navigationBar);
        navigationBar.setVisibility(View.GONE);
        // Built once per activity with empty text and centered; showToastLongMessage later only
        // swaps its message.
        toastLong = MyToastLong.makeText(this, "");
        toastLong.setGravity(Gravity.CENTER, 0, 0);
        // Runs after the frame views exist so that the subclass's onCreateMainView can call
        // setMainView and reach navigationBar.
        createMainView();
        Log.e("Activity", getClass().getSimpleName());
        // Adds this activity to the application's list; onDestroy removes it again.
        SampleApplicationLike.getInstance().addActivity(this);
        // Registration comes last, once the activity and its fields are fully set up.
        registerNotification();
    }

    /**
     * Wraps the subclass's view setup so that any failure, including OutOfMemoryError, finishes
     * the activity instead of crashing it, and then attaches any stored navigation bar listeners.
     */
    protected void createMainView() {
        try {
            onCreateMainView();
        } catch (Throwable e) {
            e.printStackTrace();
            if (e instanceof OutOfMemoryError) {
                // Logs a fixed message only when the failure was an OutOfMemoryError.
                MyLogger.CLog().e("\u5185\u5b58\u4e0d\u8db3\uff0c\u8bf7\u60a8\u6e05\u7406\u5185\u5b58\u540e\u518d\u8bd5");
            }
            finish();
        }
        // The listeners are applied after onCreateMainView, so a subclass that sets them inside
        // onCreateMainView has them wired here.
        if (backButtonOnClickListener != null) {
            navigationBar.setBackButtonOnClickListener(backButtonOnClickListener);
        }
        if (rightButtonOnClickListener != null) {
            navigationBar.setRightOnClickListener(rightButtonOnClickListener);
        }
    }

    /**
     * Subclasses build their screen here, normally by calling setMainView with a layout resource
     * and optionally setting the navigation bar listeners.
     */
    protected abstract void onCreateMainView();

    /**
     * Only stores the listener; createMainView attaches it, so this call has to happen before or
     * during onCreateMainView to take effect.
     */
    public void setBackButtonOnClickListener(OnClickListener onClickListener) {
        this.backButtonOnClickListener = onClickListener;
    }

    /**
     * Stored like the back listener and handed to navigationBar.setRightOnClickListener at the end
     * of createMainView.
     */
    public void setRightButtonOnClickListener(OnClickListener onClickListener) {
        this.rightButtonOnClickListener = onClickListener;
    }

    /**
     * Replaces the container's content with the given layout, then binds ButterKnife views and
     * ARouter fields against the new hierarchy.
     */
    protected void setMainView(int resource) {
        // Clearing first means a second call replaces the previous layout instead of stacking both
        // inside the container.
        mainRelativeLayout.removeAllViews();
        layoutInflater.inflate(resource, mainRelativeLayout);
        // Binding has to follow inflation, because ButterKnife looks the annotated views up in the
        // hierarchy that was just inflated.
        ButterKnife.bind(this);
        // inject ARouter parameters
        ARouter.getInstance().inject(this);
    }

    @Override
    protected void onResume() {
        // MobclickAgent resume and page-start pair with the page-end and pause calls in onPause.
        // Because the page name is the package name, every screen is reported under the same page.
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart(getPackageName());

        super.onResume();
    }

    @Override
    protected void onPause() {
        // Page end is reported before onPause, the reverse of the order used in onResume.
        MobclickAgent.onPageEnd(getPackageName());
        MobclickAgent.onPause(this);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Removes the mediator, drops this activity from the application's list, and cancels the
        // tracked request, so that its callbacks stop before the activity goes away.
        unregisterNotification();
        SampleApplicationLike.getInstance().removeActivity(this);
        if (okhttp != null) {
            okhttp.cancel();
        }
        if (!instanceStateSaved) {
            Logger.debug("Stop image loader");
        }
        super.onDestroy();
    }


    /**
     * Hides the soft keyboard when the user touches outside the focused EditText.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, so the keyboard hides once per touch rather than on every
        // move event. The event is always passed on to super afterwards.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                // v is non-null here, because isShouldHideInput returns true only for a focused
                // EditText.
                hideSoftInput(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns true if the focused view is an EditText and the touch is outside its bounds.
     */
    private boolean isShouldHideInput(View v, MotionEvent event) {
        boolean result = false;
        // Any focus other than an EditText, including no focus at all, leaves result false, so the
        // keyboard stays as it is.
        if (v != null && v instanceof EditText) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            // For example, an EditText at window position (100, 200) that is 300 wide and 50 high
            // gives left 100, top 200, right 400 and bottom 250.
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            // The comparisons are strict, so in that example a touch at exactly x = 100 or y = 250
            // counts as outside and hides the keyboard.
            if (event.getX() > left && event.getX() < right && event.getY() > top && event
                    .getY() < bottom) {
                // touch inside the EditText, keep the keyboard
                result = false;
            } else {
                result = true;
            }
        }
        return result;
    }

    private void hideSoftInput(IBinder token) {
        // A null token, such as when the view is not attached to a window, skips the call
        // entirely.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context
                    .INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    /**
     * Requests the permissions not yet granted, or reports success if all are granted.
     */
    protected void handlePermission(String[] permissions, PermissionListener listener) {
        // With a null array or a finishing activity, nothing happens: the listener is neither
        // stored nor called.
        if (permissions != null && !isFinishing()) {
            mListener = listener;


            // Collects only the permissions not yet granted. For example, if CAMERA is granted and
            // storage is not, only storage is requested.
            List<String> requestPermissionList = new ArrayList<>();
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(this, permission) != PackageManager
                        .PERMISSION_GRANTED) {
                    requestPermissionList.add(permission);
                }
            }
            if (!requestPermissionList.isEmpty()) {
                // Request code 1 is the one onRequestPermissionsResult handles, and the result
                // arrives there asynchronously.
                ActivityCompat.requestPermissions(this,
                        requestPermissionList.toArray(new String[requestPermissionList.size()]), 1);
            } else {
                // When everything is already granted, onGranted runs synchronously inside this
                // call and no dialog is shown.
                listener.onGranted();
            }
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1 reaches the listener; results for any other code, including the one
        // initPermission uses unless it equals 1, fall to default and do nothing here.
        switch (requestCode) {
            case 1:
                // An empty result, which happens when the request was interrupted, calls neither
                // onGranted nor onDenied.
                if (grantResults.length > 0) {
                    List<String> deniedPermission = new ArrayList<>();
                    for (int i = 0; i < grantResults.length; i++) {
                        int grantResult = grantResults[i];
                        String permission = permissions[i];
                        if (grantResult != PackageManager.PERMISSION_GRANTED) {
                            deniedPermission.add(permission);
                        }
                    }
                    // onDenied is called only with the permissions that were refused, and
                    // onGranted when none were. The result arrays are parallel, so index i of each
                    // refers to the same permission.
                    if (deniedPermission.size() > 0 && mListener != null) {
                        mListener.onDenied(deniedPermission);
                    } else if (deniedPermission.isEmpty() && mListener != null) {
                        mListener.onGranted();
                    }
                }
                break;
            default:
        }
    }

    /**
     * Starts cls with an empty intent and no extras.
     */
    public void startActivity(Class<?> cls) {
        Intent intent = new Intent(this, cls);
        startActivity(intent);
    }


    /**
     * Starts cls with optional extras and a shared-element transition driven by transitionView's
     * transition name.
     */
    public void startActivityForTransition(Class<?> cls, Bundle bundle, View transitionView) {
        Bundle optionsBundle = new Bundle();
        // Below Lollipop, an empty Bundle is passed as the options, so the activity opens without
        // a scene transition.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ActivityOptions transitionActivityOptions = ActivityOptions.
                    makeSceneTransitionAnimation(BaseActivity.this, transitionView,
                            ViewCompat
                                    .getTransitionName(transitionView));
            optionsBundle = transitionActivityOptions.toBundle();

        }

        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent, optionsBundle);
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super, this overrides the exit animation with a slide out to the right and
        // no enter animation.
        overridePendingTransition(0, R.anim.slide_out_right);
    }

    /**
     * Finishes with the same slide-right exit animation that onBackPressed uses.
     */
    public void finishActivity() {
        this.finish();
        overridePendingTransition(0, R.anim.slide_out_right);
    }

    // starts an activity with string extras given as parallel key/value arrays
    public void startActivity(Class<?> cls, String[] key, String[] value) {
        // The extras are paired by index, so value must have at least key.length entries; any
        // extra values are ignored.
        Intent intent = new Intent(this, cls);
        int size = key.length;
        for (int i = 0; i < size; i++) {
            intent.putExtra(key[i], value[i]);
        }
        startActivity(intent);
    }

    /**
     * While the activity is finishing this only closes the dialog. Otherwise it builds the dialog
     * once, updates its message, and shows it.
     */
    public void showSubmitDialog(String message) {
        if (isFinishing()) {
            closeSubmitDialog();
        } else {
            // Built only once; the loading animation starts at creation and keeps running across
            // later show calls until close discards the dialog.
            if (submitDialog == null) {
                submitDialog = new Dialog(this, R.style.CustomProgressDialog);
                submitDialog.setContentView(R.layout.progress_dialog_submit);
                submitDialog.setCancelable(false);
                submitDialog.setCanceledOnTouchOutside(false);
                ImageView notice_icon = (ImageView) submitDialog.getWindow().findViewById(R.id
                        .loadingImageView);
                // The cast requires the loading image's background in the layout to be an
                // AnimationDrawable.
                AnimationDrawable animationDrawable = (AnimationDrawable) notice_icon.getBackground();
                animationDrawable.start();
            }

            // The message is set on every call, so calling again while the dialog is open just
            // changes its text.
            TextView notice_msg = (TextView) submitDialog.getWindow().findViewById(R.id
                    .id_tv_loadingmsg);
            notice_msg.setText(message);
            submitDialog.setCancelable(true);
            try {
                // show can throw once the activity's window is no longer valid; the exception is
                // printed and otherwise ignored.
                submitDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Dismisses the dialog and drops the reference, so the next showSubmitDialog builds a new
     * dialog and restarts its animation.
     */
    public void closeSubmitDialog() {
        if (submitDialog != null) {
            try {
                submitDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            submitDialog = null;
        }

    }

    /**
     * Same flow as showSubmitDialog but with its own layout. Back cancels this dialog by default,
     * which setLoadDialogCancelable can change.
     */
    public void showLoadDialog(String message) {
        if (isFinishing()) {
            closeLoadDialog();
        } else {
            if (loadDialog == null) {
                loadDialog = new Dialog(this, R.style.CustomProgressDialog);
                loadDialog.setContentView(R.layout.dialog_progress_dialog_customprogress);
                loadDialog.setCancelable(true);
                loadDialog.setCanceledOnTouchOutside(false);
                ImageView notice_icon = (ImageView) loadDialog.getWindow().findViewById(R.id
                        .loadingImageView);
                AnimationDrawable animationDrawable = (AnimationDrawable) notice_icon.getBackground();
                animationDrawable.start();
            }

            TextView notice_msg = (TextView) loadDialog.getWindow().findViewById(R.id
                    .id_tv_loadingmsg);
            notice_msg.setText(message);
            try {
                loadDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Dismiss errors are printed and ignored; the reference is cleared in any case.
     */
    public void closeLoadDialog() {
        if (loadDialog != null) {
            try {
                loadDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            loadDialog = null;
        }

    }


    /**
     * Has no effect when no load dialog exists, and a dialog built later starts out cancelable
     * again.
     */
    public void setLoadDialogCancelable(boolean cancelable) {
        if (loadDialog != null) {
            loadDialog.setCancelable(cancelable);
        }
    }


    /**
     * A null view counts as empty, and so does text made only of whitespace, because it is trimmed
     * first.
     */
    public boolean isInputEmpty(TextView inputText) {
        if (inputText == null || "".equals(inputText.getText().toString().trim())) {
            return true;
        }
        return false;
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Runs after super, so the flag is set once the state has been written.
        super.onSaveInstanceState(outState);
        // This records that state was saved; onDestroy reads the flag.
        instanceStateSaved = true;
    }

    // puremvc framework
    public ActivityMediator newActivityMediator() {
        return new ActivityMediator();
    }

    /**
     * PureMVC mediator tied to this activity. It takes its interests from observeNotifications and
     * hands each notification to the activity on the handler's thread.
     */
    public class ActivityMediator extends Mediator {
        public ActivityMediator() {
            // Registered under this activity's observer name with no view component;
            // unregisterNotification removes it by the same name.
            super(getNotificationObserverName(), null);
        }

        @Override
        public void handleNotification(final INotification note) {
            // Posting moves the work from whatever thread sent the notification onto the handler's
            // looper, the main thread when it was registered from onCreate.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // processNotifications runs only when processGlobalNotification returns false.
                    if (!processGlobalNotification(note.getName(), note.getBody(), note.getType())) {
                        processNotifications(note.getName(), note.getBody());
                    }
                }
            });
        }

        @Override
        public String[] listNotificationInterests() {
            String[] notificationList = observeNotifications();
            // The array is one slot longer than observeNotifications, or two when
            // isCheckingPermission is true, and only the observed names are copied in. For
            // example, {"A","B"} with the flag false gives {"A","B",null}.
            String[] result = new String[isCheckingPermission ? notificationList.length + 2 : notificationList.length + 1];
            System.arraycopy(notificationList, 0, result, 0, notificationList.length);
            return result;
        }
    }

    /**
     * @return true if the notification was handled here and processNotifications should be skipped
     */
    private boolean processGlobalNotification(String name, Object body, String type) {
        // Returns false in every case, so every notification goes on to processNotifications.
        return false;
    }


    /**
     * Receives the name and body of each notification the subclass listed in observeNotifications;
     * does nothing unless overridden.
     */
    protected void processNotifications(String name, Object body) {
    }

    /**
     * need to override this when register activity to observe notifications
     */
    protected String[] observeNotifications() {
        // An empty array here means the mediator lists no names of its own.
        return new String[]{};
    }


    protected void registerNotification() {
        // A new Handler is created on every call, replacing the previous one that the mediator
        // posts through.
        handler = new Handler();
        // The mediator is created once and reused, so calling this again re-registers the same
        // object under the same name.
        if (activityMediator == null) {
            activityMediator = new ActivityMediator();
        }
        Facade.getInstance().registerMediator(activityMediator);
        Logger.debug("Register notification for " + getNotificationObserverName());
    }

    protected void unregisterNotification() {
        if (activityMediator != null) {
            Facade.getInstance().removeMediator(getNotificationObserverName());
            Logger.debug("Unregister notification for " + getNotificationObserverName());
        }
    }

    private String getNotificationObserverName() {
        // Combines toString and hashCode so that each instance registers under its own name.
        // Registration and removal both rebuild the name the same way, so they match.
        return toString() + "_" + hashCode();
    }


    public void showNavigationBar(boolean animated) {
        // Does nothing when the bar is already visible, so repeated calls don't restart the
        // animation.
        if (navigationBar.getVisibility() != View.VISIBLE) {
            if (!animated) {
                navigationBar.setVisibility(View.VISIBLE);
            } else {
                Animation animation = AnimationUtils.loadAnimation(this, R.anim
                        .navigation_bar_show);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        // The bar becomes visible when the animation starts, so the slide-in is
                        // actually seen.
                        navigationBar.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Clearing the animation at the end leaves the bar simply visible, with no
                        // animation still attached.
                        navigationBar.clearAnimation();
                    }
                });
                navigationBar.startAnimation(animation);
            }
        }
    }


    /**
     * Long toast shown through the ToastUtils singleton, which is created with the application
     * context.
     */
    public void showToast(String message) {
        ToastUtils.getInstance(getApplicationContext()).showToast(message, Toast.LENGTH_LONG);
    }

    public void showToastMessage(String message) {
        // Each call makes a new MyToast and stores it in toast, so hideToastMessage only cancels
        // the most recent one.
        toast = MyToast.makeText(getApplicationContext(), "");
        toast.setMessage(message);
        toast.show();

    }

    public void showToastMessage(@StringRes int message) {
        toast = MyToast.makeText(getApplicationContext(), "");
        // The resource id is resolved to its text through getResources before it is shown.
        toast.setMessage(getResources().getString(message));
        toast.show();
    }


    public void hideToastMessage() {
        toast.cancel();
    }

    public void showToastLongMessage(String message) {
        // Reuses the single centered toastLong from onCreate and replaces its message.
        toastLong.setMessage(message);
        toastLong.show();
    }


    /**
     * Two-button prompt. Each button dismisses the dialog before calling its listener, and both
     * listeners receive which = 0, so the caller can only tell them apart by which listener runs.
     */
    public void showAlertDialog(String message, String cancel, String ok, DialogInterface.OnClickListener cancelBtnListener, DialogInterface.OnClickListener yesBtnListener) {
        // Uses the context field, so this must run after onCreate.
        final Dialog dialog = new Dialog(context, R.style.Theme_dialog);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        View view = getLayoutInflater().inflate(R.layout.dialog_comm_single, null);
        TextView tv_title = (TextView) view.findViewById(R.id.title);
        tv_title.setText(message);
        TextView tv_left = (TextView) view.findViewById(R.id.no);
        TextView tv_right = (TextView) view.findViewById(R.id.yes);
        tv_left.setText(cancel);
        tv_right.setText(ok);
        // Not cancelable by back or by an outside touch, so one of the two buttons has to close
        // it.
        dialog.setCancelable(false);
        tv_left.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (cancelBtnListener != null)
                    cancelBtnListener.onClick(dialog, 0);
            }
        });
        tv_right.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (yesBtnListener != null)
                    yesBtnListener.onClick(dialog, 0);
            }
        });
        dialog.setContentView(view);
        dialog.show();
    }


    /**
     * The message argument fills the view with id title and the title argument fills summary. Left
     * maps to the cancel listener and right to the yes listener, each called with which = 0 after
     * dismissal.
     */
    public void showActionDialog(String title, String message, String cancel, String ok, DialogInterface.OnClickListener cancelBtnListener, DialogInterface.OnClickListener yesBtnListener) {
        final Dialog dialog = new Dialog(this, R.style.Theme_dialog);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        View view = getLayoutInflater().inflate(R.layout.dialog_comm_two, null);
        ((TextView) view.findViewById(R.id.title)).setText(message);
        ((TextView) view.findViewById(R.id.summary)).setText(title);
        Button left = (Button) view.findViewById(R.id.no);
        Button right = (Button) view.findViewById(R.id.yes);
        left.setText(cancel);
        right.setText(ok);
        left.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (cancelBtnListener != null)
                    cancelBtnListener.onClick(dialog, 0);
            }
        });

        right.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (yesBtnListener != null)
                    yesBtnListener.onClick(dialog, 0);
            }
        });
        dialog.setContentView(view);
        dialog.show();
    }


    /**
     * Button texts come from the layout itself; this method only wires no to cancelButtonOnclick
     * and yes to okButton, each after dismissing the dialog.
     */
    public void showOpenGPSDialog(final DialogInterface.OnClickListener cancelButtonOnclick, final DialogInterface.OnClickListener okButton) {
        final Dialog dialog = new Dialog(this, R.style.Theme_dialog);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        View view = getLayoutInflater().inflate(R.layout.dialog_gps_layout, null);
        TextView tv_left = (TextView) view.findViewById(R.id.no);
        TextView tv_right = (TextView) view.findViewById(R.id.yes);
        tv_left.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (cancelButtonOnclick != null)
                    cancelButtonOnclick.onClick(dialog, 0);
            }
        });
        tv_right.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (okButton != null)
                    okButton.onClick(dialog, 0);
            }
        });
        dialog.setContentView(view);
        dialog.show();
    }


    /**
     * The title is a string resource id passed straight to setText. There is a single yes button,
     * and back can still cancel the dialog because it isn't made non-cancelable.
     */
    public void showActionDialog(final int title, final DialogInterface.OnClickListener yesBtnListener) {
        final Dialog dialog = new Dialog(this, R.style.Theme_dialog);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        View view = getLayoutInflater().inflate(R.layout.dialog_comm_login, null);
        ((TextView) view.findViewById(R.id.title)).setText(title);
        Button right = (Button) view.findViewById(R.id.yes);
        right.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (yesBtnListener != null)
                    yesBtnListener.onClick(dialog, 0);
            }
        });

        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Shows a name and an address. The nav button calls cancelBtnListener and the come button
     * calls yesBtnListener, both after dismissal.
     */
    public void showNavAlertDialog(String shopName, String address, DialogInterface
            .OnClickListener cancelBtnListener, DialogInterface.OnClickListener yesBtnListener) {
        final Dialog dialog = new Dialog(this, R.style.Theme_dialog);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        View view = getLayoutInflater().inflate(R.layout.dialog_comm_nav, null);
        ((TextView) view.findViewById(R.id.name)).setText(shopName);
        ((TextView) view.findViewById(R.id.address)).setText(address);
        Button nav = (Button) view.findViewById(R.id.nav);
        Button come = (Button) view.findViewById(R.id.come);
        nav.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (cancelBtnListener != null)
                    cancelBtnListener.onClick(dialog, 0);
            }
        });
        come.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (yesBtnListener != null)
                    yesBtnListener.onClick(dialog, 0);
            }
        });
        dialog.setContentView(view);
        dialog.show();
    }


    /**
     * Same as the tagged overload with a null tag, so it too cancels the activity's previous
     * tracked request.
     */
    public void requestServer(String url, HashMap<String, String> partem,
                              final ResultCallback callback) {
        requestServer(url, partem, null, callback);
    }

    // cancels the previous request of this activity before posting a new one
    public void requestServer(String url, HashMap<String, String> partem, String tag,
                              final ResultCallback callback) {
        // Only one tracked request exists per activity: starting a new one cancels the earlier
        // one, and its error is then skipped by the "closed" check below.
        if (okhttp != null) {
            okhttp.cancel();
        }
        // The path is appended to WebParameters_Version.HTTP_HEADER, and the params are sent as a
        // POST.
        okhttp = new OkHttpRequest.Builder()
                .url(WebParameters_Version.HTTP_HEADER + url)
                .params(partem)
                .tag(tag)
                .post(new ResultCallback<String>() {

                    @Override
                    public void onError(Request request, Exception e) {
                        MyLogger.CLog().e(e);
                        // errors from a cancelled request are ignored
                        if (!e.toString().contains("closed")) {
                            // The two timeout checks must come before IOException, because both
                            // exception types are subclasses of it and would otherwise show the
                            // network anomaly message.
                            if (e instanceof ConnectTimeoutException) {
                                showToastMessage(getString(R
                                        .string.connection_timed_out));
                            } else if (e instanceof SocketTimeoutException) {
                                showToastMessage(getString(R
                                        .string.connection_timed_out));
                            } else if (e instanceof IOException) {
                                showToastMessage(getString(R
                                        .string.network_anomaly));
                            } else {
                                // Only this overload shows a get-data-failed toast for exceptions
                                // that are not IO exceptions.
                                showToastMessage(getString(R
                                        .string.get_data_failed));
                            }
                            // The caller's onError runs after the toast, and only when the error
                            // was not skipped.
                            callback.onError(request, e);
                        }
                    }

                    @Override
                    public void onResponse(String response) {
                        // Every response is logged at error level before the caller receives it
                        // unchanged.
                        MyLogger.CLog().e("response login response !" + response);
                        callback.onResponse(response);

                    }
                });
    }

    // posts a raw string body
    public void requestServer(String url, String partem, final ResultCallback callback) {
        // Sends partem as a raw body. The request is not stored in okhttp, so neither later
        // requests nor onDestroy cancel it.
        new OkHttpRequest.Builder()
                .url(WebParameters_Version.HTTP_HEADER + url)
                .content(partem)
                .post(new ResultCallback<String>() {

                    @Override
                    public void onError(Request request, Exception e) {
                        MyLogger.CLog().e(e);
                        // There is no "closed" filter here, and non-IO exceptions get no toast,
                        // but the callback always receives the error.
                        if (e instanceof ConnectTimeoutException) {
                            showToastMessage(getString(R
                                    .string.connection_timed_out));
                        } else if (e instanceof SocketTimeoutException) {
                            showToastMessage(getString(R
                                    .string.connection_timed_out));
                        } else if (e instanceof IOException) {
                            showToastMessage(getString(R
                                    .string.network_anomaly));
                        }
                        callback.onError(request, e);
                    }

                    @Override
                    public void onResponse(String response) {
                        MyLogger.CLog().e("response login response !" + response);
                        callback.onResponse(response);

                    }
                });
    }

    // like requestServer, but with a full url instead of a path
    public void requestServer01(String url, HashMap<String, String> partem,
                                String tag, final ResultCallback callback) {
        // Same flow as the tagged requestServer, except that the url is used as given, with no
        // HTTP_HEADER prefix. Non-IO exceptions get no toast.
        if (okhttp != null) {
            okhttp.cancel();
        }
        okhttp = new OkHttpRequest.Builder()
                .url(url)
                .params(partem)
                .tag(tag)
                .post(new ResultCallback<String>() {

                    @Override
                    public void onError(Request request, Exception e) {
                        MyLogger.CLog().e(e);
                        if (!e.toString().contains("closed")) {
                            if (e instanceof ConnectTimeoutException) {
                                showToastMessage(getString(R
                                        .string.connection_timed_out));
                            } else if (e instanceof SocketTimeoutException) {
                                showToastMessage(getString(R
                                        .string.connection_timed_out));
                            } else if (e instanceof IOException) {
                                showToastMessage(getString(R
                                        .string.network_anomaly));
                            }
                            callback.onError(request, e);
                        }
                    }

                    @Override
                    public void onResponse(String response) {
                        MyLogger.CLog().e("response login response !" + response);
                        callback.onResponse(response);

                    }
                });
    }


    /**
     * Neither back nor an outside touch closes this dialog. The left button calls noBtnListener
     * and the right calls yesBtnListener, even though the parameters arrive yes first.
     */
    public void showUpDateAlertDialog(String messageContent, String leftSrt, String rightStr,
                                      DialogInterface.OnClickListener yesBtnListener, DialogInterface.OnClickListener noBtnListener) {
        final Dialog dialog = new Dialog(BaseActivity.this, R.style.Theme_dialog);
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        View view = getLayoutInflater().inflate(R.layout.update_dialog, null);
        TextView message = (TextView) view.findViewById(R.id.message);

        Button left = (Button) view.findViewById(R.id.no);
        Button right = (Button) view.findViewById(R.id.yes);
        message.setText(messageContent);
        left.setText(leftSrt);
        right.setText(rightStr);

        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (noBtnListener != null) {
                    noBtnListener.onClick(dialog, 0);
                }
            }
        });


        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (yesBtnListener != null) {
                    yesBtnListener.onClick(dialog, 0);
                }
            }
        });
        dialog.setContentView(view);
        dialog.show();
    }


    /**
     * Untracked POST with form params: it does not replace or cancel okhttp, and every error,
     * toasted or not, reaches the callback.
     */
    public void requestServerPost(String url, HashMap<String, String> partem,
                                  final ResultCallback callback) {
        new OkHttpRequest.Builder()
                .url(WebParameters_Version.HTTP_HEADER + url)
                .params(partem)
                .post(new ResultCallback<String>() {

                    @Override
                    public void onError(Request request, Exception e) {
                        MyLogger.CLog().e(e);
                        if (e instanceof ConnectTimeoutException) {
                            showToastMessage(getString(R
                                    .string.connection_timed_out));
                        } else if (e instanceof SocketTimeoutException) {
                            showToastMessage(getString(R
                                    .string.connection_timed_out));
                        } else if (e instanceof IOException) {
                            showToastMessage(getString(R
                                    .string.network_anomaly));
                        }
                        callback.onError(request, e);
                    }

                    @Override
                    public void onResponse(String response) {
                        MyLogger.CLog().e("response login response !" + response);
                        callback.onResponse(response);

                    }
                });
    }

    /**
     * Same error and response handling as requestServerPost, but sends the params with a GET.
     */
    public void requestServerGet(String url, HashMap<String, String> partem,
                                 final ResultCallback callback) {
        new OkHttpRequest.Builder()
                .url(WebParameters_Version.HTTP_HEADER + url)
                .params(partem)
                .get(new ResultCallback<String>() {

                    @Override
                    public void onError(Request request, Exception e) {
                        MyLogger.CLog().e(e);
                        if (e instanceof ConnectTimeoutException) {
                            showToastMessage(getString(R
                                    .string.connection_timed_out));
                        } else if (e instanceof SocketTimeoutException) {
                            showToastMessage(getString(R
                                    .string.connection_timed_out));
                        } else if (e instanceof IOException) {
                            showToastMessage(getString(R
                                    .string.network_anomaly));
                        }
                        callback.onError(request, e);
                    }

                    @Override
                    public void onResponse(String response) {
                        MyLogger.CLog().e("response login response !" + response);
                        callback.onResponse(response);

                    }
                });
    }


    /**
     * Tells the user a required permission is missing and offers to open the app settings.
     */
    protected void showPermissionDialog() {
        // Goes through the six-argument showActionDialog, so the first literal lands in the
        // summary view and the second in the title view. The cancel text comes from resources.
        showActionDialog("\u6e29\u99a8\u63d0\u793a", "\u7f3a\u5c11\u5e94\u7528\u7a0b\u5e8f\u5fc5\u987b\u7684\u6743\u9650", getResources().getString(R
                .string.cancel), "\u91cd\u65b0\u83b7\u53d6", new DialogInterface
                .OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // This dismisses the dialog passed to the callback, the one this call built.
                dialog.dismiss();
            }
        }, new DialogInterface
                .OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The wrapper has already dismissed the dialog before this runs, so only the app
                // settings screen opens.
                ApplicationUtlis.getInstance().goToAppSetting(BaseActivity.this);
            }
        });
    }

    /**
     * Requests camera and storage permissions on Android 6.0+ if the camera is not granted.
     */
    protected void initPermission() {
        // Runtime requests exist only from Android 6.0 (M); on earlier versions this method does
        // nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String permission[] = {Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE};


            // Only a missing CAMERA grant triggers the request. When the camera is granted but
            // storage is not, nothing is requested.
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                // Both branches make the same request for all three permissions, whatever the
                // rationale check returns.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission
                        .CAMERA)) {
                    ActivityCompat.requestPermissions(this, permission,
                            Constant.PERMISSION_CAMERA_CODE);
                } else {
                    ActivityCompat.requestPermissions(this, permission,
                            Constant.PERMISSION_CAMERA_CODE);
                }
            }


        }
    }


    /**
     * Loads an image from the image server with Glide.
     */
    protected void GlideLoader(String url, ImageView imageView) {
        // The url is appended to WebParameters_Version.IMAGE_SERVER. default_park serves as both
        // placeholder and error image, and DiskCacheStrategy.RESULT caches the transformed image
        // on disk.
        Glide.with(context).load(WebParameters_Version.IMAGE_SERVER + url).placeholder(R
                .drawable.default_park).error(R.drawable.default_park)
                .diskCacheStrategy(DiskCacheStrategy.RESULT).into(imageView);
    }

    /**
     * Like the two-argument loader, but one caller-chosen drawable serves as both placeholder and
     * error image.
     */
    protected void GlideLoader(String url, ImageView imageView, int placeholderResId) {
        Glide.with(context).load(WebParameters_Version.IMAGE_SERVER + url).placeholder(placeholderResId)
                .error(placeholderResId)
                .diskCacheStrategy(DiskCacheStrategy.RESULT).into(imageView);
    }


    /**
     * Uses the given context for Glide instead of the context field, which ties the load to that
     * context's lifecycle.
     */
    protected void GlideLoader(Context context, String url, ImageView imageView, int placeholderResId) {
        Glide.with(context).load(WebParameters_Version.IMAGE_SERVER + url).placeholder(placeholderResId)
                .error(placeholderResId)
                .diskCacheStrategy(DiskCacheStrategy.RESULT).into(imageView);
    }

    /**
     * Depth-first, pre-order list of all descendants, with the root excluded. A root holding A,
     * which contains A1, followed by B gives [A, A1, B]; a view that is not a ViewGroup gives an
     * empty list.
     */
    public static List<View> getAllChildViews(View view) {
        List<View> allchildren = new ArrayList<View>();
        if (view instanceof ViewGroup) {
            ViewGroup vp = (ViewGroup) view;
            for (int i = 0; i < vp.getChildCount(); i++) {
                View viewchild = vp.getChildAt(i);
                allchildren.add(viewchild);
                // collect descendants recursively
                allchildren.addAll(getAllChildViews(viewchild));
            }
        }
        return allchildren;
    }

    /**
     * ARGB colors with alpha 60 and 30 out of 255, so both are mostly transparent.
     */
    protected static final int STROKE_COLOR = Color.argb(60, 3, 145, 255);
    protected static final int FILL_COLOR = Color.argb(30, 0, 0, 100);


    /**
     * Dispatches on the view's runtime type. EditText and Button are tested before TextView, their
     * superclass, and an ImageView treats content as an image-server path passed to GlideLoader.
     */
    public void setViewContent(View view, String content) {
        if (view instanceof ImageView) {
            GlideLoader(content, (ImageView) view);
        } else if (view instanceof EditText) {
            ((EditText) view).setText(content);
        } else if (view instanceof Button) {
            ((Button) view).setText(content);
        } else if (view instanceof TextView) {
            ((TextView) view).setText(content);
        } else {
            // Any other view type only produces a debug log line and is left unchanged.
            Log.d("setViewContent", "\u4e0d\u652f\u6301\u7684\u89c6\u56fe\u7c7b\u578b");
        }

    }

    public void showImageDetail(String imageUrl) {
        // A url that Utils.isEmpty rejects opens nothing.
        if (Utils.isEmpty(imageUrl)) {
            return;
        }
        ArrayList<String> imageUris = new ArrayList<>();
        imageUris.add(imageUrl);
        // Wraps the single url in a one-item list at position 0.
        showImageDetail(0, imageUris);
    }

    public void showImageDetail(int position, ArrayList<String> imageUris) {
        if (imageUris != null && imageUris.size() > 0) {
            // A null or empty list, or a position outside 0 to size - 1, silently opens nothing.
            // For example, position 3 with 3 images is rejected.
            if (position >= 0 && position <= imageUris.size() - 1) {
                Intent intent = new Intent(this, ShowImageDetailActivity.class);
                intent.putExtra("position", position);
                intent.putExtra("imagelist", imageUris);
                startActivity(intent);
            }
        }
    }

}
