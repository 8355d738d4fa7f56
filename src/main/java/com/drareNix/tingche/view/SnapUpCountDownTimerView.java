/*
 * Shows a days:hours:minutes:seconds countdown with one TextView per digit, and counts it down
 * once a second by doing arithmetic on the digit texts themselves. setTime parses the start value
 * and fills the digits. start schedules a Timer whose background ticks post to a Handler, so
 * countDown runs on the thread that created the view, and stop cancels the Timer. countDown
 * decrements the seconds ones digit and borrows leftward through the isCarry4 helpers, each of
 * which returns true only when its digit wrapped. When every digit, the day digits included, has
 * wrapped from zero, the end listener is called, the timer stops and the display is reset to
 * zeros.
 */
package com.drareNix.tingche.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Timer;
import java.util.TimerTask;

@SuppressLint("HandlerLeak")
public class SnapUpCountDownTimerView extends LinearLayout {
	private Context context;

	private LinearLayout dayLayout;

	/**
	 * Four zero fields in the four-element format that setTime accepts. They are passed to setTime
	 * after the countdown ends, so every digit reads 0 and the day and hour groups are hidden.
	 */
	private String[] defTimes = new String[] { "0", "0", "0", "0" };

	/**
	 * For days, tv_day_decade holds the hundreds digit, tv_day_unit the tens and tv_day_end the
	 * ones, as setTime splits them.
	 */
	private TextView tv_day_decade, tv_day_unit, tv_day_end;// 天
	private TextView tv_hour_decade, tv_hour_unit;// 时
	private TextView tv_min_decade, tv_min_unit;// 分
	private TextView tv_sec_decade, tv_sec_unit;// 秒

	/**
	 * Non-null only while running. start checks it so that repeated calls don't add a second
	 * schedule, and stop sets it back to null because a cancelled Timer cannot be scheduled again.
	 */
	private Timer timer;

	/**
	 * Day count from the last setTime. While it is nonzero, isCarry4SecUnit skips its end check;
	 * isCarry4DayEnd resets it to 0 once all three day digits reach zero.
	 */
	private int dayTime = 0;

	/**
	 * Created without a Looper argument, so it is bound to the creating thread's looper, and
	 * countDown, which changes views, runs there rather than on the Timer thread.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			countDown();
		}
	};
	
	/**
	 * Set by isCarry4SecUnit once no days remain and every hour, minute and second digit reads 0.
	 * It makes the hour digits wrap to 0 instead of 23 on the final borrow. Only setTime clears
	 * it.
	 */
	private boolean endTime=false;

	public SnapUpCountDownTimerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		LayoutInflater inflator = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating with this as root attaches the layout's children directly to this view, so
		// findViewById on either this or view finds the same widgets.
		View view = inflator.inflate(R.layout.view_countdowntimer, this);
		dayLayout=(LinearLayout)findViewById(R.id.dayLayout);
		LinearLayout hourLayout=(LinearLayout)findViewById(R.id.hourLayout);
		LinearLayout minStartLayout=(LinearLayout)findViewById(R.id.minuteLayout);
		LinearLayout secStartLayout=(LinearLayout)findViewById(R.id.secLayout);
		
		tv_day_decade = (TextView) view.findViewById(R.id.tv_day_decade);
		tv_day_unit = (TextView) view.findViewById(R.id.tv_day_unit);
		tv_day_end = (TextView) view.findViewById(R.id.tv_day_end);
		tv_hour_decade = (TextView) view.findViewById(R.id.tv_hour_decade);
		tv_hour_unit = (TextView) view.findViewById(R.id.tv_hour_unit);
		tv_min_decade = (TextView) view.findViewById(R.id.tv_min_decade);
		tv_min_unit = (TextView) view.findViewById(R.id.tv_min_unit);
		tv_sec_decade = (TextView) view.findViewById(R.id.tv_sec_decade);
		tv_sec_unit = (TextView) view.findViewById(R.id.tv_sec_unit);
		
		// Reads the viewSize attribute (default 12) and applies it through setTextSize, which
		// takes sp, to every digit and colon so they scale together.
		TypedArray types = context.obtainStyledAttributes(attrs,
				R.styleable.SnapUpCountDownTimerView);
		int viewSize = types.getInteger(
				R.styleable.SnapUpCountDownTimerView_viewSize, 12);
		tv_day_decade.setTextSize(viewSize);
		tv_day_unit.setTextSize(viewSize);
		tv_day_end.setTextSize(viewSize);
		tv_hour_decade.setTextSize(viewSize);
		tv_hour_unit.setTextSize(viewSize);
		tv_min_decade.setTextSize(viewSize);
		tv_min_unit.setTextSize(viewSize);
		tv_sec_decade.setTextSize(viewSize);
		tv_sec_unit.setTextSize(viewSize);
		
