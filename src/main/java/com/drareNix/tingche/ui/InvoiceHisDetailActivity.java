/*
 * Shows one invoice record from the intent and lets the user delete it: initView reads "invoice",
 * fills six labels from it and adds a delete action to the navigation bar. Confirming the dialog
 * passes the current user id and the invoice id to the presenter's startDelete, and the presenter
 * reports success through showDelete, which closes the dialog, toasts, posts the notification and
 * closes the page.
 */
package com.drareNix.tingche.ui;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.drareNix.tingche.R;
import com.drareNix.tingche.application.NMApplicationContext;
import com.drareNix.tingche.contract.InvoiceHisDetailContract;
import com.drareNix.tingche.mode.bean.Invoice;
import com.drareNix.tingche.presenter.InvoiceHisDetailPresenter;
import com.drareNix.tingche.ui.base.BaseMvpActivity;
import com.drareNix.tingche.utils.StatusBarUtil;

import org.puremvc.java.patterns.facade.Facade;

/**
 * 开票记录详情：显示开票记录列表传来的 "invoice"（Parcelable），右上角可删除该记录。
 * 删除成功后发送 DELETE_INVOICE_SUCCESS，开票记录列表据此刷新。
 */
public class InvoiceHisDetailActivity extends BaseMvpActivity<InvoiceHisDetailPresenter> implements InvoiceHisDetailContract.View {

    /**
     * Kept as a field because the delete listener reads its id after initView returns.
     */
    private Invoice invoice;

    @Override
    protected void onCreateMainView() {
        setMainView(R.layout.activity_invoice_his_detail);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.app_themecolor));
        // Created before initView because the delete listener built there calls it.
        mPresenter = new InvoiceHisDetailPresenter(this);
        mPresenter.attachView(this);
        initView();
    }

    private void initView() {
        showNavigationBar(false);
        navigationBar.setTitle(getString(R.string.s_invoice_detail_title));
        // The extra must be present; every label below dereferences invoice.
        invoice = getIntent().getParcelableExtra("invoice");
        TextView code = (TextView) findViewById(R.id.invoice_code);
        TextView title = (TextView) findViewById(R.id.invoice_title);
        TextView payment = (TextView) findViewById(R.id.invoice_payment);
        TextView state = (TextView) findViewById(R.id.invoice_state);
        TextView timeLab = (TextView) findViewById(R.id.invoice_time_lab);
        TextView time = (TextView) findViewById(R.id.invoice_time);

        code.setText(String.format(getString(R.string.invoice_code), invoice.getId()));
        title.setText(invoice.getTitle());
        // Payment text with the yuan label appended directly, no space between.
        payment.setText(invoice.getPayment() + getString(R.string.yuan));
        // As in the record list: only state "1" is issued and shows the issue time, anything else
        // is pending and shows the apply time.
        if ("1".equals(invoice.getState())) {
            state.setText(R.string.invoice_state_1);
            timeLab.setText(R.string.billed_time);
            time.setText(invoice.getTime());
        } else {
            state.setText(R.string.invoice_state_0);
            timeLab.setText(R.string.apply_invoice_time);
            time.setText(invoice.getApplytime());
        }

        navigationBar.addRightTextView(getString(R.string.delete), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delete request is sent only from the confirm listener, never from the tap
                // itself.
                showAlertDialog(getString(R.string.s_invoice_delete_alert), getString(R.string.no), getString(R.string.yes), null,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mPresenter.startDelete(NMApplicationContext.getInstance().getCurrentUserId(), invoice.getId());
                            }
                        });
            }
        });
    }

    @Override
    public void showDelete(String result) {
        closeSubmitDialog();
        showToastMessage(getString(R.string.delete_success));
        // PureMVC delivers notifications by name, so this exact string is what an observer has to
        // register for.
        Facade.getInstance().sendNotification("com.cb.notification.DELETE_INVOICE_SUCCESS");
        finish();
    }
}
