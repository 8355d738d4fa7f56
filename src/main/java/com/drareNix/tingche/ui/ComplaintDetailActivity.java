/*
 * Shows one complaint passed in under the "complaintBean" parcelable extra: plate number, status
 * label, time, image, text and reply. initView sets the title before initData reads the extra and
 * fills the views. When the intent, its extras or the key is missing, complaintBean stays null and
 * the views keep their layout defaults.
 */
package com.drareNix.tingche.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.drareNix.tingche.R;
import com.drareNix.tingche.mode.bean.ComplaintBean;
import com.drareNix.tingche.ui.base.BaseActivity;
import com.drareNix.tingche.utils.GlideUtils;
import com.drareNix.tingche.utils.StatusBarUtil;
import com.drareNix.tingche.utils.StringUtil;

/**
 * 投诉详情
 */
public class ComplaintDetailActivity extends BaseActivity {

    @BindView(R.id.appealPlateNumber)
    TextView plateNumber;
    @BindView(R.id.appealStatus)
    TextView status;
    @BindView(R.id.appealTime)
    TextView time;
    @BindView(R.id.complaint_img)
    ImageView complaintImg;
    @BindView(R.id.appealRemark)
    TextView remark;
    @BindView(R.id.replyContent)
    TextView replyContent;

    private ComplaintBean complaintBean;

    @Override
    protected void onCreateMainView() {
        setMainView(R.layout.activity_complaint_detail);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.app_themecolor));
        initView();
        initData();
    }

    private void initData() {

        Intent intent = getIntent();
        // Each level can be absent, so intent, extras and key are checked in turn before reading.
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                if (bundle.containsKey("complaintBean")) {
                    complaintBean = bundle.getParcelable("complaintBean");
                }
            }
        }

        if (complaintBean != null) {
            plateNumber.setText(StringUtil.getContent(complaintBean.getPlate_number()));
            // The status code maps to a label: "0" gives deposit_status_1 in orange, "1" gives
            // deposit_status_3, and any other value gives deposit_status_2. getStatus must not be
            // null, because equals is called on it.
            if (complaintBean.getStatus().equals("0")) {
                status.setText(getResources().getString(R.string.deposit_status_1));
                status.setTextColor(getResources().getColor(R.color.common_text_orange_1));
            } else if (complaintBean.getStatus().equals("1")) {
                status.setText(getResources().getString(R.string.deposit_status_3));
            } else {
                status.setText(getResources().getString(R.string.deposit_status_2));
            }
            time.setText(complaintBean.getCreatetime());
            // The image path goes through GlideUtils, which loads it into complaintImg.
            GlideUtils.loadRecyclerImage(this, complaintBean.getImg(), 0, complaintImg);
            remark.setText(StringUtil.getContent(complaintBean.getContent()));
            // The reason field is what fills the reply view.
            replyContent.setText(StringUtil.getContent(complaintBean.getReason()));
        }
    }


    private void initView() {
        navigationBar.setTitle(getResources().getString(R.string.complaint_content_detail_title));
        showNavigationBar(false);
    }
}
