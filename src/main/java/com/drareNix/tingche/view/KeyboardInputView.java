/*
 * Composite view that shows an on-screen plate keyboard under a grid of plate slots and feeds each
 * key press into the grid. Before each slot is filled, the grid calls beforeInput, which picks the
 * key layout for that position. Once the position passes the last slot, beforeInput passes the
 * plate to the registered listener and clears the grid. type and DEFAULT_PASSWORDLENGTH are shared
 * by the toggle button, setKeyState and beforeInput, and must change together with the grid's slot
 * count. initViewKey runs in both constructors and must precede any other call, since every method
 * uses the views it looks up.
 */
package com.drareNix.tingche.view;

import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.drareNix.tingche.base.R;
import com.drareNix.tingche.utils.AnimUtils;
import com.drareNix.tingche.utils.MyLogger;
import com.drareNix.tingche.utils.StringUtil;
import com.drareNix.tingche.view.password.GridPasswordView;

public class KeyboardInputView extends FrameLayout {

    /**
     * 车牌键盘
     */
    public XKeyboardView viewKeyboard;
    private RelativeLayout cancelKey;               //取消
    private GridPasswordView gpvPlateNumber;        //键盘上得车牌
    private ImageView change;
    private LinearLayout delete;
    private LinearLayout keyLayout;
    private LinearLayout keyboards;
    /**
     * 1 means 7-slot mode and 2 means 8-slot mode; it always changes together with
     * DEFAULT_PASSWORDLENGTH and the grid length.
     */
    private int type = 1;
    private Context mContext;
    /**
     * Current slot count. beforeInput uses it to find the last slot and the position that ends
     * entry.
     */
    private int DEFAULT_PASSWORDLENGTH = 7;
    private OnGetPlateNumberListener listenter;

    public KeyboardInputView(Context context) {
        super(context);
        mContext=context;
        initViewKey();
    }

    public interface OnGetPlateNumberListener{
        void getPlateNumberData(String plateNumber);
    }