		TextView colon_day=(TextView) view.findViewById(R.id.colon_day);
		colon_day.setTextSize(viewSize);
		TextView colon_hour=(TextView) view.findViewById(R.id.colon_hour);
		colon_hour.setTextSize(viewSize);
		TextView colon_minute=(TextView) view.findViewById(R.id.colon_minute);
		colon_minute.setTextSize(viewSize);
		TextView colon_scend=(TextView) view.findViewById(R.id.colon_scend);
		colon_scend.setTextSize(viewSize);
	}

	// 开始计时器
	public void start() {
		// 设置并开启定时器
		if (timer == null) {
			// Delay 0 and period 1000 ms, so the first decrement happens right after start. run
			// executes on the Timer's own thread, so it only posts an empty message instead of
			// touching views.
			timer = new Timer();
			timer.schedule(new TimerTask() {
				@Override
				public void run() {
					handler.sendEmptyMessage(0);
				}
			}, 0, 1000);
		}
	}

	// 停止计时器
	public void stop() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	// 初始化计时器设置
	public void setTime(String[] times) {
		// Accepts {days, hours, minutes, seconds} or {hours, minutes, seconds}; any other length
		// returns without changing the display. Each entry goes through Integer.parseInt, so
		// non-numeric text throws NumberFormatException.
		int day = 0;
		int hour = 0;
		int min = 0;
		int sec = 0;

		if (times.length == 4) {
			dayTime=Integer.parseInt(times[0]);
			day = Integer.parseInt(times[0]);
			hour = Integer.parseInt(times[1]);
			min = Integer.parseInt(times[2]);
			sec = Integer.parseInt(times[3]);
		} else if (times.length == 3) {
			dayTime=0;
			hour = Integer.parseInt(times[0]);
			min = Integer.parseInt(times[1]);
			sec = Integer.parseInt(times[2]);
		} else {
			return;
		}
		
		// Throws if any of hours, minutes and seconds is negative or 60 or more, before any digit
		// view is changed.
		if (!(hour < 60 && min < 60 && sec < 60 && hour>=0 && min>=0 && sec>=0) ) {
			throw new RuntimeException("时间格式错误,请检查你的代码");
		}
		// Cleared so that a countdown restarted after finishing wraps its hours normally again.
		endTime=false;

		// 如果天不为0 显示
		if (day == 0) {// 天
			// With no days the group is hidden, but its digits are still set to 0 because the
			// carry chain reads them when the hours run out and must find zeros to detect the end.
			dayLayout.setVisibility(GONE);
			tv_day_decade.setText("0");
			tv_day_unit.setText("0");
			tv_day_end.setText("0");
		}else{
			dayLayout.setVisibility(VISIBLE);
			// Example: day=125 gives day_decade=1, day_unit=2, day_end=5; day=7 gives 0, 0, 7, and
			// the hundreds digit is then hidden while its text stays 0 for the carry chain.
			int day_decade=day/100;
			int day_unit=(day-day_decade*100)/10;
			int day_end=day-(day_decade*100+day_unit*10);
			if(day_decade==0){
				tv_day_decade.setVisibility(GONE);
				tv_day_decade.setText("0");
			}else{
				tv_day_decade.setVisibility(VISIBLE);
				tv_day_decade.setText(day_decade+"");
			}
			tv_day_unit.setVisibility(VISIBLE);
			tv_day_unit.setText(day_unit+"");
			if(day_end==0){
				tv_day_end.setVisibility(VISIBLE);
				tv_day_end.setText("0");
			}else{
				tv_day_end.setVisibility(VISIBLE);
				tv_day_end.setText(day_end+"");
			}
		}

		// 如果 天 和 时为0 隐藏
		if (day == 0 && hour == 0) {
			// Hours are hidden only when there are no days either. Their digits still get "0"
			// because the end test and the borrow logic read them.
			findViewById(R.id.hourLayout).setVisibility(GONE);
			tv_hour_decade.setText("0");
			tv_hour_unit.setText("0");
		} else {// 时
			findViewById(R.id.hourLayout).setVisibility(VISIBLE);
			// Example: hour=14 gives hour_decade=1 and hour_unit=4.
			int hour_decade=hour/10;// 十位值
			int hour_unit=hour-(10*hour_decade);// 个位值
			tv_hour_decade.setText(hour_decade+"");
			tv_hour_unit.setText(hour_unit+"");
		}
		
		// Minutes and seconds are always shown; min=7 gives digits 0 and 7.
		int min_decade=min/10;
		int min_unit=min-min_decade*10;
		
		tv_min_decade.setText(min_decade+"");
		tv_min_unit.setText(min_unit+"");
		
		int sec_decade=sec/10;
		int sec_unit=sec-(sec_decade*10);
		
		tv_sec_decade.setText(sec_decade+"");
		tv_sec_unit.setText(sec_unit+"");
		
	}

	// 向下计时
	private void countDown() {
		// 如果第一个需要进位
		if (isCarry4SecUnit(tv_sec_unit)) {
			// 如果第二个也需要进位
			if (isCarry4SecDecade(tv_sec_decade)) {
				// Each helper decrements its digit and returns true only if it wrapped from 0, so
				// a more significant digit changes only on a borrow. Example: 10:00:00 becomes
				// 09:59:59, because seconds, minutes and the hour ones digit wrap and the hour
				// tens digit drops from 1 to 0.
				if (isCarry4Unit(tv_min_unit)) {
					if (isCarry4Decade(tv_min_decade)) {
						if(isCarry4HourUnit(tv_hour_unit)){
							if(isCarry4HourDecade(tv_hour_decade)){
								if(isCarry4DayEnd(tv_day_end)){
									if (isCarry4DayUnit(tv_day_unit)) {
										// isCarry4DayUnit also serves the hundreds digit. Reaching
										// true here means every digit wrapped from zero, so the
										// countdown has passed 0.
										if (isCarry4DayUnit(tv_day_decade)) {
											//已结束
											Toast.makeText(context, "已结束", Toast.LENGTH_SHORT).show();
											// The listener is used without a null check, so
											// setCallBackEndListener must be called before the
											// countdown can reach zero.
											callBackEndListener.onEnd();
											stop();
											// Runs after stop and puts every digit back to 0,
											// replacing the 9s and 5s the final borrow wrote, and
											// hides the day and hour groups.
											setTime(defTimes);
										}
									}
								}
							}
						}
					}
				}
			} 
		}
	}
	
	/**
	 * 判断 十位是否需要进位
	 * @param tv 
	 * @return  true需要进位
	 */
	private boolean isCarry4Decade(TextView tv){
		// Minute tens digit: wraps from 0 to 5, so minutes run from 59 down to 00.
		int decara=Integer.valueOf(tv.getText().toString());// 十位值
		boolean isCarry=false;
		// 判断是否需要进位
		if (decara - 1 < 0) {
			isCarry=true;
			decara=5;
			tv.setText(decara + "");
		} else {//不需要进位
			isCarry=false;
			decara--;
			tv.setText(decara + "");
		}
		return isCarry;
	}
	
	/**
	 * 判断 个位是否需要进位
	 * @param tv 
	 * @return  true需要进位
	 */
	private boolean isCarry4Unit(TextView tv){
		// Ones digit for minutes: wraps from 0 to 9.
		int unit=Integer.valueOf(tv.getText().toString());// 个位值
		boolean isCarry=false;
		// 判断是否需要进位
		if (unit - 1 < 0) {
			isCarry=true;
			unit = 9;
			tv.setText(unit + "");
		} else {//不需要进位
			isCarry=false;
			unit = unit-1;
			tv.setText(unit + "");
		}
		return isCarry;
	}
	
	/**
	 * 判断 秒钟 十位是否需要进位
	 * @param tv 
	 * @return  true需要进位
	 */
	private boolean isCarry4SecDecade(TextView tv){
		// Same wrap as the minute tens digit: 0 becomes 5, so seconds run from 59 down to 00.
		int decara=Integer.valueOf(tv.getText().toString());// 十位值
		boolean isCarry=false;
		// 判断是否需要进位
		if (decara - 1 < 0) {
			isCarry=true;
			decara=5;
			tv.setText(decara + "");
		} else {//不需要进位
			isCarry=false;
			decara--;
			tv.setText(decara + "");
		}
		return isCarry;
	}

	/**
	 * 判断 秒钟 个位是否需要进位
	 * @param tv 
	 * @return  true需要进位
	 */
	private boolean isCarry4SecUnit(TextView tv){
		boolean isCarry;// 个位
		//判断时间是否结束
		if(dayTime==0){
			if("0".equals(tv.getText().toString().trim()) && "0".equals(tv_hour_decade.getText().toString().trim())
			&& "0".equals(tv_hour_unit.getText().toString().trim()) && "0".equals(tv_min_decade.getText().toString().trim())
			&& "0".equals(tv_min_unit.getText().toString().trim()) && "0".equals(tv_sec_decade.getText().toString().trim())){
				endTime=true;
			}
		}
		int sec = Integer.valueOf(tv.getText().toString());// 个位值
		if (sec - 1 < 0) {
			isCarry = true;// 个位值需要进位
			sec = 9;
			tv.setText(sec + "");
		} else {// 不需要进位
			isCarry = false;
			sec = sec - 1;
			tv.setText(sec + "");
		}
		return isCarry;
	}
	
	/**
	 * 判断小时 十位是否需要进位
	 * @param tv 
	 * @return  true需要进位
	 */
	private boolean isCarry4HourDecade(TextView tv){
		int decara=Integer.valueOf(tv.getText().toString());// 十位值
		boolean isCarry=false;
		// 判断是否需要进位
		if (decara - 1 < 0) {
			isCarry=true;
			// On the final borrow endTime is set, so this digit stays 0; otherwise it wraps to 2,
			// for 23 hours.
			if(endTime){
				decara=0;
				tv.setText(decara + "");
			}else{
				decara=2;
				tv.setText(decara + "");
			}
		} else {//不需要进位
			isCarry=false;
			decara--;
			tv.setText(decara + "");
		}
		return isCarry;
	}
	
	/**
	 * 判断小时 个位是否需要进位
	 * @param tv 
	 * @return  true需要进位
	 */
	private boolean isCarry4HourUnit(TextView tv){
		boolean isCarry;// 个位
		int hour_unit=Integer.valueOf(tv.getText().toString());// 个位值
		
		if (hour_unit - 1 < 0) {
			isCarry = true;// 个位值需要进位
			if(endTime){
				hour_unit=0;
				tv.setText(hour_unit + "");
			}else{
				// Wraps to 3 when the tens digit still reads 0, because that digit is decremented
				// next and wraps to 2, giving 23. With a tens digit of 1 or 2 it wraps to 9, e.g.
				// 10 becomes 09.
				hour_unit = "0".equals(tv_hour_decade.getText().toString().trim()) ? 3 : 9;
				tv.setText(hour_unit + "");
			}
		} else {// 不需要进位
			isCarry = false;
			hour_unit = hour_unit - 1;
			tv.setText(hour_unit + "");
		}
		return isCarry;
	}
	
	/**
	 * 判断天 个位是否需要进位
	 * @param tv 
	 * @return  true需要进位
	 */
	private boolean isCarry4DayEnd(TextView tv){
		boolean isCarry=false;
		int dayUnit=Integer.valueOf(tv.getText().toString());
		if(dayUnit-1>=0){// 不需要进位
			isCarry=false;
			tv.setText((dayUnit-1)+"");
			
			// After the ones digit drops, if all three day digits read 0, the day group is hidden
			// and dayTime is cleared, which enables the end check. Example: 1 day 00:00:00 becomes
			// 23:59:59 with days hidden.
			int day_end=Integer.valueOf(tv.getText().toString());
			int day_unit=Integer.valueOf(tv_day_unit.getText().toString());
			int day_decade=Integer.valueOf(tv_day_decade.getText().toString());
			if(day_end==0 && day_unit==0 && day_decade==0){
				dayTime=0;
				dayLayout.setVisibility(GONE);
			}
			
		}else{//需要进位
			isCarry=true;
			tv.setText(9+"");
		}
		return isCarry;
	}
	
	/**
	 * 判断天 十位、百位是否需要进位
	 * @param tv 
	 * @return  true需要进位
	 */
	private boolean isCarry4DayUnit(TextView tv){
		// Used for both the tens and the hundreds day digit: it wraps 0 to 9 and reports a borrow.
		int dayUnit=Integer.valueOf(tv.getText().toString());
		boolean isCarry;
		if(dayUnit-1>=0){// 不需要进位
			isCarry=false;
			tv.setText((dayUnit-1)+"");
		}else{//需要进位
			isCarry=true;
			tv.setText(9+"");
		}
		return isCarry;
	}
	
	/**
	 * Called once when the countdown ends; it is assigned through setCallBackEndListener.
	 */
	public onCallBackEndListener callBackEndListener;
	
	public interface onCallBackEndListener{
		void onEnd();
	}
	
	public void setCallBackEndListener(onCallBackEndListener onTimeListener) {
		callBackEndListener=onTimeListener;
	}

}
