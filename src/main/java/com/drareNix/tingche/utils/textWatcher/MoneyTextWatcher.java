/*
 * Corrects a money EditText as the user types. onTextChanged checks the whole text and, when a
 * rule is broken, replaces it with setText and moves the cursor to the end. The checks run in
 * order, and each returns as soon as it corrects, so a change gets at most one correction.
 * beforeTextChanged and afterTextChanged do nothing.
 */
package com.drareNix.tingche.utils.textWatcher;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 金额输入框 TextWatcher：最多两位小数；单独的 "." 补成 "0."；
 * 以 0 开头时只允许接小数点（"05" 改回 "0"）。
 */
public class MoneyTextWatcher implements TextWatcher {
    private EditText editText;

    public MoneyTextWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String text = s.toString();
        int dot = text.indexOf(".");
        // Each setText below calls this watcher again with text that passes every check.
        if (dot >= 0 && text.length() - 1 - dot > 2) {
            // dot + 3 keeps the point and two digits: in "12.345" the dot is at 2, so
            // subSequence(0, 5) gives "12.34".
            CharSequence cut = text.subSequence(0, dot + 3);
            editText.setText(cut);
            editText.setSelection(cut.length());
            return;
        }
        if (text.trim().equals(".")) {
            editText.setText("0.");
            editText.setSelection(2);
            return;
        }
        // In "05" the second character is not a point, so the text becomes "0"; "0.5" passes this
        // check.
        if (text.startsWith("0") && text.trim().length() > 1 && text.charAt(1) != '.') {
            editText.setText(text.subSequence(0, 1));
            editText.setSelection(1);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
