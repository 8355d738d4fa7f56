/*
 * Lists the current user's bank cards in a RecyclerView and lets the user switch into an unbind
 * mode from a right-hand navigation-bar button. Loading goes through BankListPresenter: startList
 * leads to showList, and a confirmed unbind calls startDelCard, whose showDelCard reloads the
 * list. The add button routes to AddBankCardActivity, and the notification that screen sends back
 * triggers another reload. An empty list inflates a placeholder once and forces the screen out of
 * unbind mode.
 */
package com.drareNix.tingche.depositlibrary;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.drareNix.tingche.application.NMApplicationContext;
import com.drareNix.tingche.aroutermodule.ArouterUtils;
import com.drareNix.tingche.depositlibrary.adapter.BankListAdapter;
import com.drareNix.tingche.depositlibrary.bean.BankCard;
import com.drareNix.tingche.depositlibrary.constract.BankListContract;
import com.drareNix.tingche.depositlibrary.presenter.BankListPresenter;
import com.drareNix.tingche.ui.base.BaseMvpActivity;
import com.drareNix.tingche.utils.AndroidUtil;
import com.drareNix.tingche.utils.StatusBarUtil;
import com.drareNix.tingche.view.itemDecoration.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/depositlibrary/BankListActivity")
public class BankListActivity extends BaseMvpActivity<BankListPresenter> implements BankListContract.View, BankListAdapter.OnClickUnBindListener {

    @BindView(R2.id.mainLayout)
    LinearLayout mainLayout;
    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R2.id.relative_add_card)
    RelativeLayout relativeAddCard;
    @BindView(R2.id.viewStub)
    ViewStub viewStub;

    private BankListAdapter adapter;
    /**
     * Stays null until the empty-list placeholder is inflated, so it also records that the
     * ViewStub has been used; a ViewStub can only be inflated once.
     */
    private TextView defaultText;


    @Override
    protected void onCreateMainView() {
        setMainView(R.layout.activity_bank_list);
        StatusBarUtil.setColor(this, this.getResources().getColor(R.color.app_themecolor));
        // Attached before initData, which calls startList straight away.
        mPresenter = new BankListPresenter();
        mPresenter.attachView(this);
        initView();
        initData();
    }

    public void initView() {
        showNavigationBar(false);
        navigationBar.setTitle(this.getResources().getString(R.string.bank_list_title));
        //初始化recycler
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Converts 10 dp to pixels for the gap between cards.
        recyclerView.addItemDecoration(new SpaceItemDecoration(AndroidUtil.dip2px(this, 10)));
        adapter = new BankListAdapter();
        recyclerView.setAdapter(adapter);
        // The adapter reports unbind clicks back through unBindCard.
        adapter.setOnClickUnBindListener(this);
    }


    @Override
    public void initData() {
        // The right button flips unbind mode. While the add-card row is visible, a click hides it,
        // relabels the button and sets the adapter's bind flag to true; the next click restores
        // the row, the label and the flag, and the list is redrawn either way.
        navigationBar.addRightTextView(getResources().getString(R.string.bank_choise_card_unbind), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (relativeAddCard.getVisibility() == View.VISIBLE) {
                    ((TextView) view).setText(BankListActivity.this.getResources().getString(R.string.right));
                    relativeAddCard.setVisibility(View.GONE);
                    adapter.setBindValue(true);
                } else {
                    ((TextView) view).setText(BankListActivity.this.getResources().getString(R.string.bank_choise_card_unbind));
                    relativeAddCard.setVisibility(View.VISIBLE);
                    adapter.setBindValue(false);
                }
                adapter.notifyDataSetChanged();
            }
        });
        mPresenter.startList(NMApplicationContext.getInstance().getCurrentUserId());
    }

    @Override
    public void showList(List<BankCard> bankCards) {
        // Closes any dialog opened by loading().
        closeSubmitDialog();
        // A non-empty list shows the toggle and hides mainLayout. A null or empty list shows
        // mainLayout, clears the adapter, leaves unbind mode and hides the toggle.
        if (bankCards != null && bankCards.size() > 0) {
            navigationBar.getRightLinearLayout().setVisibility(View.VISIBLE);
            adapter.setBankCards(bankCards);
            adapter.notifyDataSetChanged();
            mainLayout.setVisibility(View.GONE);
        } else {
            mainLayout.setVisibility(View.VISIBLE);
            adapter.setBankCards(new ArrayList<BankCard>());
            adapter.notifyDataSetChanged();
            // The toggle's own click leaves unbind mode, so the add-card row comes back.
            if (relativeAddCard.getVisibility() != View.VISIBLE) {
                ((ViewGroup) navigationBar.getRightLinearLayout()).getChildAt(0).performClick();
            }
            // INVISIBLE rather than GONE keeps the button's space in the bar while there is
            // nothing to unbind.
            navigationBar.getRightLinearLayout().setVisibility(View.INVISIBLE);
            // Inflating the stub only while defaultText is null keeps repeated empty results from
            // calling inflate twice.
            if (defaultText == null) {
                initNotData();
            }
        }
    }

    /**
     * 初始化空数据
     */
    private void initNotData() {
        viewStub.inflate();
        defaultText = (TextView) this.findViewById(R.id.defaultText);
        defaultText.setText(this.getString(R.string.bank_list_no_data));
        // The no-data drawable goes above the text, with its intrinsic size as its bounds.
        Drawable top = this.getResources().getDrawable(R.drawable.nodata_parkingrecord);
        defaultText.setCompoundDrawablesWithIntrinsicBounds(null, top, null, null);
        navigationBar.getRightLinearLayout().setVisibility(View.INVISIBLE);
    }

    @Override
    public void showDelCard(String response) {
        // A successful delete reloads the whole list rather than removing one item locally.
        mPresenter.startList(NMApplicationContext.getInstance().getCurrentUserId());
    }

    @Override
    public void loading() {
        showSubmitDialog(this.getResources().getString(R.string.loading));
    }

    @Override
    public void showFailed(String msg) {
        closeSubmitDialog();
        showToastMessage(msg);
    }

    @Override
    public void unBindCard(String bankcard) {
        // The no button only dismisses the dialog; the yes button dismisses it and asks the
        // presenter to delete the given card for the current user.
        showAlertDialog(this.getResources().getString(R.string.bank_choise_card_unbind), this.getResources().getString(R.string.no), this.getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                mPresenter.startDelCard(NMApplicationContext.getInstance().getCurrentUserId(), bankcard);
            }
        });
    }

    @OnClick(R2.id.commit)
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.commit) {
            // This path matches the @Route on AddBankCardActivity.
            ArouterUtils.getInstance().startNavigation("/depositlibrary/AddBankCardActivity");
        }
    }

    @Override
    protected String[] observeNotifications() {
        // Same name that AddBankCardActivity.showCommit sends after a card is added.
        return new String[]{
                "/depositlibrary/notification/BankListActivity"
        };
    }

    @Override
    protected void processNotifications(String strNotification, Object obj) {
        super.processNotifications(strNotification, obj);
        // When the add-card notification arrives, the list is fetched again for the current user.
        if (strNotification == "/depositlibrary/notification/BankListActivity") {
            mPresenter.startList(NMApplicationContext.getInstance().getCurrentUserId());
        }
    }
}
