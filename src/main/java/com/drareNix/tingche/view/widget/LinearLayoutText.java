/*
 * A LinearLayout that inflates a layout with four TextViews into itself and shows one character of
 * a string in each of them.
 */
package com.drareNix.tingche.view.widget;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drareNix.tingche.view.R;

public class LinearLayoutText extends LinearLayout {

    //画笔
    private Paint paint;

    private int roundColor;

    private int roundProgressColor;

    private int textColor;

    private float textSize;

    private float roundWidth;

    //最大进度
    private int max;

    //当前进度
    private int progress;

    private TextView text1,text2,text3,text4;

    public LinearLayoutText(Context context) {
        super(context);
        init(context);
    }

    public LinearLayoutText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LinearLayoutText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    void init(Context context) {
        // Passing this as the root attaches the inflated views as children, so the findViewById
        // lookups below search inside this layout.
        View tradeView = LayoutInflater.from(context).inflate(R.layout.layout_text, this);

        text1 = (TextView) tradeView.findViewById(R.id.text1);
        text2 = (TextView) tradeView.findViewById(R.id.text2);
        text3 = (TextView) tradeView.findViewById(R.id.text3);
        text4 = (TextView) tradeView.findViewById(R.id.text4);
    }


    /**
     * Puts characters 0 to 3 of content into text1 to text4, one each, and ignores any later
     * characters. A string shorter than four characters makes charAt throw
     * StringIndexOutOfBoundsException, and a null content throws NullPointerException.
     */
    public void setFontContent(String content){
        text1.setText(""+content.charAt(0));
        text2.setText(""+content.charAt(1));
        text3.setText(""+content.charAt(2));
        text4.setText(""+content.charAt(3));
    }



}
