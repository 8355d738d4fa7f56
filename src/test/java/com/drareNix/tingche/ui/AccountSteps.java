package com.drareNix.tingche.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.PopupWindow;

import com.drareNix.tingche.R;
import com.drareNix.tingche.TestBackend;

import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayInputStream;

import static com.drareNix.tingche.TestBackend.app;
import static com.drareNix.tingche.TestBackend.click;
import static com.drareNix.tingche.TestBackend.waitFor;
import static com.drareNix.tingche.TestBackend.waitForToast;
import static org.robolectric.Shadows.shadowOf;

/**
 * What a user does on the account screens besides TestBackend's shared steps: open one as the
 * app does, see which screen the app starts, ask for an SMS code, pick a picture in the album.
 */
final class AccountSteps {

    private static int pictures;

    private AccountSteps() {
    }

    /** The class name of the screen the app starts next. */
    static String nextScreenName() {
        return waitFor("the next screen", () -> shadowOf(app()).getNextStartedActivity()).getComponent().getClassName();
    }

    static <T extends Activity> T open(Class<T> type) {
        return TestBackend.open(type, new Intent(app(), type));
    }

    /** Taps the code button and waits for the app to say the code was sent. */
    static void requestCode(Activity screen) {
        click(screen, R.id.code);
        waitForToast("验证码已发送");
    }

    /**
     * Chooses the album in the photo sheet that is showing and picks a picture there: the album
     * answers the screen with the picture's content URI.
     */
    static void pickPicture(Activity screen, byte[] picture) {
        PopupWindow sheet = waitFor("the photo sheet", () -> shadowOf(app()).getLatestPopupWindow());
        sheet.getContentView().findViewById(R.id.album).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        Uri uri = Uri.parse("content://media/external/images/media/" + (++pictures));
        shadowOf(app().getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(picture));
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));
    }
}
