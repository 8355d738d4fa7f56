/*
 * Collects invoice details and posts them to /mobile/user/addInvoiceInfo. initViews reads ids,
 * invoiceId and invoicePrice from the intent and asks the presenter for the content options.
 * showInvoiceContent fills the content picker and then requests postage, which showInvoicePostage
 * displays. The enterprise/personal radio buttons switch the title fields through changeLayout.
 * The electronic/express tabs set invoiceType and switch the detail panels through
 * setChangeTabLayout. Submit validates fields by title type and delivery type, then setOnSubmit
 * sends everything. The presenter is attached in onCreateMainView and detached in onDestroy.
 */
package com.drareNix.tingche.ui;

import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drareNix.tingche.R;
import com.drareNix.tingche.contract.InvoiceDetailsContract;
import com.drareNix.tingche.mode.bean.InvoiceContentBean;
import com.drareNix.tingche.okhttp.callback.ResultCallback;
import com.drareNix.tingche.presenter.InvoiceDetailsPresenter;
import com.drareNix.tingche.ui.base.BaseMvpActivity;
import com.drareNix.tingche.utils.DefaultTextWatcher;
import com.drareNix.tingche.utils.GsonUtils;
import com.drareNix.tingche.utils.IntentObjectPool;
import com.drareNix.tingche.utils.PreferenceUtil;
import com.drareNix.tingche.utils.StatusBarUtil;
import com.drareNix.tingche.utils.StringUtil;
import com.drareNix.tingche.utils.TextViewUtils;
import com.drareNix.tingche.utils.Utils;
import com.drareNix.tingche.view.WheelChoiceView;
import com.drareNix.tingche.view.WheelCitys;
import com.drareNix.tingche.view.areawheel.OnSelectorListener;
import com.drareNix.tingche.view.pop.PopWdButtom;
import com.drareNix.tingche.view.popupwindow.WheelCitysPop;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;
import org.puremvc.java.patterns.facade.Facade;

/**
 * @Description :发票详情
 */

public class InvoiceDetailsActivity extends BaseMvpActivity<InvoiceDetailsPresenter> implements CompoundButton.OnCheckedChangeListener, InvoiceDetailsContract.View, PopWdButtom.OnCallBackPopButton,OnSelectorListener {
    @BindView(R.id.invoicesRaised)
    EditText invoicesRaised;//发票抬头
    @BindView(R.id.enterprise)
    RadioButton enterprise;//企业类型
    @BindView(R.id.headType)
    RadioGroup headType;
    @BindView(R.id.person_name)
    EditText personName;//个人姓名
    @BindView(R.id.personal)
    RadioButton personal;
    @BindView(R.id.electronLayout)
    LinearLayout electronLayout;
    @BindView(R.id.pagerLayout)
    LinearLayout pagerLayout;
    @BindView(R.id.linear_paragraph)
    LinearLayout linearParagrph;//单位纳税人识别号
    @BindView(R.id.paragraph)
    EditText paragraph;
    @BindView(R.id.linear_account_bank)
    LinearLayout linearAccountBank;//开户银行
    @BindView(R.id.bank)
    EditText bank;
    @BindView(R.id.linear_person)
    LinearLayout linearPerson;
    @BindView(R.id.linear_account)
    LinearLayout linearAccount;//银行帐户
    @BindView(R.id.account)
    EditText account;
    @BindView(R.id.linear_raised)
    LinearLayout linearRaised;//发票抬头
    @BindView(R.id.view_line_1)
    View line01;
    @BindView(R.id.view_line_2)
    View line02;
    @BindView(R.id.line_4)
    View view_4;
    @BindView(R.id.submit)
    LinearLayout submit;
    @BindView(R.id.content)
    TextView content;//内容
    @BindView(R.id.electronDetail)
    LinearLayout electronDetail;
    @BindView(R.id.email)
    EditText email;//邮箱
    @BindView(R.id.phone)
    EditText phone;//手机号码
    @BindView(R.id.address)
    EditText address;//电子发票地址
    @BindView(R.id.price)
    TextView price;//发票价格
    @BindView(R.id.recipients)
    EditText recipients;//收件人
    @BindView(R.id.addresseePhone)
    EditText addresseePhone;//收件人电话
    @BindView(R.id.area)
    TextView area;
    @BindView(R.id.addressDetail)
    EditText addressDetail;
    @BindView(R.id.pagerDetail)
    LinearLayout pagerDetail;

