/*
 * Runs the wallet withdrawal screen: it shows the balance, validates the typed amount, shows the
 * fee, and drives a chain of presenter calls whose results come back through the
 * DepositContract.View callbacks. On start it asks the presenter for the user, and showPersion
 * then requests the fee rules that showExchange stores. Pressing pay checks the input locally and
 * calls startCheckOrder; showCheckOrder either goes straight to password entry or first offers the
 * server's maximum amount. The entered password goes to startPassword, showPassword submits the
 * withdrawal with startCommit, and showCommit opens the success screen with the amount and card,
 * then finishes.
 */
package com.drareNix.tingche.depositlibrary;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.drareNix.tingche.application.NMApplicationContext;
import com.drareNix.tingche.aroutermodule.ArouterUtils;
import com.drareNix.tingche.depositlibrary.bean.BankCard;
import com.drareNix.tingche.depositlibrary.bean.ExchangeBean;
import com.drareNix.tingche.depositlibrary.constract.DepositContract;
import com.drareNix.tingche.depositlibrary.presenter.DepositPresenter;
import com.drareNix.tingche.mode.bean.User;
import com.drareNix.tingche.ui.base.BaseMvpActivity;
import com.drareNix.tingche.ui.fragment.PayFragment;
import com.drareNix.tingche.utils.DecimalUtil;
import com.drareNix.tingche.utils.PreferenceUtil;
import com.drareNix.tingche.utils.StatusBarUtil;
import com.drareNix.tingche.utils.StringUtil;
import com.drareNix.tingche.utils.textWatcher.MoneyTextWatcher;
import com.drareNix.tingche.view.PayPwdView;
import com.drareNix.tingche.view.ShowAlertDialogUtils;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

@Route(path = "/depositlibrary/DepositActivity")
public class DepositActivity extends BaseMvpActivity<DepositPresenter> implements DepositContract.View, PayPwdView.InputCallBack {

    /**
     * Created and attached in onCreateMainView before initView runs, because initView already
     * calls it.
     */
    private DepositPresenter presenter;

    @BindView(R2.id.surplus_mn)
    TextView surplusMn;
    @BindView(R2.id.price)
    EditText price;
    @BindView(R2.id.pay)
    Button pay;
    @BindView(R2.id.choise_card)
    TextView choiseCard;
    @BindView(R2.id.choise_bank_card)
    LinearLayout choiseBankCard;
    @BindView(R2.id.deposit_commit)
    TextView depositCommit;

    /**
     * Target card, set only from the launching extras; pay refuses to proceed while it is null,
     * and showPassword reads its number, name and bank.
     */
    private BankCard bankCard;

    /**
     * Fee rules from showExchange; while null the text watcher shows no fee and the fill-all
     * button does nothing.
     */
    private ExchangeBean exchangeBean;
    /**
     * Set by showPersion; its balance string getZhye feeds the balance label, the over-balance
     * check and the fill-all amount.
     */
    private User user;
    private PayFragment payFragment;
    /**
     * Amount string from the check-order response, handed to the password dialog as extra_content,
     * so showCheckOrder must have set it before startInputPass runs.
     */
    private String money;

