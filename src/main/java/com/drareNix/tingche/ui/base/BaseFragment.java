package com.drareNix.tingche.ui.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.widget.ImageView;
import android.widget.TextView;

import com.drareNix.tingche.base.R;
import com.drareNix.tingche.okhttp.WebParameters_Version;
import com.drareNix.tingche.okhttp.callback.ResultCallback;
import com.drareNix.tingche.okhttp.request.OkHttpRequest;
import com.drareNix.tingche.utils.DialogUtils;
import com.drareNix.tingche.utils.Logger;
import com.drareNix.tingche.utils.MyLogger;
import com.drareNix.tingche.utils.MyToast;
import com.squareup.okhttp.Request;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.HashMap;

import org.apache.http.conn.ConnectTimeoutException;
import org.puremvc.java.interfaces.INotification;
import org.puremvc.java.patterns.facade.Facade;
import org.puremvc.java.patterns.mediator.Mediator;

/**
 * Fragment counterpart of BaseActivity: submit dialog, toasts, the two-button alert, server
 * requests through OkHttpRequest and PureMVC notifications. Unlike BaseActivity, a fragment
 * registers for notifications only when it calls registerNotification() itself; the registration
 * is removed in onDestroy.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * The hosting activity, set in onAttach.
     */
    protected Context context;
    protected Handler handler;
    protected MyToast toast;
    protected OkHttpRequest okhttp;

    private Dialog submitDialog;
    private FragmentMediator fragmentMediator;
    private String notificationObserverName;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onDestroy() {
        unregisterNotification();
        // Only the request held in okhttp is cancelled, as in BaseActivity.
        if (okhttp != null) {
            okhttp.cancel();
        }
        closeSubmitDialog();
        super.onDestroy();
    }

    private boolean isHostFinishing() {
        return getActivity() == null || getActivity().isFinishing();
    }

    public void showSubmitDialog(String message) {
        // Without a live host the dialog is never shown; any open one is closed instead.
        if (isHostFinishing()) {
            closeSubmitDialog();
        } else {
            // Built once and reused until closeSubmitDialog sets it to null; later calls only
            // update the message.
            if (submitDialog == null) {
                submitDialog = new Dialog(getActivity(), R.style.CustomProgressDialog);
                submitDialog.setContentView(R.layout.progress_dialog_submit);
                submitDialog.setCancelable(false);
                submitDialog.setCanceledOnTouchOutside(false);
                ImageView notice_icon = (ImageView) submitDialog.getWindow().findViewById(R.id
                        .loadingImageView);
                AnimationDrawable animationDrawable = (AnimationDrawable) notice_icon.getBackground();
                animationDrawable.start();
            }

            TextView notice_msg = (TextView) submitDialog.getWindow().findViewById(R.id
                    .id_tv_loadingmsg);
            notice_msg.setText(message);
            submitDialog.setCancelable(true);
            try {
                submitDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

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

    public void showToastMessage(String message) {
        // A new toast is made on every call; the field keeps only the latest.
        toast = MyToast.makeText(context.getApplicationContext(), "");
        toast.setMessage(message);
        toast.show();
    }

    /**
     * Same dialog as BaseActivity.showAlertDialog: the left button reports to cancelBtnListener,
     * the right one to yesBtnListener; each dismisses the dialog first and passes 0 as which.
     */
    public void showAlertDialog(String message, String cancel, String ok, DialogInterface.OnClickListener cancelBtnListener, DialogInterface.OnClickListener yesBtnListener) {
        DialogUtils.getInstance(context).showAlertDialog01(context, message, cancel, ok, cancelBtnListener, yesBtnListener);
    }

    // cancels the previous request of this fragment before posting a new one
    public void requestServer(String url, HashMap<String, String> partem,
                              final ResultCallback callback) {
        if (okhttp != null) {
            okhttp.cancel();
        }
        // url is a path appended to WebParameters_Version.HTTP_HEADER.
        okhttp = new OkHttpRequest.Builder()
                .url(WebParameters_Version.HTTP_HEADER + url)
                .params(partem)
                .post(new ResultCallback<String>() {

                    @Override
                    public void onError(Request request, Exception e) {
                        MyLogger.CLog().e(e);
                        // errors from a cancelled request are ignored
                        if (!e.toString().contains("closed")) {
                            if (e instanceof ConnectTimeoutException) {
                                showToastMessage(context.getString(R
                                        .string.connection_timed_out));
                            } else if (e instanceof SocketTimeoutException) {
                                showToastMessage(context.getString(R
                                        .string.connection_timed_out));
                            } else if (e instanceof IOException) {
                                showToastMessage(context.getString(R
                                        .string.network_anomaly));
                            } else {
                                showToastMessage(context.getString(R
                                        .string.get_data_failed));
                            }
                            callback.onError(request, e);
                        }
                    }

                    @Override
                    public void onResponse(String response) {
                        callback.onResponse(response);
                    }
                });
    }

    // puremvc framework
    public class FragmentMediator extends Mediator {
        public FragmentMediator() {
            // The name matches the one unregisterNotification removes.
            super(getNotificationObserverName(), null);
        }

        @Override
        public void handleNotification(final INotification note) {
            // Notifications may arrive on any thread; the handler built in registerNotification
            // runs the handling on the main thread.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    processNotifications(note.getName(), note.getBody());
                }
            });
        }

        @Override
        public String[] listNotificationInterests() {
            return observeNotifications();
        }
    }

    protected void processNotifications(String name, Object body) {
    }

    /**
     * need to override this when register fragment to observe notifications
     */
    protected String[] observeNotifications() {
        return new String[]{};
    }

    protected void registerNotification() {
        // The handler exists before the mediator can receive notes.
        handler = new Handler();
        if (fragmentMediator == null) {
            fragmentMediator = new FragmentMediator();
        }
        Facade.getInstance().registerMediator(fragmentMediator);
        Logger.debug("Register notification for " + getNotificationObserverName());
    }

    protected void unregisterNotification() {
        if (fragmentMediator != null) {
            Facade.getInstance().removeMediator(getNotificationObserverName());
            fragmentMediator = null;
            Logger.debug("Unregister notification for " + getNotificationObserverName());
        }
    }

    /**
     * toString() plus hashCode() gives each fragment instance its own mediator name. A fragment's
     * toString() changes once it is added (it shows its index and id), so the name is fixed on
     * first use and the same string serves registration and removal.
     */
    private String getNotificationObserverName() {
        if (notificationObserverName == null) {
            notificationObserverName = toString() + "_" + hashCode();
        }
        return notificationObserverName;
    }
}