    @BindView(R.id.pay_money)
    TextView payMoney;
    @BindView(R.id.invoiceLab)
    TextView invoiceLab;
    @BindView(R.id.remarks)
    EditText remarks;
    /**
     * Read from the intent, shown with a currency prefix, and sent as the "payment" parameter.
     */
    private String invoicePrice;
    /**
     * Created lazily in showInvoiceContent, so tapping content before the options arrive does
     * nothing.
     */
    private PopWdButtom popWdButton;
    /**
     * 发票开具类型0 电子发票 1快递发票
     */
    private int invoiceType = 0;
    /**
     * Sent as "id" on submit; ids is sent as "accid".
     */
    private String invoiceId;
    private String ids;
    /**
     * Overwritten by showInvoicePostage with the postage value the presenter supplies.
     */
    private String payment="0";

    @Override
    protected void onCreateMainView() {
        setMainView(R.layout.activity_invoice);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.app_themecolor));
        // The presenter must exist and be attached before initViews, which calls
        // mPresenter.startInvoiceContent.
        mPresenter = new InvoiceDetailsPresenter();
        mPresenter.attachView(this);
        showNavigationBar(false);
        navigationBar.setTitle(getString(R.string.electronic_invoice));
        initViews();
        initEvent();
    }

    private void initViews() {
        ids = IntentObjectPool.getStringExtra(getIntent(), "ids");
        invoiceId = IntentObjectPool.getStringExtra(getIntent(), "invoiceId");
        invoicePrice = IntentObjectPool.getStringExtra(getIntent(), "invoicePrice");
        price.setText(getString(R.string.element) + invoicePrice);
        // Both listeners are registered before enterprise is checked. If that changes the state,
        // onCheckedChanged runs and shows the enterprise fields.
        enterprise.setOnCheckedChangeListener(this);
        personal.setOnCheckedChangeListener(this);
        enterprise.setChecked(true);
        // The screen starts on the electronic tab, matching invoiceType's initial 0.
        setChangeTabLayout(false);
        mPresenter.startInvoiceContent();
    }

    private void initEvent() {
        // Only characters listed in the input_number_character string resource can be typed into
        // the tax number field.
        paragraph.setKeyListener(new DigitsKeyListener() {
            @Override
            public int getInputType() {
                return InputType.TYPE_TEXT_VARIATION_PASSWORD;
            }

            @NonNull
            @Override
            protected char[] getAcceptedChars() {
                return getResources().getString(R.string.input_number_character).toCharArray();
            }
        });

        paragraph.addTextChangedListener(new DefaultTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (s != null) {
                    // The watcher detaches itself before setText. Otherwise setText would fire
                    // afterTextChanged again and recurse without end.
                    paragraph.removeTextChangedListener(this);
                    // Input is forced to upper case. Text longer than 20 characters loses its last
                    // character, so a 21-character entry becomes 20. The caret is then put back at
                    // the end.
                    String temp = s.toString().toUpperCase();
                    if (s.length() > 20) {
                        temp = temp.substring(0, temp.length() - 1);
                    }
                    paragraph.setText(temp);
                    paragraph.setSelection(temp.length());
                    paragraph.addTextChangedListener(this);
                }
            }
        });
    }

    @OnClick({R.id.content, R.id.submit, R.id.pagerLayout, R.id.electronLayout, R.id.area})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.content:
                // The listener is set on every open, so picker choices reach setOnSelect.
                if (popWdButton != null) {
                    popWdButton.showPopWdByLocation();
                    popWdButton.setOnCallBackPopButton(this);
                }
                break;
            case R.id.submit:
                // Neither title type is checked, so the user is asked to pick one.
                if (!enterprise.isChecked()&&!personal.isChecked()){
                    showToastMessage(getString(R.string.type_of_head_up));
                }else{
                    // An enterprise title needs a title and a tax number of at least 3 characters.
                    // A personal title needs only the person's name.
                    if (enterprise.isChecked()) {
                        if (StringUtil.isEditTextNull(invoicesRaised)) {
                            showToastMessage(getString(R.string.invoices_raised));
                            return;
                        }
                        if (StringUtil.isEditTextNull(paragraph)) {
                            showToastMessage(getString(R.string.duty_paragraph));
                            return;
                        } else if (paragraph.getText().length() < 3) {
                            showToastMessage(getString(R.string.duty_paragraph_right));
                            return;
                        }
                    }else{
                        if (StringUtil.isEditTextNull(personName)) {
                            showToastMessage(getResources().getString(R.string.invoice_personal_name));
                            return;
                        }
                    }
                    // Bank and account are required only for enterprise titles.
                    if (enterprise.isChecked()) {
                        if (StringUtil.isEditTextNull(bank)) {
                            showToastMessage(getString(R.string.input_bank));
                            return;
                        }
                        if (StringUtil.isEditTextNull(account)) {
                            showToastMessage(getString(R.string.input_bank_account));
                            return;
                        }
                    }
                    // Express delivery needs recipient, phone, area and a detail address of at
                    // least 5 characters. Electronic delivery needs phone, address and an email
                    // that passes Utils.isMail. Each check returns on the first failure with a
                    // toast.
                    if (invoiceType == 1) {//快递发票
                        if (StringUtil.isEditTextNull(recipients)) {
                            showToastMessage(getString(R.string.input_recipients));
                            return;
                        }
                        if (StringUtil.isEditTextNull(addresseePhone)) {
                            showToastMessage(getString(R.string.input_contact_phone));
                            return;
                        }
                        if (StringUtil.isEmpty(area.getText().toString())) {
                            showToastMessage(getString(R.string.input_location_area));
                            return;
                        }
                        if (StringUtil.isEditTextNull(addressDetail)) {
                            showToastMessage(getString(R.string.input_address));
                            return;
                        }else if (addressDetail.getText().length() < 5) {
                            showToastMessage(getString(R.string.input_address_length));
                            return;
                        }

                    } else {
                        if (StringUtil.isEditTextNull(phone)) {
                            showToastMessage(getString(R.string.input_phone));
                            return;
                        }
                        if (StringUtil.isEditTextNull(address)) {
                            showToastMessage(getString(R.string.input_address));
                            return;
                        }
                        if (StringUtil.isEditTextNull(email)) {
                            showToastMessage(getString(R.string.input_email));
                            return;
                        } else if (!Utils.isMail(email.getText().toString().trim())) {
                            showToastMessage(getString(R.string.email_fail));
                            return;
                        }
                    }
                    try {
                        setOnSubmit();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.electronLayout:
                invoiceType = 0;
                setChangeTabLayout(false);
                break;
            case R.id.pagerLayout:
                invoiceType = 1;
                setChangeTabLayout(true);
                break;
            case R.id.area:
                // The city picker is built once on first tap and reused, and its selection comes
                // back through onSelected.
                if (popupWindow == null) {
                    popupWindow = new WheelCitysPop(this, this);
                }
                popupWindow.showPopWdByLocation();
                break;
        }
    }

    /**
     * Marks one tab and all its children selected and the other not. Children are indexed with
     * pagerLayout's count on both layouts, so electronLayout must have at least as many children.
     * It also shows the matching detail panel and invoiceLab text.
     */
    private void setChangeTabLayout(boolean isPagerLayout) {
        pagerLayout.setSelected(isPagerLayout);
        electronLayout.setSelected(!isPagerLayout);
        int count = pagerLayout.getChildCount();
        for (int i = 0; i < count; i++) {
            pagerLayout.getChildAt(i).setSelected(isPagerLayout);
            electronLayout.getChildAt(i).setSelected(!isPagerLayout);
        }
        electronDetail.setVisibility(isPagerLayout ? View.GONE : View.VISIBLE);
        pagerDetail.setVisibility(!isPagerLayout ? View.GONE : View.VISIBLE);
        if (isPagerLayout) {
            invoiceLab.setText(getString(R.string.invoice_lab_1));
            TextViewUtils.spannableTextToChangeColor(this, invoiceLab, 28);
        } else {
            invoiceLab.setText(getString(R.string.invoice_lab_2));
        }
    }

    /**
     * Every field is sent whatever the title or delivery type, including hidden ones.
     * "invoiceType" carries the title type ("0" enterprise, "1" personal), while "type" carries
     * the delivery type from the invoiceType field.
     */
    public void setOnSubmit() throws JSONException {
        showSubmitDialog(getString(R.string.loading));
        HashMap<String, String> partem = new HashMap<>();
        partem.put("hyid", PreferenceUtil.readString(context, "user_id"));
        partem.put("email", email.getText().toString().trim());
        partem.put("invoiceType", enterprise.isChecked()?"0":"1");
        // The enterprise title is used when enterprise is checked; otherwise the personal name is
        // used.
        if (enterprise.isChecked()){
            partem.put("title", invoicesRaised.getText().toString().trim());
        }else{
            partem.put("title", personName.getText().toString().trim());
        }
        // The tax number is added only when it is non-empty.
        if (!StringUtil.isEmpty(paragraph.getText().toString().trim())){
            partem.put("dutyparagraph", paragraph.getText().toString().trim());
        }
        partem.put("content", "车辆停放服务");
        partem.put("payment", invoicePrice);
        partem.put("phone", phone.getText().toString().trim());
        partem.put("site", address.getText().toString().trim());
        partem.put("bank", bank.getText().toString().trim());
        partem.put("bankaccount", account.getText().toString().trim());
        partem.put("accid", ids);
        partem.put("id", invoiceId);
        partem.put("type", String.valueOf(invoiceType));
        partem.put("phonenumber", addresseePhone.getText().toString());
        // The spaces that onSelected put between names are stripped before the detail is appended.
        // For example, "Prov City Dist" plus "Road 1" becomes "ProvCityDistRoad 1".
        String ares = area.getText().toString().replaceAll(" ", "");
        String address = ares + addressDetail.getText().toString();
        partem.put("contactaddress", address);
        partem.put("addressee", recipients.getText().toString());
        requestServer("/mobile/user/addInvoiceInfo", partem, new ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                // A network error only closes the dialog, so the screen stays open for a retry.
                closeSubmitDialog();
            }

            @Override
            public void onResponse(String str) {
                closeSubmitDialog();
                try {
                    // Success needs both an OK code from GsonUtils and an integer "data" of at
                    // least 1. Only then is MAKE_INVOICE_SUCCESS broadcast through the PureMVC
                    // facade and the screen finished.
                    if (GsonUtils.getInstance().parseGetCode(str)) {
                        if (new JSONObject(str).getInt("data") >= 1) {
                            showToastMessage(getString(R.string.submit_success));
                            Facade.getInstance().sendNotification("com.cb.notification.MAKE_INVOICE_SUCCESS");
                            finish();
                        } else {
                            showToastMessage(getString(R.string.submit_fail));
                        }
                    } else {
                        showToastMessage(GsonUtils.getInstance().parseGetFailureMsg(str));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * For a personal title, the tax number, enterprise title, bank, account and divider rows are
     * hidden and only the name row is shown. Otherwise it is the reverse.
     */
    public void changeLayout(boolean isPersonal) {
        linearParagrph.setVisibility(isPersonal ? View.GONE : View.VISIBLE);
        linearRaised.setVisibility(isPersonal ? View.GONE : View.VISIBLE);
        line01.setVisibility(isPersonal ? View.GONE : View.VISIBLE);
        line02.setVisibility(isPersonal ? View.GONE : View.VISIBLE);
        view_4.setVisibility(isPersonal ? View.GONE : View.VISIBLE);
        linearAccount.setVisibility(isPersonal ? View.GONE : View.VISIBLE);
        linearAccountBank.setVisibility(isPersonal ? View.GONE : View.VISIBLE);
        linearPerson.setVisibility(isPersonal ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The result depends only on personal's current state, not on which button fired. When the
        // radio group switches, both buttons call back and get the same layout.
        if (personal.isChecked()) {
            changeLayout(true);
        } else {
            changeLayout(false);
        }
    }

    @Override
    public void showInvoicePostage(String payment) {
        this.payment = payment;
        // The formatted postage label is given "12" as the default passed to
        // StringUtil.getStringOfDefault.
        String text = String.format(Locale.getDefault(), getResources().getString(R.string.invoice_pager_paymenr_lab), StringUtil.getStringOfDefault(payment, "12"));
        payMoney.setText(text);
    }

    @Override
    public void showInvoiceContent(List<InvoiceContentBean> content) {
        // A single option is pre-filled into content. Every option, even a single one, is loaded
        // into the picker with index 0 selected.
        if ((content != null) && (content.size() > 0)) {
            if (content.size() == 1){
                this.content.setText(content.get(0).getContent());
            }
            if (popWdButton == null) {
                popWdButton = new PopWdButtom(this.context);
            }
            List<String> list = new ArrayList<>();
            for (int i = 0; i < content.size(); i++) {
                list.add(content.get(i).getContent());
            }
            popWdButton.setData(list, 0);
        }
        // Postage is requested even when content is null or empty, so the postage label always
        // loads after the content call returns.
        mPresenter.startInvoicePostage();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            // Detaching stops the presenter from calling back into a destroyed view.
            mPresenter.detachView();
        }
    }

    @Override
    public void setOnSelect(WheelChoiceView view) {
        // The option picked in the content popup becomes the displayed invoice content.
        content.setText(view.getSeletedItem());
    }

    @Override
    public void onCancel() {

    }
    @Override
    public void onSelected(WheelCitys view) {
        popupWindow.dismiss();
        // The three names are joined with spaces for display, and setOnSubmit removes those spaces
        // again.
        String province = popupWindow.getmCurrentProviceName() + popupWindow.getmCurrentCityName() + popupWindow.getmCurrentDistrictName();
        String choiceprovice = popupWindow.getmCurrentProviceName();
        String choicecity = popupWindow.getmCurrentCityName();
        String choicequ = popupWindow.getmCurrentDistrictName();
        area.setText(choiceprovice + " " + choicecity + " " + choicequ);
    }
    /**
     * Null until the area field is first tapped; onSelected relies on it already existing.
     */
    private WheelCitysPop popupWindow;
}
