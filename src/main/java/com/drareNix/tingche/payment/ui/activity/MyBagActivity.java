/*
 * Shows the wallet: the account balance, a switch for a payment setting, and entries to recharge,
 * the records screen and the deposit bank list. On start it asks the server for the balance and
 * for the switch state. It also registers for notifications, so a payment success refreshes the
 * balance; onNewIntent refreshes it too. Toggling the switch posts the new state and reverts the
 * toggle if the server refuses or the request fails. Each request reads the user's phone or id
 * from preferences and posts a form map through requestServerPost.
 */
package com.drareNix.tingche.payment.ui.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.drareNix.tingche.aroutermodule.ArouterUtils;
import com.drareNix.tingche.mode.bean.User;
import com.drareNix.tingche.okhttp.WebParameters;
import com.drareNix.tingche.okhttp.callback.ResultCallback;
import com.drareNix.tingche.payment.R;
import com.drareNix.tingche.payment.R2;
import com.drareNix.tingche.ui.base.BaseActivity;
import com.drareNix.tingche.utils.AndroidUtil;
import com.drareNix.tingche.utils.GsonUtils;
import com.drareNix.tingche.utils.MyLogger;
import com.drareNix.tingche.utils.PreferenceUtil;
import com.drareNix.tingche.utils.StatusBarUtil;
import com.drareNix.tingche.view.SwitchButton;
import com.squareup.okhttp.Request;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * @describe 钱包
 */
@Route(extras = 32, path = "/paymentLibrary/MyBagActivity")
public class MyBagActivity extends BaseActivity {

    @BindView(R2.id.price)
    TextView price;
    @BindView(R2.id.recharge)
    LinearLayout recharge;
    @BindView(R2.id.records)
    TextView records;
    @BindView(R2.id.switchButton)
    SwitchButton switchButton;
    @BindView(R2.id.deposit)
    LinearLayout deposit;
    @BindView(R2.id.vehicle_head)
    RelativeLayout vehicleHead;

