package com.drareNix.tingche.view.datetime;

import android.view.View;

import com.drareNix.tingche.base.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date-time picker over the wheels of a layout: year, month, day, hour and minute
 * ({@code R.id.year}, {@code month}, {@code day}, {@code hour}, {@code min}, each a
 * {@link WheelView}). The type is the format of the chosen time; the hour and minute wheels are
 * shown only when it holds them. The choice stays between a start and an end time, and the day
 * wheel follows the month.
 */
public class WheelMain {

    /** 年月日，如 2018-06-01 */
    public static final String TYPE_YYMMDD = "yyyy-MM-dd";
    /** 年月日时分，如 2018-06-01 08:30 */
    public static final String TYPE_YYMMDDHHmm = "yyyy-MM-dd HH:mm";

    /** 起止时间与默认时间可用的格式，依次尝试 */
    private static final String[] INPUT_FORMATS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};
    /** 没给结束时间时，可选到默认时间之后的这些年 */
    private static final int DEFAULT_YEARS = 10;

    private static final int YEAR = 0, MONTH = 1, DAY = 2, HOUR = 3, MINUTE = 4;
    private static final String[] LABELS = {"年", "月", "日", "时", "分"};

    private final View view;
    /** year, month, day, hour, min */
    private final WheelView[] wheels = new WheelView[5];
    /** 当前各轮的值：年、月（1-12）、日、时、分 */
    private final int[] values = new int[5];
    /** 各轮当前的最小值，轮的下标加上它就是值 */
    private final int[] mins = new int[5];
    /** Fields that take part: 3 for a date, 5 for a date and time. */
    private final int fieldCount;
    private int[] start;
    private int[] end;
    /** Set while the wheels are being refilled, so their change events are not taken as choices. */
    private boolean updating;

    public WheelMain(View view, String type) {
        this.view = view;
        wheels[YEAR] = (WheelView) view.findViewById(R.id.year);
        wheels[MONTH] = (WheelView) view.findViewById(R.id.month);
        wheels[DAY] = (WheelView) view.findViewById(R.id.day);
        wheels[HOUR] = (WheelView) view.findViewById(R.id.hour);
        wheels[MINUTE] = (WheelView) view.findViewById(R.id.min);
        boolean withTime = type != null && type.contains("HH");
        fieldCount = withTime ? 5 : 3;
        wheels[HOUR].setVisibility(withTime ? View.VISIBLE : View.GONE);
        wheels[MINUTE].setVisibility(withTime ? View.VISIBLE : View.GONE);
        // A picker built later over the same layout takes the wheels over; the listeners of this
        // one then stand still.
        view.setTag(this);
        for (int i = 0; i < fieldCount; i++) {
            final int field = i;
            wheels[i].addChangingListener(new OnWheelChangedListener() {
                @Override
                public void onChanged(WheelView wheel, int oldValue, int newValue) {
                    if (updating || WheelMain.this.view.getTag() != WheelMain.this) {
                        return;
                    }
                    values[field] = mins[field] + newValue;
                    refill(field + 1);
                }
            });
        }
    }

    /**
     * Fills the wheels and shows the default time.
     *
     * @param starttime   earliest time to choose, or null for none before the default time's year
     * @param endtime     latest time to choose, or null for the end of the tenth year after the
     *                    default time
     * @param defaluttime time shown first, or null for now; kept between start and end
     *                    (all as yyyy-MM-dd HH:mm:ss, yyyy-MM-dd HH:mm or yyyy-MM-dd)
     */
    public void initDateTimePicker(String starttime, String endtime, String defaluttime) {
        int[] def = parse(defaluttime);
        if (def == null) {
            def = fields(Calendar.getInstance());
        }
        start = parse(starttime);
        if (start == null) {
            start = new int[]{def[YEAR], 1, 1, 0, 0};
        }
        end = parse(endtime);
        if (end == null) {
            end = new int[]{def[YEAR] + DEFAULT_YEARS, 12, 31, 23, 59};
        }
        if (compare(def, start) < 0) {
            def = start.clone();
        } else if (compare(def, end) > 0) {
            def = end.clone();
        }
        System.arraycopy(def, 0, values, 0, values.length);
        refill(YEAR);
    }

    /**
     * 选中的时间
     *
     * @param type format of the result, such as {@link #TYPE_YYMMDD} or {@link #TYPE_YYMMDDHHmm}
     */
    public String getTime(String type) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(values[YEAR], values[MONTH] - 1, values[DAY], values[HOUR], values[MINUTE]);
        return new SimpleDateFormat(type, Locale.getDefault()).format(calendar.getTime());
    }

    /**
     * Gives the wheels from the given field down their range, which narrows to the start or end
     * time while every field above equals it, and keeps each value within it.
     */
    private void refill(int from) {
        updating = true;
        for (int field = from; field < fieldCount; field++) {
            int min = atBound(start, field) ? start[field] : naturalMin(field);
            int max = atBound(end, field) ? end[field] : naturalMax(field);
            max = Math.max(Math.min(max, naturalMax(field)), min);
            values[field] = Math.max(min, Math.min(max, values[field]));
            mins[field] = min;
            wheels[field].setAdapter(new NumericWheelAdapter(min, max, LABELS[field]));
            wheels[field].setCurrentItem(values[field] - min);
        }
        updating = false;
    }

    /** True when every field above the given one equals the bound's. */
    private boolean atBound(int[] bound, int field) {
        for (int i = 0; i < field; i++) {
            if (values[i] != bound[i]) {
                return false;
            }
        }
        return true;
    }

    private int naturalMin(int field) {
        return field == MONTH || field == DAY ? 1 : 0;
    }

    private int naturalMax(int field) {
        switch (field) {
            case YEAR:
                return end[YEAR];
            case MONTH:
                return 12;
            case DAY:
                Calendar calendar = Calendar.getInstance();
                calendar.clear();
                calendar.set(values[YEAR], values[MONTH] - 1, 1);
                return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            case HOUR:
                return 23;
            default:
                return 59;
        }
    }

    /** Compares two times on the fields this picker shows. */
    private int compare(int[] a, int[] b) {
        for (int i = 0; i < fieldCount; i++) {
            if (a[i] != b[i]) {
                return a[i] < b[i] ? -1 : 1;
            }
        }
        return 0;
    }

    private static int[] parse(String time) {
        if (time == null) {
            return null;
        }
        for (String format : INPUT_FORMATS) {
            SimpleDateFormat dateFormat = new SimpleDateFormat(format, Locale.getDefault());
            dateFormat.setLenient(false);
            try {
                Date date = dateFormat.parse(time.trim());
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                return fields(calendar);
            } catch (ParseException e) {
                // 换下一种格式
            }
        }
        return null;
    }

    private static int[] fields(Calendar calendar) {
        return new int[]{calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE)};
    }

    /**
     * Numbers from min to max, two digits wide below 100, followed by a label such as 年.
     */
    private static class NumericWheelAdapter implements WheelAdapter {
        private final int min;
        private final int max;
        private final String label;

        NumericWheelAdapter(int min, int max, String label) {
            this.min = min;
            this.max = max;
            this.label = label;
        }

        @Override
        public int getItemsCount() {
            return max - min + 1;
        }

        @Override
        public String getItem(int index) {
            return String.format(Locale.getDefault(), "%02d", min + index) + label;
        }

        @Override
        public int getMaximumLength() {
            return getItem(getItemsCount() - 1).length();
        }
    }
}
