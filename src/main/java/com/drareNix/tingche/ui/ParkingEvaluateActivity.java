/*
 * Lets the user rate a parking order from one to five stars with a message and submits it through
 * ParkingEvaluatePresenter. onCreateMainView attaches the presenter before initView, which reads
 * the RecoCenterModel order from the intent extras. Each star change stores the score and updates
 * a label, and submit sends the order's accid and ckid with the user id, score and message.
 * loading and show are the contract callbacks: show closes the dialog, confirms, broadcasts
 * PARKING_EVALUATE_SUCCESS and finishes the screen.
 */
package com.drareNix.tingche.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.drareNix.tingche.R;
import com.drareNix.tingche.application.NMApplicationContext;
import com.drareNix.tingche.contract.ParkingEvaluateContract;
import com.drareNix.tingche.presenter.ParkingEvaluatePresenter;
import com.drareNix.tingche.ui.base.BaseMvpActivity;
import com.drareNix.tingche.utils.StatusBarUtil;
import com.drareNix.tingche.view.RatingBar;
import com.drareNix.tingche.yijian.model.entity.RecoCenterModel;

import org.puremvc.java.patterns.facade.Facade;

@Route(path = "/app/ParkingEvaluateActivity")
public class ParkingEvaluateActivity extends BaseMvpActivity<ParkingEvaluatePresenter> implements ParkingEvaluateContract.View, RatingBar.OnRatingChangeListener{

    @BindView(R.id.evaluate_ratingBar)
    RatingBar ratingBar;
    @BindView(R.id.evaluate_score)
    TextView evaluateScore;
    @BindView(R.id.submit)
    Button subbmit;

    @BindView(R.id.parking_report_message)
    EditText parkingReportMessage;

    private RecoCenterModel orderCenter;
    /**
     * Stays zero until the rating bar reports a change, and submit treats zero as no rating
     * chosen.
     */
    private int score;

    @Override
    protected void onCreateMainView() {
        setMainView(R.layout.activity_parking_evaluate);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.app_themecolor));
        mPresenter = new ParkingEvaluatePresenter(getApplicationContext());
        mPresenter.attachView(this);
        initView();
    }

    public void initView() {
        showNavigationBar(false);
        navigationBar.setTitle(getResources().getString(R.string.evaluate_title));
        ratingBar.setOnRatingChangeListener(this);
        // If there are no extras or no "orderCenter" parcelable, orderCenter stays null, yet
        // submit still reads it.
        Intent intent = getIntent();if (intent != null){
            Bundle bundle = intent.getExtras();
            if (bundle != null){
                orderCenter = bundle.getParcelable("orderCenter");
            }
        }
    }

    @Override
    public void loading() {
        showSubmitDialog(getResources().getString(R.string.loading));
    }

    @Override
    public void show() {
        closeSubmitDialog();
        showToastMessage(getResources().getString(R.string.evaluate_head_msg_success));
        // Sent through the PureMVC facade so any observer of this name learns that the evaluation
        // succeeded.
        Facade.getInstance().sendNotification("com.cb.notification.PARKING_EVALUATE_SUCCESS");
        finish();
    }

    @OnClick({R.id.submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.submit:
                if(score == 0){
                    showToastMessage(getResources().getString(R.string.evaluate_value));
                }else {
                    // The user id comes from the application context, and the message is passed as
                    // typed, possibly empty.
                    mPresenter.start(orderCenter.getAccid(),
                            orderCenter.getCkid(),
                            NMApplicationContext.getInstance().getCurrentUserId(),score,parkingReportMessage.getText().toString());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRatingChange(int RatingCount) {
        score = RatingCount;
        // Any count outside 1 to 5 keeps this default label while score still takes the raw count,
        // e.g. 0 shows the great label but submit still refuses it.
        int evaluate_text = R.string.evaluate_great;
        switch (RatingCount){
            case 1:
                evaluate_text = R.string.evaluate_yawp;
                break;
            case 2:
                evaluate_text = R.string.evaluate_common;
                break;
            case 3:
                evaluate_text = R.string.evaluate_not_bad;
                break;
            case 4:
                evaluate_text = R.string.evaluate_satifaction;
                break;
            case 5:
                evaluate_text = R.string.evaluate_great;
                break;
        }
        evaluateScore.setText(getResources().getString(evaluate_text));
    }
}
