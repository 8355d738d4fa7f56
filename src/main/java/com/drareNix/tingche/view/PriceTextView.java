/*
 * Shows a price with a leading ¥ sign, falling back to "¥ 0.00" when the text is empty, and can
 * draw the sign at its own size. init reads the priceSize attribute once. When it is set, both
 * init and setPrice rewrap the text in a span that resizes only the first character.
 */
package com.drareNix.tingche.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;

import com.drareNix.tingche.base.R;

public class PriceTextView extends AppCompatTextView {

    private int iconSize = 24;
    private String defaultText = "¥ 0.00";

    public PriceTextView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public PriceTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public PriceTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PriceTextView, defStyleAttr, 0);
        // -1 marks the attribute as absent and replaces the field's default of 24, so with no
        // priceSize the sign keeps the normal text size.
        iconSize = typedArray.getDimensionPixelSize(R.styleable.PriceTextView_priceSize, -1);
        typedArray.recycle();

        String text = getText().toString();
        if (text.equals("")) {
            this.setText(defaultText);
            text = defaultText;
        }

        if (!text.startsWith("¥")) {
            setText("¥" + text);
        }

        if (iconSize != -1) {
            spannableTextSmallToBig();
        }
    }

    private void spannableTextSmallToBig() {
        String str = this.getText().toString();
        SpannableString spannable = new SpannableString(str);
        // Spans only index 0 to 1, the ¥ sign, with the dip flag set. The text is never empty here
        // because a ¥ was ensured first.
        spannable.setSpan(new AbsoluteSizeSpan(iconSize, true), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        this.setText(spannable);
    }

    public void setPrice(String text) {
        if (text == null)
            this.setText(defaultText);
        else
            this.setText(text);

        // Prepends ¥ without a space, so "12.50" becomes "¥12.50", while the default stays "¥
        // 0.00".
        if (!getText().toString().startsWith("¥")) {
            setText("¥" + text);
        }

        if (iconSize != -1) {
            spannableTextSmallToBig();
        }
    }
}
