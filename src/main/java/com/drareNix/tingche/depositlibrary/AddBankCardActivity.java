/*
 * Screen for adding a bank card. The user types a holder name and card number, and the presenter
 * fills in the bank name once eight digits are typed; the user then picks the opening-bank address
 * from a popup and submits. The card-number field is formatted by BankCardTextWatcher and is also
 * watched by the activity itself through afterTextChanged. Submitting runs the field checks in
 * order and hands the values to AddBankCardPresenter; on success, showCommit notifies the bank
 * list screen and closes this one.
 */
package com.drareNix.tingche.depositlibrary;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.drareNix.tingche.application.NMApplicationContext;
import com.drareNix.tingche.depositlibrary.constract.AddBankCardContract;
import com.drareNix.tingche.depositlibrary.presenter.AddBankCardPresenter;
import com.drareNix.tingche.ui.base.BaseMvpActivity;
import com.drareNix.tingche.utils.GetBank;
import com.drareNix.tingche.utils.StatusBarUtil;
import com.drareNix.tingche.utils.StringUtil;
import com.drareNix.tingche.utils.popupWindow.ChoiseBandAddress;
import com.drareNix.tingche.utils.textWatcher.BankCardTextWatcher;

import org.puremvc.java.patterns.facade.Facade;

@Route(path = "/depositlibrary/AddBankCardActivity")
public class AddBankCardActivity extends BaseMvpActivity<AddBankCardPresenter> implements AddBankCardContract.View, TextWatcher, ChoiseBandAddress.setOnRightClickListener {

    @BindView(R2.id.add_card_name)
    EditText addCardName;
    @BindView(R2.id.add_card_number)
    EditText addCardNumber;
    @BindView(R2.id.add_card_choise_bank)
    EditText addCardChoiseBank;
    @BindView(R2.id.add_card_open_bank)
    TextView addCardOpenBank;


    /**
     * Attached to this view in onCreateMainView before initData adds the text listener, since
     * afterTextChanged calls it.
     */
    private AddBankCardPresenter presenter;
    private ChoiseBandAddress choiseBankAddress;


    @Override
    protected void onCreateMainView() {
        setMainView(R.layout.activity_add_bank_card);
        presenter = new AddBankCardPresenter(context);
        presenter.attachView(this);
        initView();
        initData();
    }

    public void initData() {
        BankCardTextWatcher.bind(addCardNumber);
        addCardNumber.addTextChangedListener(this);
    }

    public void initView() {
        StatusBarUtil.setColor(this, this.getResources().getColor(R.color.app_themecolor));
        showNavigationBar(false);
        navigationBar.setTitle(this.getResources().getString(R.string.add_bank_card_title));
    }

    @Override
    public void showCommit() {
        closeSubmitDialog();
        //发送通知到列表页面刷新数据
        Facade.getInstance().sendNotification("/depositlibrary/notification/BankListActivity");
        finish();
    }

    @Override
    public void showBankName(String bankName) {
        // Keeps only the text before the first ·, so a returned name like A·B shows as A.
        if (bankName.contains("·")) {
            bankName = bankName.split("·")[0];
        }
        // A name containing 未 leaves the bank field as it was.
        if(!bankName.contains("未")) {
            addCardChoiseBank.setText(bankName);
        }
    }

    @OnClick({R2.id.commit, R2.id.add_bank_card_open_bank})
    public void onViewClicked(View view) {
        int i = view.getId();
        // The checks run in this order, and the first failure shows its toast and stops: name,
        // number present, number valid, bank, opening bank.
        if (i == R.id.commit) {
            if (StringUtil.isNullOrEmpty(addCardName.getText().toString())) {
                showToastMessage(this.getResources().getString(R.string.input_add_bank_card_name));
                return;
            }
            if (StringUtil.isNullOrEmpty(addCardNumber.getText().toString())) {
                showToastMessage(this.getResources().getString(R.string.input_add_bank_card_number));
                return;
            }
            // Spaces are removed before validation and submission, so a formatted entry like 6222
            // 0212 3456 is checked and sent as 622202123456.
            String addCardNumberStr = addCardNumber.getText().toString().replaceAll(" ", "");
            if (!GetBank.checkBankCard(addCardNumberStr)) {
                showToastMessage(this.getResources().getString(R.string.input_add_right_bank_card_number));
                return;
            }
            if (StringUtil.isNullOrEmpty(addCardChoiseBank.getText().toString())) {
                showToastMessage(this.getResources().getString(R.string.choise_not_bank_card));
                return;
            }
            if (StringUtil.isNullOrEmpty(addCardOpenBank.getText().toString())) {
                showToastMessage(this.getResources().getString(R.string.input_add_bank_card_open_bank));
                return;
            }
            presenter.startCommit(NMApplicationContext.getInstance().getCurrentUserId(), addCardName.getText().toString(), addCardNumberStr, addCardChoiseBank.getText().toString(), addCardOpenBank.getText().toString());
        } else if (i == R.id.add_bank_card_open_bank) {
            // The popup is built once and reused, while the listener is set again on every click.
            if (choiseBankAddress == null) {
                choiseBankAddress = new ChoiseBandAddress(this);
            }
            choiseBankAddress.showPopWindowByLocation();
            choiseBankAddress.setOnRightClickListener(this);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // All whitespace is removed, so the lookup fires whenever the digit count is exactly 8,
        // for example when 6222 021 grows to 6222 0212. Typing a ninth digit does not repeat the
        // lookup, but deleting back to eight does.
        String bankNo = addCardNumber.getText().toString().trim().replaceAll("\\s*", "");
        if (bankNo.length() == 8) {
            presenter.startBankName(bankNo);
        }
    }

    @Override
    public void OnRightClick(String address) {
        // The chosen address fills the opening-bank field, which the commit check requires to be
        // non-empty.
        addCardOpenBank.setText(address);
    }
}