    @Override
    protected void onCreateMainView() {
        setMainView(R.layout.activity_mybag);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.app_themecolor));
        initViews();
    }

    private void initViews() {
        showNavigationBar(false);
        navigationBar.setTitle(getString(R.string.user_bag));

        getUserInformation();
        getSwitchControl();

        // Paired with unregisterNotification in onDestroy; the names to receive come from
        // observeNotifications.
        this.registerNotification();

        // Fixes the header to full width and a height of 200 dp, converted to pixels for the
        // screen density.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AndroidUtil.dip2px(this, 200f));
        vehicleHead.setLayoutParams(params);

        // Every toggle sends the new state to the server. On a failure code the server message
        // shows as a toast, and on a failure the switch returns to its previous position.
        switchButton.setOnToggleChanged(new SwitchButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                onSwitchControl(on);

            }
        });
    }

    /**
     * One handler for all three entries, told apart by view id; recharge and records open
     * activities in this module, while deposit goes through the router by path.
     */
    @OnClick({R2.id.recharge, R2.id.records, R2.id.deposit})
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.recharge) {
            startActivity(RechargePayActivity.class);
        } else if (i == R.id.records) {
            startActivity(ConsumptionRecords01Activity.class);
        } else if (i == R.id.deposit) {
            ArouterUtils.getInstance().startNavigation("/depositlibrary/BankListActivity");
        }
    }

    /**
     * 查询余额
     */
    public void getUserInformation() {

        WebParameters webParameters = new WebParameters();
        HashMap<String, String> partem = new HashMap<String, String>();

        // The balance is looked up by the phone number saved under user_phone, not by the user id
        // the other two requests use.
        partem.put("phonenum", PreferenceUtil.readString(context, "user_phone"));
        webParameters.setModelsParameter(partem);
        requestServerPost("/mobile/user/queryByPhonenum", partem, new ResultCallback<String>() {

            @Override
            public void onError(Request request, Exception e) {
                // The submit dialog is closed on both outcomes; on error the balance text is left
                // as it was.
                closeSubmitDialog();
                MyLogger.CLog().e(e);
            }

            @Override
            public void onResponse(String response) {
                closeSubmitDialog();
                try {
                    if (GsonUtils.getInstance().parseGetCode(response)) {

                        User user = GsonUtils.getInstance().parseGetFanObjResult(response, User.class);
                        price.setText(user.getZhye());

                    } else {
                        showToastMessage(GsonUtils.getInstance().parseGetFailureMsg(response));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 支付设置
     */
    public void onSwitchControl(final boolean state) {

        WebParameters webParameters = new WebParameters();
        HashMap<String, String> partem = new HashMap<String, String>();

        partem.put("hyid", PreferenceUtil.readString(context, "user_id"));
        // The switch state is sent as 1 for on and 0 for off, the same encoding getSwitchControl
        // reads back.
        partem.put("zfsz", state ? "1" : "0");
        webParameters.setModelsParameter(partem);
        requestServerPost("/mobile/user/updateUserZfsz", partem, new ResultCallback<String>() {

            @Override
            public void onError(Request request, Exception e) {
                MyLogger.CLog().e(e);
                // A failed request reverts the switch so it matches the state still held on the
                // server.
                restoreSwitch(state);
            }

            @Override
            public void onResponse(String response) {
                try {
                    // Success needs no action, since the switch already shows the new state; only
                    // a failure code toasts and reverts.
                    if (!GsonUtils.getInstance().parseGetCode(response)) {
                        showToastMessage(GsonUtils.getInstance().parseGetFailureMsg(response));
                        restoreSwitch(state);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Sets the switch opposite to the state that was sent: a refused turn-on goes back to off, and
     * a refused turn-off goes back to on.
     */
    private void restoreSwitch(boolean state) {
        if (state) {
            switchButton.setToggleOff();
        } else {
            switchButton.setToggleOn();
        }
    }

    /**
     * 查询支付设置
     */
    public void getSwitchControl() {

        WebParameters webParameters = new WebParameters();
        HashMap<String, String> partem = new HashMap<String, String>();

        partem.put("hyid", PreferenceUtil.readString(context, "user_id"));
        webParameters.setModelsParameter(partem);
        requestServerPost("/mobile/user/queryUserZfsz", partem, new ResultCallback<String>() {

            @Override
            public void onError(Request request, Exception e) {
                MyLogger.CLog().e(e);
            }

            @Override
            public void onResponse(String response) {
                try {
                    if (GsonUtils.getInstance().parseGetCode(response)) {
                        // Only 1 or 0 change the switch; any other zfsz value leaves it in its
                        // current position. The response is parsed again for each check.
                        if ("1".equals(new JSONObject(response).getJSONObject("data").getString("zfsz"))) {
                            switchButton.setToggleOn();
                        } else if ("0".equals(new JSONObject(response).getJSONObject("data").getString("zfsz"))) {
                            switchButton.setToggleOff();
                        }
                    } else {
                        showToastMessage(GsonUtils.getInstance().parseGetFailureMsg(response));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.unregisterNotification();
        // Clears the inherited okhttp reference after unregistering.
        if (okhttp != null) {
            okhttp = null;
        }
    }

    @Override
    protected void processNotifications(String name, Object notification) {
        // Only the payment-success name triggers a balance reload; every notification is still
        // passed on to the base class.
        if (name.equals("com.cb.notification.PAY_SUCCESS")) {
            getUserInformation();
        }
        super.processNotifications(name, notification);
    }

    @Override
    protected String[] observeNotifications() {
        // Lists the single notification name this screen wants, matching the check in
        // processNotifications.
        return new String[]{
                "com.cb.notification.PAY_SUCCESS"
        };
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reloads the balance whenever the activity is brought back with a new intent.
        getUserInformation();
    }
}