    public KeyboardInputView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext=context;
        initViewKey();
    }

    private void initViewKey() {
        View view = View.inflate(mContext, R.layout.keyboard_layout, this);
        viewKeyboard = view.findViewById(R.id.view_keyboard);
        gpvPlateNumber = view.findViewById(R.id.gpvPlateNumber);
        keyLayout = view.findViewById(R.id.keyLayout);
        change = view.findViewById(R.id.change);
        delete = view.findViewById(R.id.linear_delete);
        cancelKey = (RelativeLayout) view.findViewById(R.id.cancelKey);
        keyboards = view.findViewById(R.id.keyboards);

        initKeyboard();
    }

    private void initKeyboard() {
        delete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking this view toggles between 7 and 8 slots, updating the grid length, the
                // shared length field, the change icon and type in one step. setKeyState uses the
                // same mapping.
                if (type == 1) {
                    gpvPlateNumber.setmPasswordLength(8);
                    DEFAULT_PASSWORDLENGTH = 8;
                    change.setImageResource(R.drawable.unxinengyuan);
                    type = 2;
                } else {
                    gpvPlateNumber.setmPasswordLength(7);
                    DEFAULT_PASSWORDLENGTH = 7;
                    change.setImageResource(R.drawable.xinengyuan);
                    type = 1;
                }
            }
        });
        viewKeyboard.setIOnKeyboardListener(new XKeyboardView.IOnKeyboardListener() {
            @Override
            public void onInsertKeyEvent(String text) {
                MyLogger.CLog().e("caobo text = " + text);
                gpvPlateNumber.appendPassword(text);
            }

            @Override
            public void onDeleteKeyEvent() {
                // Delete on an empty grid hides the keyboard instead of removing a character.
                if (StringUtil.isNullOrEmpty(gpvPlateNumber.getPassWord())) {
                    keyLayout.setVisibility(View.GONE);
                } else {
                    gpvPlateNumber.deletePassword();
                }
            }
        });

        gpvPlateNumber.togglePasswordVisibility();
        gpvPlateNumber.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public boolean beforeInput(int position) {
                // Stays true for every position inside the plate and becomes false only in the
                // branch that completes the plate.
                boolean result = true;
                MyLogger.CLog().e("caobo position = " + position);
                // Chooses the layout by slot. Position 0 uses provice and slides the keyboard in,
                // position 1 uses english, positions 2 to length-2 use qwerty_without_chinese, and
                // the last slot uses qwerty. With 7 slots, positions 2 to 5 get
                // qwerty_without_chinese and position 6 gets qwerty.
                if (position == 0) {
                    viewKeyboard.setKeyboard(new Keyboard(mContext, R.xml.provice));
                    keyLayout.setVisibility(View.VISIBLE);
                    animationKeyLayout();
                } else if (position >= 1 && position < 2) {
                    viewKeyboard.setKeyboard(new Keyboard(mContext, R.xml.english));
                } else if (position >= 2 && position < DEFAULT_PASSWORDLENGTH - 1) {
                    viewKeyboard.setKeyboard(new Keyboard(mContext, R.xml.qwerty_without_chinese));
                } else if (position >= DEFAULT_PASSWORDLENGTH - 1 && position < DEFAULT_PASSWORDLENGTH) {
                    viewKeyboard.setKeyboard(new Keyboard(mContext, R.xml.qwerty));
                } else {
                    // Any other position, such as 7 in 7-slot mode, ends entry. The text is read
                    // for the listener before clearPassword, because after clearing there would be
                    // nothing to report.
                    keyLayout.setVisibility(View.GONE);
                    if (null!=listenter){
                        listenter.getPlateNumberData(gpvPlateNumber.getPassWord());
                    }
                    gpvPlateNumber.clearPassword();
                    result = false;
                }

                return result;
            }

            @Override
            public void onTextChanged(String psw) {

            }

            @Override
            public void onInputFinish(String psw) {
                Log.e("QuickPaymentActivity", "onInputFinish：" + psw);
            }
        });

        cancelKey.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel discards the typed text and hides the keyboard without notifying the
                // listener.
                gpvPlateNumber.clearPassword();
                keyLayout.setVisibility(View.GONE);
            }
        });
    }

    public void animationKeyLayout() {
        // Places the panel one full height below its resting spot, then slides it up after a 200
        // ms delay over 200 ms. If the height is still 0, there is no offset to animate.
        int height = keyboards.getHeight();
        keyboards.setTranslationY(height);
        keyboards.animate()
                .translationY(0)
                .setStartDelay(200)
                .setDuration(200)
                .setInterpolator(AnimUtils.getFastOutSlowInInterpolator(mContext));
    }

    public void setInputKeyboard(){
        // Shows the keys and the grid with the provice layout, starts at slot 0, and resets to
        // 7-slot mode through setKeyState(2).
        viewKeyboard.setVisibility(View.VISIBLE);
        gpvPlateNumber.setVisibility(View.VISIBLE);
        viewKeyboard.setKeyboard(new Keyboard(mContext, R.xml.provice));
        gpvPlateNumber.showKeyboard(0);
        setKeyState(2);
    }

    public void registerClick(View view){
        view.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes every touch event on the view, so each event from down
                // to up calls setInputKeyboard again.
                setInputKeyboard();
                return true;
            }
        });
    }

    private void setKeyState(int state){
        // Only 1 selects 8 slots; any other value selects 7 and sets type to 1.
        if(state == 1) {
            gpvPlateNumber.setmPasswordLength(8);
            DEFAULT_PASSWORDLENGTH = 8;
            change.setImageResource(R.drawable.unxinengyuan);
            type = 2;
        }else{
            gpvPlateNumber.setmPasswordLength(7);
            DEFAULT_PASSWORDLENGTH = 7;
            change.setImageResource(R.drawable.xinengyuan);
            type = 1;
        }
    }

    public void setOnGetPlatNumberListener(OnGetPlateNumberListener mListener){
        listenter = mListener;
    }

    public void close(){
        // Acts only while the keyboard layout is visible. It then hides the layout, the keys and
        // the grid, and clears any typed text.
        if(keyLayout.getVisibility() == View.VISIBLE) {
            keyLayout.setVisibility(GONE);
            viewKeyboard.setVisibility(View.GONE);
            gpvPlateNumber.setVisibility(View.GONE);
            if(!StringUtil.isNullOrEmpty(gpvPlateNumber.getPassWord())){
                gpvPlateNumber.clearPassword();
            }
        }
    }

    public boolean isClose(){
        // Both GONE and INVISIBLE count as closed.
        return keyLayout.getVisibility() != View.VISIBLE;
    }
}
