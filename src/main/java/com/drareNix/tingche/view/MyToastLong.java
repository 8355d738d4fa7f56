package com.drareNix.tingche.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Toast built from a custom layout and centred vertically. The default duration is LENGTH_SHORT.
 */
public class MyToastLong extends Toast {

    TextView tmess;

    /**
     * Construct a short, vertically centered Toast using the custom toast layout.
     *
     * @param context The context to use.
     */
    public MyToastLong(Context context) {
        super(context);
        LayoutInflater inflate = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflate.inflate(R.layout.toast_layout_style, null);
        tmess = (TextView) v.findViewById(R.id.tostMess);

        setView(v);
        setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        setDuration(Toast.LENGTH_SHORT);
    }

    /**
     * Make a toast that just contains a text view.
     *
     * @param context  The context to use.
     * @param text     The text to show.
     *
     */
    static public MyToastLong makeText(Context context, CharSequence text) {
        MyToastLong result = new MyToastLong(context);
        // A null text leaves whatever text the layout already holds.
        if(text!=null)
            result.setMessage(text.toString());
        return result;
    }

    /**
     * Make a toast that just contains a text view.
     *
     * @param context  The context to use.
     * @param text     The text to show.
     * @param duration Ignored.
     *
     */
    static public MyToastLong makeText(Context context, CharSequence text, int duration) {
        MyToastLong result = makeText(context, text);

        return result;
    }

    /**
     * Make a toast that just contains a text view with the text from a resource.
     *
     * @param context  The context to use.
     * @param resId    The resource id of the string resource to use.
     * @param duration Ignored.
     *
     */
    static public MyToastLong makeText(Context context, int resId, int duration)
            throws Resources.NotFoundException {
        return makeText(context, context.getResources().getText(resId));
    }

    /**
     * Update the text in a Toast that was previously created using one of the makeText()
     * methods.
     * @param s The new text for the Toast.
     */
    public void setMessage(String s) {
        tmess.setText(s);
    }

    /**
     * text must not be null, since toString is called on it directly. The toast is shown at once
     * with the short duration.
     */
    static public MyToastLong makeTextAndShow(Context context, CharSequence text) {
        MyToastLong toast = new MyToastLong(context);
        toast.setMessage(text.toString());
        toast.show();
        return toast;
    }


    /**
     * Resolves the string, then delegates. Unlike makeText, these overloads do apply duration.
     */
    static public MyToastLong makeTextAndShow(Context context, int resId, int duration) {
        String  s=context.getString(resId);
        return makeTextAndShow(context, s, duration);
    }

    static public MyToastLong makeTextAndShow(Context context, CharSequence text, int duration) {
        MyToastLong toast = new MyToastLong(context);
        toast.setMessage(text.toString());
        toast.setDuration(duration);
        toast.show();
        return toast;
    }


}