    @Override
    protected void onCreateMainView() {
        setMainView(R.layout.activity_deposit);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.app_themecolor));
        presenter = new DepositPresenter(getApplicationContext());
        presenter.attachView(this);
        initView();
    }

    public void initView() {
        showNavigationBar(false);
        navigationBar.setTitle(getResources().getString(R.string.deposit_title));
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // A bundle without a bankCard entry leaves the field null and the card row's enabled
            // state as the layout sets it.
            bankCard = bundle.getParcelable("bankCard");
            if (bankCard != null) {
                // Keeps the last four characters, so the card number must have at least four; a
                // number ending 6789 shows 6789 after the bank name.
                String cardNum = bankCard.getBankcard()
                        .substring(bankCard.getBankcard().length() - 4, bankCard.getBankcard().length());
                choiseCard.setText(String.format(Locale.getDefault(), "到账银行%s卡(%s)", bankCard.getBankName(), cardNum));
                // A card passed in is fixed, so the row that opens the card list is disabled.
                choiseBankCard.setEnabled(false);
            }
        } else {
            choiseBankCard.setEnabled(true);
        }
        // The result arrives in showPersion; until then the label shows a balance of 0.
        presenter.startPersion(NMApplicationContext.getInstance().getCurrentUserId());
        surplusMn.setText(String.format(Locale.getDefault(), "当前钱包余额%s元", 0));

        price.addTextChangedListener(new MoneyTextWatcher(price) {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Caps the decimals at two: for 12.345 the dot is at index 2 and 6 - 1 - 2 = 3 >
                // 2, so the text becomes 12.34. Calling setText fires this watcher again with the
                // shortened text.
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        price.setText(s);
                        price.setSelection(s.length());
                    }
                }
                // A lone dot becomes 0. with the cursor placed after it.
                if (s.toString().trim().equals(".")) {
                    s = "0" + s;
                    price.setText(s);
                    price.setSelection(2);
                }
                // A leading zero may only be followed by a dot: 05 is cut back to 0, while 0.5
                // passes.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        price.setText(s.subSequence(0, 1));
                        price.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!editable.toString().trim().equals(".")) {
                    // Empty input restores the balance label and the fill-all button.
                    if (StringUtil.isEmpty(editable.toString())) {
                        changeWallet();
                    } else if (exchangeBean != null) {
                        // The fill-all button stays hidden while an amount is typed.
                        depositCommit.setVisibility(View.GONE);
                        // The fee is the amount times service_charge read as a percent, at scale
                        // 2, raised to min_charge if lower: 50 at 0.5 gives 0.25, and with
                        // min_charge 1 the label shows 1.00 and a rate of 0.50%.
                        double exchange = DecimalUtil.multiplyWithScale(editable.toString(), String.valueOf(exchangeBean.getService_charge() / 100.0), 2);
                        if (exchange < exchangeBean.getMin_charge()) {
                            exchange = exchangeBean.getMin_charge();
                        }
                        surplusMn.setText(String.format(Locale.getDefault(), "额外扣除¥%.2f手续费(费率%.2f%%)", exchange, exchangeBean.getService_charge()));
                    }
                }
            }
        });
    }

    @Override
    public void showPersion(User user) {
        this.user = user;
        // Fee rules are requested only after the user loads, so exchangeBean stays null until
        // showExchange answers.
        presenter.startExcharge();
        changeWallet();
    }

    private void changeWallet() {
        // Does nothing before showPersion has stored the user.
        if (user != null) {
            depositCommit.setVisibility(View.VISIBLE);
            surplusMn.setText(String.format(Locale.getDefault(), "当前钱包余额%s元", user.getZhye()));
        }
    }

    @Override
    public void showCommit(String response) {
        closeSubmitDialog();
        if (payFragment != null) {
            payFragment.dismiss();
        }
        Bundle bundle = new Bundle();
        // Passes the amount as it stands in the field, which after the max-amount dialog is the
        // server's figure.
        bundle.putString("price", price.getText().toString());
        bundle.putParcelable("bankCard", bankCard);
        ARouter.getInstance().build("/depositlibrary/DepositSuccessActivity").with(bundle).navigation();
        // Finishes so this screen leaves the back stack once the success screen opens.
        finish();
    }

    @Override
    public void showExchange(ExchangeBean bean) {
        closeSubmitDialog();
        // A null result keeps any earlier fee rules.
        if (bean != null) {
            exchangeBean = bean;
        }
    }

    @Override
    public void showCheckOrder(String response) {
        closeSubmitDialog();
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONObject data = jsonObject.getJSONObject("data");
            // Only check == 1 goes straight to password entry; any other value shows a dialog
            // quoting servicecharge and the maximum money, where cancel just closes it.
            int check = data.getInt("check");
            // Kept in the field because startInputPass and the confirm button read it later.
            money = data.getString("money");
            double charge = data.getDouble("servicecharge");
            if (check == 1) {
                startInputPass();
            } else {
                String title = String.format(Locale.getDefault(), "剩余零钱不足以支付提现手续费¥%.2f,当前最大可提现金额为¥%s", charge, money);
                ShowAlertDialogUtils.getInstance().showAlertDialog(this, title, getResources().getString(R.string.cancel),
                        getResources().getString(R.string.right), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // The withdrawal goes on with the stated maximum, not the amount
                                // typed.
                                price.setText(money);
                                startInputPass();
                                dialogInterface.dismiss();
                            }
                        });
            }
        } catch (JSONException e) {
            // A malformed response or a missing key ends here with only a printed trace, and no
            // dialog is opened.
            e.printStackTrace();
        }
    }

    @Override
    public void showError(String msg) {
        showToastMessage(msg);
        // Clears the typed password digits so they can be entered again; payFragment is null if no
        // password dialog has been shown yet.
        if (payFragment != null) {
            payFragment.clearInput();
        }
    }

    private void startInputPass() {
        // Stored flag telling whether a payment password exists; without it the user is offered
        // the phone verification screen instead of the password dialog.
        boolean isPassword = PreferenceUtil.readBoolean(this, "user_pay_pass");
        if (isPassword) {
            Bundle bundle = new Bundle();
            bundle.putString("extra_content", money);
            payFragment = new PayFragment();
            payFragment.setArguments(bundle);
            payFragment.setPaySuccessCallBack(this);
            payFragment.show(getSupportFragmentManager(), "Pay");
        } else {
            ShowAlertDialogUtils.getInstance().showAlertDialog(this, getResources().getString(R.string.payemnt_setting_password), getResources().getString(R.string.cancel),
                    getResources().getString(R.string.right),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            ArouterUtils.getInstance()
                                    .startNavigation("/app/VerificationPhoneNumActivity");
                            dialogInterface.dismiss();
                        }
                    });
        }
    }

    @Override
    public void showPassword(String response) {
        // Runs after the password check succeeds and submits the current amount together with the
        // card's number, real name and account bank.
        presenter.startCommit(NMApplicationContext.getInstance().getCurrentUserId(),
                price.getText().toString(), bankCard.getBankcard(), bankCard.getRealname(), bankCard.getAccountbank());
        payFragment.dismiss();
    }

    @OnClick({R2.id.pay, R2.id.deposit_commit, R2.id.choise_bank_card})
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.pay) {
            // The checks run in this order: empty amount, no card, above the balance (only once
            // the user has loaded), then not above zero; the first that fails shows its toast and
            // stops.
            if (StringUtil.isEditTextNull(price)) {
                showToastMessage(getResources().getString(R.string.deposit_input_mn));
            } else if (bankCard == null) {
                showToastMessage(getResources().getString(R.string.choise_target_bank_card));
            } else if (user != null && Double.parseDouble(price.getText().toString()) > Double.parseDouble(user.getZhye())) {
                showToastMessage(getResources().getString(R.string.deposit_money_no));
            } else if (Double.parseDouble(price.getText().toString()) <= 0) {
                showToastMessage(getResources().getString(R.string.deposit_money_condition));
            } else {
                // The server decides in showCheckOrder whether the fee fits within the balance.
                presenter.startCheckOrder(NMApplicationContext.getInstance().getCurrentUserId(), price.getText().toString());
            }
        } else if (i == R.id.deposit_commit && exchangeBean != null) {
            // Fills the field with the balance minus the balance times service_charge percent: a
            // balance of 100 at 0.6 gives a fee of 0.6 and an amount of 99.4.
            double exchange = DecimalUtil.multiplyWithScale(user.getZhye(), String.valueOf(exchangeBean.getService_charge() / 100.0), 2);
            String deposit = DecimalUtil.subtract(user.getZhye(), String.valueOf(exchange));
            price.setText(deposit);
            price.setSelection(deposit.length());
        } else if (i == R.id.choise_bank_card) {
            // Opens the card list; this row is disabled when a card was passed in.
            ArouterUtils.getInstance().startNavigation("/depositlibrary/BankListActivity");
        }
    }

    @Override
    public void onInputFinish(String result) {
        // Called by the PayFragment once the password is complete; the check result returns in
        // showPassword or showError.
        presenter.startPassword(NMApplicationContext.getInstance().getCurrentUserId(), result);
    }
}
