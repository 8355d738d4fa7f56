/*
 * Binds the activity's views by id into its fields. Taps on the pay button and both payment rows
 * are routed to onViewClicked through debouncing listeners. The three clickable views are kept so
 * that unbind can detach their listeners; unbind also nulls the activity's fields and may run only
 * once.
 */
package com.drareNix.tingche.payment.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drareNix.tingche.payment.R;
import com.drareNix.tingche.view.MyGridView;

public class RechargePayActivity_ViewBinding implements Unbinder {
  private RechargePayActivity target;

  private View payView;
  private View alipayLayoutView;
  private View wechatPayLayoutView;

  @UiThread
  public RechargePayActivity_ViewBinding(RechargePayActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargePayActivity_ViewBinding(final RechargePayActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing from the layout or the view has another
    // type, so a layout change must keep these ids and types.
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", EditText.class);
    view = Utils.findRequiredView(source, R.id.pay, "field 'pay' and method 'onViewClicked'");
    target.pay = Utils.castView(view, R.id.pay, "field 'pay'", Button.class);
    payView = view;
    // The debouncing listener drops a tap that follows too closely on one it has just handled.
    // This limits how fast repeated taps on pay reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.wechatPay = Utils.findRequiredViewAsType(source, R.id.wechatPay, "field 'wechatPay'", CheckBox.class);
    target.aliPay = Utils.findRequiredViewAsType(source, R.id.aliPay, "field 'aliPay'", CheckBox.class);
    target.mediaGridView = Utils.findRequiredViewAsType(source, R.id.mediaGridView, "field 'mediaGridView'", MyGridView.class);
    view = Utils.findRequiredView(source, R.id.alipayLayout, "field 'alipayLayout' and method 'onViewClicked'");
    target.alipayLayout = Utils.castView(view, R.id.alipayLayout, "field 'alipayLayout'", LinearLayout.class);
    alipayLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wechatPayLayout, "field 'wechatPayLayout' and method 'onViewClicked'");
    target.wechatPayLayout = Utils.castView(view, R.id.wechatPayLayout, "field 'wechatPayLayout'", LinearLayout.class);
    wechatPayLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargePayActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.price = null;
    target.pay = null;
    target.wechatPay = null;
    target.aliPay = null;
    target.mediaGridView = null;
    target.alipayLayout = null;
    target.wechatPayLayout = null;

    // Removing the listeners stops later taps on these views from reaching the activity after
    // unbind.
    payView.setOnClickListener(null);
    payView = null;
    alipayLayoutView.setOnClickListener(null);
    alipayLayoutView = null;
    wechatPayLayoutView.setOnClickListener(null);
    wechatPayLayoutView = null;
  }
}
