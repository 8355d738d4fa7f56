/*
 * Operations of a grid password input: show or hide the entered characters, set the PasswordType,
 * register a change listener, and append, delete, clear, set or read the password text.
 */
package com.drareNix.tingche.view.password;

interface PasswordView {

    void togglePasswordVisibility();

    void setPasswordVisibility(boolean visible);

    void setPasswordType(PasswordType type);

    void setOnPasswordChangedListener(GridPasswordView.OnPasswordChangedListener listener);

    void appendPassword(String text);

    void deletePassword();

    void clearPassword();

    void setPassword(String password);
    
    String getPassWord();
}
