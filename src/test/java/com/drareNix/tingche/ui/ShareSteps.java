package com.drareNix.tingche.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.drareNix.tingche.R;
import com.drareNix.tingche.TestBackend;

import static com.drareNix.tingche.TestBackend.click;
import static com.drareNix.tingche.TestBackend.next;
import static org.robolectric.Shadows.shadowOf;

/**
 * What a user does on the sharing, booking and photo screens besides TestBackend's shared steps:
 * open my spaces, take an item of a list or grid, hand a screen's result back.
 */
final class ShareSteps {

    private ShareSteps() {
    }

    /** My spaces, as the user centre opens them. */
    static MyParkingActivity mySpaces() {
        return mySpaces(TestBackend.userCentre());
    }

    /** My spaces, opened from the user centre. */
    static MyParkingActivity mySpaces(UserInfoActivity centre) {
        click(centre.findViewById(R.id.parkinglot));
        return next(MyParkingActivity.class);
    }

    /** The row or cell at this position as the list or grid shows it (laid out or not). */
    static View item(AdapterView<?> list, int position) {
        View shown = list.getChildAt(position - list.getFirstVisiblePosition());
        return shown != null ? shown : list.getAdapter().getView(position, null, (ViewGroup) list);
    }

    /** Taps the row of a list whose rows open something (its item click listener). */
    static void clickItem(AdapterView<?> list, int position) {
        list.performItemClick(item(list, position), position, list.getAdapter().getItemId(position));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Hands the result a screen finished with to the screen that opened it for that result. */
    static void returnResult(Activity from, Activity to, Intent request) {
        shadowOf(to).receiveResult(request, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }
}
