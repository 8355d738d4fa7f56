/*
 * A text watcher that formats a bank card number into groups of four as the user types. It is
 * attached through bind. The callbacks share state: beforeTextChanged records the old length and
 * space count, and onTextChanged copies the new text and decides whether to reformat.
 * afterTextChanged then strips the spaces, re-inserts them every four digits, rewrites the field
 * and moves the cursor.
 */
package com.drareNix.tingche.utils.textWatcher;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 银行卡TextWatcher
 */
public class BankCardTextWatcher implements TextWatcher {
    /**
     * The default cap on the cursor position, which includes the inserted spaces.
     */
    private static final int DEFAULT_MAX_LENGTH =26;
    private EditText editText;
    private int maxLength;

    /**
     * The text length and space count captured before each edit, used to detect a change and shift
     * the cursor.
     */
    private int beforeTextLength=0,space=0;

    /**
     * Set when a reformat is due. It also guards against the nested callbacks that setText fires
     * during the rewrite.
     */
    private boolean isChanged = false;
    private StringBuffer buffer = new StringBuffer();

    /**
     * 银行卡
     */
    private BankCardTextWatcher(EditText editText, int maxLength) {
        this.editText = editText;
        this.maxLength = maxLength;
        // Registering here means the watcher lives as long as the EditText holds it; bind keeps no
        // reference.
        this.editText.addTextChangedListener(this);
    }

    public static void bind(EditText editText) {
        new BankCardTextWatcher(editText, DEFAULT_MAX_LENGTH);
    }

    public static void bind(EditText editText, int maxLength) {
        new BankCardTextWatcher(editText, maxLength);
    }


    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        beforeTextLength = charSequence.length();
        if (buffer.length() > 0) {
            buffer.delete(0, buffer.length());
        }
        space = 0;
        for (int i = 0; i < charSequence.length(); i++) {
            if (charSequence.charAt(i) == ' ') {
                space++;
            }
        }
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        int inputLength=charSequence.length();
        // The buffer was cleared in beforeTextChanged, so it now holds exactly the new text.
        buffer.append(charSequence.toString());
        // The nested call from setText arrives with isChanged already true and takes the else
        // branch. The nested afterTextChanged then does nothing, which stops endless recursion.
        // Text of three characters or fewer is never reformatted.
        if(inputLength!=beforeTextLength && inputLength>3&&!isChanged){
            isChanged=true;
        }else{
            isChanged=false;
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if(isChanged){
            int selectionIndex=editText.getSelectionEnd();
            int index = 0;
            // All existing spaces are removed first, so reformatting always starts from bare
            // digits.
            while (index < buffer.length()) {
                if (buffer.charAt(index) == ' ') {
                    buffer.deleteCharAt(index);
                } else {
                    index++;
                }
            }

            index = 0;
            int newSpace=0;
            while (index < buffer.length()) {
                // The positions are counted in the growing buffer, so they give groups of four.
                // Example: "1234567890" becomes "1234 5678 90".
                if (index == 4 || index == 9 || index ==14|| index== 19|| index== 24) {
                    buffer.insert(index, ' ');
                    newSpace++;
                }
                index++;
            }
            // The cursor moves forward only by the number of spaces added; it does not move back
            // when spaces are removed.
            if(newSpace>space){
                selectionIndex+=(newSpace-space);
            }
            char[] tempChars = new char[buffer.length()];
            buffer.getChars(0, buffer.length(), tempChars, 0);
            String str = buffer.toString();
            if (selectionIndex > str.length()) {
                selectionIndex = str.length();
            } else if (selectionIndex < 0) {
                selectionIndex = 0;
            }
            editText.setText(str);
            Editable etable = editText.getText();
            // The cursor is clamped to maxLength even when the text is longer.
            if(selectionIndex>=maxLength){
                selectionIndex=maxLength;
            }
            Selection.setSelection(etable, selectionIndex);
            isChanged = false;
        }


    }
}
