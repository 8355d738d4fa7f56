/*
 * Confirms a finished withdrawal, reading the amount string and the card from the extras that
 * DepositActivity's showCommit puts there. The amount is shown after a currency prefix and the
 * card as its bank name plus last four digits, and the single button opens the wallet screen and
 * closes this one.
 */
package com.drareNix.tingche.depositlibrary;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.drareNix.tingche.aroutermodule.ArouterUtils;
import com.drareNix.tingche.depositlibrary.bean.BankCard;
import com.drareNix.tingche.ui.base.BaseActivity;
import com.drareNix.tingche.utils.DecimalUtil;
import com.drareNix.tingche.utils.StatusBarUtil;

@Route(path = "/depositlibrary/DepositSuccessActivity", extras = 32)
public class DepositSuccessActivity extends BaseActivity {

    @BindView(R2.id.currentBankCard)
    TextView currentBankCard;
    @BindView(R2.id.targetData)
    TextView targetData;
    @BindView(R2.id.deposit_price)
    TextView depositPrice;

    private BankCard bankCard;
    private String price;

    @Override
    protected void onCreateMainView() {
        setMainView(R.layout.activity_deposit_success);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.app_themecolor));
        showNavigationBar(false);
        navigationBar.setTitle(getResources().getString(R.string.deposit_title));
        initData();
    }

    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            // Expects the intent to carry extras, as showCommit supplies them.
            price = bundle.getString("price");
            bankCard = bundle.getParcelable("bankCard");
        }

        // Without a price the amount view keeps its layout text.
        if (price != null) {
            depositPrice.setText(getResources().getString(R.string.yuan_1) + DecimalUtil.formatTow(price));
        }

        if (bankCard != null) {
            // Needs a card number of at least four characters.
            String cardNum = bankCard.getBankcard()
                    .substring(bankCard.getBankcard().length() - 4, bankCard.getBankcard().length());
            currentBankCard.setText(bankCard.getBankName() + " " + cardNum);
        }
    }

    @OnClick(R2.id.commit)
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.commit) {
            // Finishing afterwards keeps this screen out of the back stack.
            ArouterUtils.getInstance().startNavigation("/paymentLibrary/MyBagActivity");
            finish();
        }
    }
}
