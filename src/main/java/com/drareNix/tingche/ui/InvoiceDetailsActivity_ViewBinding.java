/*
 * Binds the invoice details form to InvoiceDetailsActivity: the constructor finds each view by id
 * under the source view, stores it in the matching field of the target, and gives five clickable
 * views debounced listeners that forward to onViewClicked. Those five views are also kept here so
 * unbind can take their listeners off again. unbind nulls every bound field and listener and may
 * run only once; a second call throws.
 */
package com.drareNix.tingche.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drareNix.tingche.R;

/**
 * Binds the invoice form; taps on the content row, submit, both invoice type tabs and the area
 * row go to onViewClicked.
 */
public class InvoiceDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views; set to null by unbind and used there as the already-unbound
   * marker.
   */
  private InvoiceDetailsActivity target;

  /**
   * Each of these five fields keeps one clickable view bound in the constructor, only so unbind
   * can remove its listener.
   */
  private View view2131690055;

  private View view2131690056;

  private View view2131689735;

  private View view2131689905;

  private View view2131690080;

  @UiThread
  public InvoiceDetailsActivity_ViewBinding(InvoiceDetailsActivity target) {
    // Uses the window's decor view as root, so ids are looked up across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvoiceDetailsActivity_ViewBinding(final InvoiceDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is not found or the view is not of the given type; the quoted text names
    // the field in that error.
    target.invoicesRaised = Utils.findRequiredViewAsType(source, R.id.invoicesRaised, "field 'invoicesRaised'", EditText.class);
    target.enterprise = Utils.findRequiredViewAsType(source, R.id.enterprise, "field 'enterprise'", RadioButton.class);
    target.headType = Utils.findRequiredViewAsType(source, R.id.headType, "field 'headType'", RadioGroup.class);
    target.personName = Utils.findRequiredViewAsType(source, R.id.person_name, "field 'personName'", EditText.class);
    target.personal = Utils.findRequiredViewAsType(source, R.id.personal, "field 'personal'", RadioButton.class);
    // Clickable views are found first and cast second, because the untyped view is also kept and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.electronLayout, "field 'electronLayout' and method 'onViewClicked'");
    target.electronLayout = Utils.castView(view, R.id.electronLayout, "field 'electronLayout'", LinearLayout.class);
    view2131690055 = view;
    // The debouncing listener ignores repeat taps in quick succession on any debounced view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The other invoice type tab, wired like the first.
    view = Utils.findRequiredView(source, R.id.pagerLayout, "field 'pagerLayout' and method 'onViewClicked'");
    target.pagerLayout = Utils.castView(view, R.id.pagerLayout, "field 'pagerLayout'", LinearLayout.class);
    view2131690056 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linearParagrph = Utils.findRequiredViewAsType(source, R.id.linear_paragraph, "field 'linearParagrph'", LinearLayout.class);
    target.paragraph = Utils.findRequiredViewAsType(source, R.id.paragraph, "field 'paragraph'", EditText.class);
    target.linearAccountBank = Utils.findRequiredViewAsType(source, R.id.linear_account_bank, "field 'linearAccountBank'", LinearLayout.class);
    target.bank = Utils.findRequiredViewAsType(source, R.id.bank, "field 'bank'", EditText.class);
    target.linearPerson = Utils.findRequiredViewAsType(source, R.id.linear_person, "field 'linearPerson'", LinearLayout.class);
    target.linearAccount = Utils.findRequiredViewAsType(source, R.id.linear_account, "field 'linearAccount'", LinearLayout.class);
    target.account = Utils.findRequiredViewAsType(source, R.id.account, "field 'account'", EditText.class);
    target.linearRaised = Utils.findRequiredViewAsType(source, R.id.linear_raised, "field 'linearRaised'", LinearLayout.class);
    // These three separator views are bound as plain View, so no type check or cast is done.
    target.line01 = Utils.findRequiredView(source, R.id.view_line_1, "field 'line01'");
    target.line02 = Utils.findRequiredView(source, R.id.view_line_2, "field 'line02'");
    target.view_4 = Utils.findRequiredView(source, R.id.line_4, "field 'view_4'");
    // submit is a LinearLayout, not a Button, and is clickable through the same forwarding
    // listener.
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", LinearLayout.class);
    view2131689735 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // content is a TextView that also forwards taps.
    view = Utils.findRequiredView(source, R.id.content, "field 'content' and method 'onViewClicked'");
    target.content = Utils.castView(view, R.id.content, "field 'content'", TextView.class);
    view2131689905 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.electronDetail = Utils.findRequiredViewAsType(source, R.id.electronDetail, "field 'electronDetail'", LinearLayout.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", EditText.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", EditText.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.recipients = Utils.findRequiredViewAsType(source, R.id.recipients, "field 'recipients'", EditText.class);
    target.addresseePhone = Utils.findRequiredViewAsType(source, R.id.addresseePhone, "field 'addresseePhone'", EditText.class);
    // area is the last clickable view; its tap goes to onViewClicked like the others.
    view = Utils.findRequiredView(source, R.id.area, "field 'area' and method 'onViewClicked'");
    target.area = Utils.castView(view, R.id.area, "field 'area'", TextView.class);
    view2131690080 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining fields are display or input only and get no listener.
    target.addressDetail = Utils.findRequiredViewAsType(source, R.id.addressDetail, "field 'addressDetail'", EditText.class);
    target.pagerDetail = Utils.findRequiredViewAsType(source, R.id.pagerDetail, "field 'pagerDetail'", LinearLayout.class);
    target.payMoney = Utils.findRequiredViewAsType(source, R.id.pay_money, "field 'payMoney'", TextView.class);
    target.invoiceLab = Utils.findRequiredViewAsType(source, R.id.invoiceLab, "field 'invoiceLab'", TextView.class);
    target.remarks = Utils.findRequiredViewAsType(source, R.id.remarks, "field 'remarks'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceDetailsActivity target = this.target;
    // Guard against a second unbind: target is already null then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views are released, so a repeated call trips the guard above.
    this.target = null;

    // Nulling each field lets the activity drop its references to the view tree.
    target.invoicesRaised = null;
    target.enterprise = null;
    target.headType = null;
    target.personName = null;
    target.personal = null;
    target.electronLayout = null;
    target.pagerLayout = null;
    target.linearParagrph = null;
    target.paragraph = null;
    target.linearAccountBank = null;
    target.bank = null;
    target.linearPerson = null;
    target.linearAccount = null;
    target.account = null;
    target.linearRaised = null;
    target.line01 = null;
    target.line02 = null;
    target.view_4 = null;
    target.submit = null;
    target.content = null;
    target.electronDetail = null;
    target.email = null;
    target.phone = null;
    target.address = null;
    target.price = null;
    target.recipients = null;
    target.addresseePhone = null;
    target.area = null;
    target.addressDetail = null;
    target.pagerDetail = null;
    target.payMoney = null;
    target.invoiceLab = null;
    target.remarks = null;

    // Each listener captures target and would still call onViewClicked, so it is removed before
    // the view reference is dropped.
    view2131690055.setOnClickListener(null);
    view2131690055 = null;
    view2131690056.setOnClickListener(null);
    view2131690056 = null;
    view2131689735.setOnClickListener(null);
    view2131689735 = null;
    view2131689905.setOnClickListener(null);
    view2131689905 = null;
    view2131690080.setOnClickListener(null);
    view2131690080 = null;
  }
}
