/*
 * Lists bank cards in a RecyclerView; the caller supplies the list and a flag that decides whether
 * each row shows an unbind button. Rows cycle through three background and line colour schemes by
 * position. Tapping a row opens the deposit route with that card as a Parcelable extra, while
 * tapping unbind hands the raw card number to the registered listener. The card list is read at
 * bind and click time, so any change to it needs a matching notify call from the caller.
 */
package com.drareNix.tingche.depositlibrary.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drareNix.tingche.aroutermodule.ArouterUtils;
import com.drareNix.tingche.depositlibrary.R;
import com.drareNix.tingche.depositlibrary.R2;
import com.drareNix.tingche.depositlibrary.bean.BankCard;
import com.drareNix.tingche.depositlibrary.utils.BankCardUtils;

import java.util.List;

/**
 * 银行卡适配
 *
 */
public class BankListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     *  银行卡
     */
    private List<BankCard> bankCards;

    /**
     *  上下文
     */
    private Context mContext;

    /**
     *  银行卡状态
     */
    private boolean isBind = false;

    /**
     *  银行卡解绑监听
     */
    private OnClickUnBindListener bindListener;

    /**
     * Stores the caller's list itself; later edits to that list show up at the next bind.
     */
    public void setBankCards(List<BankCard> bankCards) {
        this.bankCards = bankCards;
    }

    /**
     * Affects only rows bound after the call, so the caller must refresh the list for the change
     * to show.
     */
    public void setBindValue(boolean isBind) {
        this.isBind = isBind;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context is kept from the parent so onBindViewHolder can later load colours.
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.bank_list_item, parent, false);
        final BankViewHolder bankViewHolder = new BankViewHolder(view);
        bankViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at click time because the holder can be reused for other
                // rows.
                int position = bankViewHolder.getAdapterPosition();
                Bundle bundle = new Bundle();
                // The card is passed as a Parcelable under the key bankCard.
                bundle.putParcelable("bankCard", bankCards.get(position));
                ArouterUtils.getInstance().startParamsNavigation(mContext, "/depositlibrary/DepositActivity", bundle);
            }
        });
        return bankViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BankViewHolder bankViewHolder = (BankViewHolder) holder;
        final BankCard card = bankCards.get(position);

        // Positions cycle through three styles: 0, 3, 6 use the default theme, 1, 4, 7 blue, and
        // 2, 5, 8 green.
        if (position % 3 == 0) {
            bankViewHolder.linearBankItem.setBackgroundResource(R.drawable.bank_card_bg);
            bankViewHolder.lineColor.setBackgroundColor(mContext.getResources().getColor(R.color.user_line_theme_color));
        } else if (position % 3 == 1) {
            bankViewHolder.linearBankItem.setBackgroundResource(R.drawable.bank_card_blue_bg);
            bankViewHolder.lineColor.setBackgroundColor(mContext.getResources().getColor(R.color.user_line_blue_color));
        } else {
            bankViewHolder.linearBankItem.setBackgroundResource(R.drawable.bank_card_green_bg);
            bankViewHolder.lineColor.setBackgroundColor(mContext.getResources().getColor(R.color.user_line_green_color));
        }

        // The unbind button is hidden with GONE, so it takes no space when cards are only being
        // chosen.
        if (isBind) {
            bankViewHolder.cardUnbind.setVisibility(View.VISIBLE);
        } else {
            bankViewHolder.cardUnbind.setVisibility(View.GONE);
        }
        bankViewHolder.cardName.setText(card.getBankName());
        // The number is trimmed before masking, but the listener below receives the untrimmed
        // value.
        bankViewHolder.cardNumber.setText(BankCardUtils.maskBankCard(card.getBankcard().trim()));

        bankViewHolder.cardUnbind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bindListener != null) {
                    // Nothing happens on unbind taps until a listener is set.
                    bindListener.unBindCard(card.getBankcard());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of failing.
        return bankCards != null && bankCards.size() > 0 ? bankCards.size() : 0;
    }

    public void setOnClickUnBindListener(OnClickUnBindListener mListener) {
        bindListener = mListener;
    }

    /**
     * Gets the card number of the row whose unbind button was tapped.
     */
    public interface OnClickUnBindListener {
        void unBindCard(String number);
    }

    /**
     * 银行卡绑定信息
     *
     */
    public class BankViewHolder extends RecyclerView.ViewHolder {

        /**
         *  银行卡布局
         */
        @BindView(R2.id.linearBankItem)
        LinearLayout linearBankItem;

        /**
         *  线条颜色
         */
        @BindView(R2.id.line_color)
        View lineColor;

        /**
         *  银行卡名称
         */
        @BindView(R2.id.cardName)
        TextView cardName;

        /**
         *  银行卡号码
         */
        @BindView(R2.id.cardNumber)
        TextView cardNumber;

        /**
         *  银行卡操作
         */
        @BindView(R2.id.card_unbind)
        TextView cardUnbind;

        /**
         * Declares its own itemView field, which hides the inherited one and is set to the same
         * view.
         */
        View itemView;

        public BankViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
            this.itemView = itemView;

        }
    }

}
