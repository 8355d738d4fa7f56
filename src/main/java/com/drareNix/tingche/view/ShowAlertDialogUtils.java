/*
 * Builds and shows platform AlertDialogs from one lazily created instance. The instance holds no
 * state, so each method depends only on its arguments. Each method returns the dialog already on
 * screen, so the caller can dismiss it later.
 */
package com.drareNix.tingche.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.drareNix.tingche.base.R;

/**
 * Shows the app's simple message dialogs: a two-button alert, a yes/no choice and a one-button
 * reminder.
 */
public class ShowAlertDialogUtils {

    private static ShowAlertDialogUtils instance;

    /**
     * synchronized makes simultaneous first calls share one instance.
     */
    public static synchronized ShowAlertDialogUtils getInstance() {
        if (instance == null) {
            instance = new ShowAlertDialogUtils();
        }
        return instance;
    }

    /**
     * 两个按钮的提示框；按下任一按钮先调它的监听，然后对话框关闭
     *
     * @param leftStr       左（取消类）按钮文字
     * @param rightStr      右（确定类）按钮文字
     */
    public AlertDialog showAlertDialog(Context context, String message, String leftStr, String rightStr,
                                       DialogInterface.OnClickListener leftListener,
                                       DialogInterface.OnClickListener rightListener) {
        // show() creates and displays the dialog at once, so the context must be one that can host
        // a window, such as an Activity.
        return new AlertDialog.Builder(context)
                .setMessage(message)
                .setNegativeButton(leftStr, leftListener)
                .setPositiveButton(rightStr, rightListener)
                .show();
    }

    /**
     * 取消 / 确定 二选一；两个按钮都交给同一个监听，which 为
     * {@link DialogInterface#BUTTON_NEGATIVE} 或 {@link DialogInterface#BUTTON_POSITIVE}
     */
    public AlertDialog showChoiceDialog(Context context, String message, DialogInterface.OnClickListener listener) {
        // Because the dialog is not cancelable, back presses and outside taps do not close it. The
        // user leaves it only through one of the two buttons, and both go to the same listener.
        return new AlertDialog.Builder(context)
                .setMessage(message)
                .setCancelable(false)
                .setNegativeButton(context.getString(R.string.cancel), listener)
                .setPositiveButton(context.getString(R.string.right), listener)
                .show();
    }

    /**
     * 只有一个确定按钮的提醒
     */
    public AlertDialog showReminderDialog(Context context, String content) {
        // With a null listener, the positive button only closes the dialog. Back or an outside tap
        // also closes it, since it stays cancelable.
        return new AlertDialog.Builder(context)
                .setMessage(content)
                .setPositiveButton(context.getString(R.string.right), null)
                .show();
    }
}
