package com.drareNix.tingche.depositlibrary;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import static com.drareNix.tingche.TestBackend.waitFor;

/**
 * What a user does on the wallet and monthly-pass screens besides TestBackend's shared steps:
 * wait for a figure or a notice to show.
 */
final class WalletSteps {

    private WalletSteps() {
    }

    /** Waits until the view (which may not exist yet) shows the text. */
    static void waitForText(View root, int id, String text) {
        waitFor("\"" + text + "\"", () -> {
            TextView view = root.findViewById(id);
            return view != null && text.equals(view.getText().toString());
        });
    }

    static void waitForText(Activity screen, int id, String text) {
        waitForText(screen.getWindow().getDecorView(), id, text);
    }
}
