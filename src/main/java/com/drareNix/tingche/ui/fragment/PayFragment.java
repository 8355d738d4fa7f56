/*
 * A bottom-anchored password sheet built in onCreateDialog shows the amount from the
 * "extra_content" argument, a close button and a password view paired with a keypad view. The
 * input callback can be set before or after the dialog exists. It is kept in inputCallBack and
 * handed to payPwdView once the view is found, or right away if the view already exists.
 * clearInput and setPaySuccessCallBack both check payPwdView for null, so calling them before the
 * dialog is built does no harm; clearInput then does nothing.
 */
package com.drareNix.tingche.ui.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.drareNix.tingche.R;
import com.drareNix.tingche.view.PayPwdView;
import com.drareNix.tingche.view.PwdInputMethodView;

/**
 * 支付密码弹层：从底部弹出，显示应付金额（参数 "extra_content"）、六格密码框和数字键盘。
 * The sixth digit hands the password to the callback set with setPaySuccessCallBack; the caller
 * checks it, then dismisses the sheet or calls clearInput so the user can type again.
 */
public class PayFragment extends DialogFragment {

    /**
     * Null until onCreateDialog has run.
     */
    private PayPwdView payPwdView;
    /**
     * Kept so that a callback set before the dialog is built can be applied in onCreateDialog.
     */
    private PayPwdView.InputCallBack inputCallBack;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_pay);
        // Touches outside the sheet do not close it; the pay_close button dismisses it through the
        // fragment.
        dialog.setCanceledOnTouchOutside(false);

        Window window = dialog.getWindow();
        if (window != null) {
            // The transparent window background lets the layout's own background show; gravity and
            // MATCH_PARENT width place the sheet full width along the bottom edge.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        TextView amount = (TextView) dialog.findViewById(R.id.pay_amount);
        Bundle bundle = getArguments();
        String content = bundle != null ? bundle.getString("extra_content") : null;
        // With no arguments, a missing key or an empty string, the amount row is hidden rather
        // than showing the template with nothing in it.
        if (content != null && content.length() > 0) {
            amount.setText(getString(R.string.fr_pay_amount, content));
        } else {
            amount.setVisibility(View.GONE);
        }

        dialog.findViewById(R.id.pay_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        payPwdView = (PayPwdView) dialog.findViewById(R.id.payPwdView);
        PwdInputMethodView inputMethodView = (PwdInputMethodView) dialog.findViewById(R.id.inputMethodView);
        payPwdView.setInputMethodView(inputMethodView);
        // This may pass null if the caller has not set a callback yet; a later
        // setPaySuccessCallBack forwards it directly to payPwdView.
        payPwdView.setInputCallBack(inputCallBack);
        return dialog;
    }

    /**
     * 设置密码输满后的回调（调用方校验密码）
     */
    public void setPaySuccessCallBack(PayPwdView.InputCallBack callBack) {
        this.inputCallBack = callBack;
        if (payPwdView != null) {
            payPwdView.setInputCallBack(callBack);
        }
    }

    /**
     * 清空已输入的密码，如密码错误或请求失败后重新输入
     */
    public void clearInput() {
        if (payPwdView != null) {
            payPwdView.clearResult();
        }
    }
}
