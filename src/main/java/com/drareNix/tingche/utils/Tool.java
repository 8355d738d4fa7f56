/*
 * Static helpers for an Android app: network and storage checks, a click debounce, date-string
 * formatting into short or relative labels, and JPEG resizing, rotation and recompression of image
 * files. The date methods parse "yyyy-MM-dd HH:mm…" strings and choose between a time-ago label, a
 * month-day or a full date by comparing fields with the current clock. formatDateTime shares
 * static SimpleDateFormat instances and two maps keyed by the input string, so its results are
 * reused for up to a minute. The image path runs computeImageScale, then an optional rotation,
 * then scaleImageExactly, then a JPEG write into the temp image folder.
 */
package com.drareNix.tingche.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import com.drareNix.tingche.R;
import com.drareNix.tingche.constants.Config;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.TimeZone;

public class Tool {

    /**
     * Time of the last click that was let through by needBlockThisClickEvent; blocked clicks do
     * not update it.
     */
    private static long lastClickTime;

    /**
     * Cached output of formatDateTime, keyed by the raw input string; dateFormateUpdatedTime holds
     * when each entry was written.
     */
    static HashMap<String, String> dateFormatCache = new HashMap<String, String>();
    static HashMap<String, Long> dateFormateUpdatedTime = new HashMap<String, Long>();
    static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    static SimpleDateFormat timeSimpleDateFormat  = new SimpleDateFormat("HH:mm");
    static SimpleDateFormat daySimpleDateFormat  = new SimpleDateFormat("MM-dd");
    static SimpleDateFormat monthSimpleDateFormat  = new SimpleDateFormat("MM-dd");
    static SimpleDateFormat yearFormat  = new SimpleDateFormat("yyyy-MM-dd");
    private static HashMap<String,String> locationMap = new HashMap<>();

	/**
	 * Returns true only when an active network exists and its type is Wi-Fi or mobile; no active
	 * network, or any other type, gives false.
	 */
	public static boolean isOnline(Context mContext) {
		ConnectivityManager connectivityManager = (ConnectivityManager) mContext
				.getSystemService(Context.CONNECTIVITY_SERVICE);
  
		NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
		boolean juge = false;
		if (activeNetInfo != null) {
            if (activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                juge = true;
            }
        }
        if (activeNetInfo != null) {
            if (activeNetInfo.getType() == ConnectivityManager.TYPE_MOBILE){
                juge = true;
            }
        }
		return juge;
	}

    /**
     * Blocks clicks within 800 ms of the last accepted one, counted from that accepted click and
     * not from blocked ones. For example, clicks at 1000, 1500 and 1900 ms: the first is accepted,
     * 1500 is blocked (500 ms), and 1900 is accepted (900 ms > 800).
     */
    public static boolean needBlockThisClickEvent(){
        boolean result ;
        long time = System.currentTimeMillis();
        if((time - lastClickTime) > 800){
            lastClickTime = System.currentTimeMillis();
            result = false;
        }else{
            result = true;
        }
        return result;
    }


	/**
	 * Builds a new formatter on each call and renders the epoch milliseconds in the default time
	 * zone.
	 */
	public static String timeStampDate(Long timestamp) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String time = formatter.format(new Date(timestamp));
        return time;
    }

	public boolean jugeSdcardState() {
		boolean juge = false;
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			juge = true;
		}
		return juge;
	}
	
	

	/**
	 * Writes the bitmap as a JPEG at quality 90 to filepath/filename, replacing any existing file;
	 * any exception is printed and gives false.
	 */
	public static boolean writeBitmap(Bitmap bitmap, String filepath,
			String filename) {
		boolean success = false;
		try {
			File temFile = new File(filepath, filename);
			if (temFile.exists()) {
				temFile.createNewFile();
			}
			FileOutputStream fos = new FileOutputStream(temFile);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
			fos.close();
			success = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return success;
		
	}



	/**
	 * Joins the two parts with no separator, so filepath must end with one.
	 */
	public static boolean isFileExist(String filepath, String filename) {
		File file = new File(filepath+filename);
		return file.exists();
	}

	/**
	 * Deletes the folder's direct entries whose absolute path does not end in "dat"; a delete that
	 * fails is ignored. Returns true whenever the folder exists, whether or not anything was
	 * deleted.
	 */
	public static boolean delFiles(String fileFodlerpath) {
		File fileFolder = new File(fileFodlerpath);
		boolean juge = false;
		if (fileFolder.exists()) {
			File[] files = fileFolder.listFiles();
			if (files != null) {
				for (File file : files) {
						if (!file.getAbsolutePath().endsWith("dat")) {
							file.delete();
						}
				}
			}
			juge = true;
		}
		return juge;

	}


    /**
     * 是否是本日
     */
    public static boolean isEquDay(String time1,String time2){
        // Packs each date as year*10000 + month*100 + day and compares the numbers. getMonth is
        // zero-based, so 2015-05-16 becomes 115*10000 + 4*100 + 16; minutes are ignored. A parse
        // failure is logged and gives false.
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            Date date1 = sdf.parse(time1);
            int day1 = date1.getYear() * 10000 + date1.getMonth() * 100 + date1.getDate();
            Date date2 = sdf.parse(time2);
            int day2 = date2.getYear() * 10000 + date2.getMonth() * 100 + date2.getDate();
            return day1 == day2;
        }catch (Exception e){
            Logger.error("isEquDay error ",e);
        }
        return false;
    }


    /**
     * 设置显示格式
     */
    public static String simpleFormatDateTime(String datetime,Context context){
        GregorianCalendar calender = new GregorianCalendar();
        TimeZone timezone= TimeZone.getDefault();
        String result = datetime;
        // The zone text from resources is appended so the "Z" pattern parses the time in that
        // zone; the result is then shown in the device's default zone.
        String timeString = datetime + " " + context.getString(R.string.zone_change);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z");
        Date creatDate = null;
        try {
            creatDate = sdf.parse(timeString);//创建时间
            calender.setTimeZone(timezone);
            // Dates in a year other than the current one get "yyyy-MM-dd"; dates in the current
            // year get "MM-dd".
            if (calender.getTime().getYear() != creatDate.getYear()) {//年
                //返回 2015-05-16格式日期
                SimpleDateFormat daySimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                daySimpleDateFormat.setTimeZone(timezone);
                result = daySimpleDateFormat.format(creatDate);
            }else{
                SimpleDateFormat monthSimpleDateFormat = new SimpleDateFormat("MM-dd");
                monthSimpleDateFormat.setTimeZone(timezone);
                result = monthSimpleDateFormat.format(creatDate);
            }
        } catch (ParseException e) {
            e.printStackTrace();
            SimpleDateFormat daySimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            daySimpleDateFormat.setTimeZone(timezone);
            // creatDate is still null after a parse failure, so this branch leaves result as the
            // input string.
            if (creatDate != null) {
                result = daySimpleDateFormat.format(creatDate);
            }
        }
        return result;
    }

    /**
     * 格式化时间为刚刚、几分钟前、几小时前、昨天或日期，结果缓存一分钟
     */
    public static String formatDateTime(String datetime , Context context){
        String result="";
        // An entry is reused only while it is under 60 s old: stored time minus now must be
        // greater than -60000. An entry written 59 s ago gives -59000 and hits; one written 61 s
        // ago is rebuilt.
        if (dateFormatCache.containsKey(datetime)&&(dateFormateUpdatedTime.get(datetime)-System.currentTimeMillis())>-60000){
            result = dateFormatCache.get(datetime);
        }else{
            String timeString = datetime + " " + R.string.zone_change;
            try {
                GregorianCalendar calender = new GregorianCalendar();
                TimeZone timezone= TimeZone.getDefault();
                Date creatDate = sdf.parse(timeString);//创建时间
                Date todayDate = calender.getTime();
                calender.add(Calendar.DAY_OF_YEAR, -1);
                Date yesterDate = calender.getTime();
                long createMils = creatDate.getTime();
                calender.setTimeZone(timezone);
                long nowMils = calender.getTimeInMillis();
                long div = nowMils-createMils;

                long oneMinuteMills = 60*1000;
                long oneHourMills = 60*oneMinuteMills;
                long halfDayMills = 12*oneHourMills;
                long onDayMills = 2*halfDayMills;
                // Computed but not read below.
                long preDayMills = nowMils - nowMils%onDayMills;

                timeSimpleDateFormat.setTimeZone(timezone);
                String timeResult = timeSimpleDateFormat.format(creatDate);
                daySimpleDateFormat.setTimeZone(timezone);
                String dayResult = daySimpleDateFormat.format(creatDate);
                monthSimpleDateFormat.setTimeZone(timezone);
                String monthResult = monthSimpleDateFormat.format(creatDate);
                yearFormat.setTimeZone(timezone);
                String yearResult = yearFormat.format(creatDate);

                if (creatDate.getYear() == todayDate.getYear()){//年
                    // The yesterday test comes first, so a date matching yesterday's month and day
                    // gets the yesterday label even though it also lies in the same month.
                    if(creatDate.getMonth() == yesterDate.getMonth()&&creatDate.getDate() == yesterDate.getDate()){//传入的时间的天和月等于昨天的天和月
                        result = context.getString(R.string.yesterday_tips);
                    }else if(creatDate.getMonth() == todayDate.getMonth()){//同一个月
                        if(creatDate.getDate() == todayDate.getDate()){//同一天
                            createMils = creatDate.getTime();
                            nowMils = todayDate.getTime();
                            div = nowMils-createMils;
                            // Integer division truncates: 2.5 hours gives "2" plus the hours-ago
                            // text, 90 s gives "1" plus the minutes text, and 60 s or less gives
                            // the just-now text.
                            if (div > 1000 * 60 * 60) {
                                int hour = (int) (div / 3600 / 1000);
                                result = hour + context.getString(R.string.hours_ago_tips);
                            }else if(div > 1000 * 60){
                                int minute = (int) (div / 60 / 1000);
                                result =  minute + context.getString(R.string.minute_age_tips);
                            }else{
                                result = context.getString(R.string.just_now_tips);
                            }
                        }else{
                            result = dayResult;
                        }
                    }else{
                        // Earlier months of this year get "MM-dd", the same pattern used for other
                        // days of this month; other years get "yyyy-MM-dd".
                        result = monthResult;
                    }
                }else{
                    result = yearResult;
                }
            } catch (ParseException e) {
                // An unparseable input is returned as is and is cached like any other result.
                result = datetime;
            }//end try
            dateFormatCache.put(datetime,result);
            dateFormateUpdatedTime.put(datetime, System.currentTimeMillis());
        }
         return result;
    }

    /**
    * 初始化计算图像压缩比
    */
    public static int computeImageScale(String strImgPath, int dstWidth, int dstHeight) throws IOException {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Decodes only the header to read the width and height, without allocating pixels.
            options.inJustDecodeBounds = true;
            InputStream is = new FileInputStream(strImgPath);
            try{
                    BitmapFactory.decodeStream(is, null, options);
            } finally {
               is.close();
            }
    
            int width = options.outWidth;
            int height =  options.outHeight;
    
            // Takes the smaller of the two integer ratios, so neither side drops below its target,
            // and clamps to at least 1. For example, 4000x3000 to 800x800 gives min(5, 3) = 3. A
            // zero target throws ArithmeticException.
            int inSampleSize1 = width/dstWidth;
                    int inSampleSize2 = height/dstHeight;
            int sampleSize = Math.min(inSampleSize1, inSampleSize2);
            sampleSize = sampleSize < 1 ? 1: sampleSize;

            return sampleSize;
    }

    /**
    * 缩放到指定的宽和高
    */
    public static Bitmap scaleImageExactly(Bitmap bm, int newWidth, int newHeight) {

            float widthScale = bm.getWidth() / (float) newWidth;
            float heightScale = bm.getHeight() / (float) newHeight;

            int width = bm.getWidth();
            int height = bm.getHeight();

            // Keep apsect ratio
            if ( widthScale >= heightScale || widthScale < heightScale )
            {
                    width = newWidth;
                    // Sets the width to newWidth and scales the height by the same factor, keeping
                    // the aspect ratio. A 1200x900 source to width 600 gives widthScale 2.0 and
                    // height 450.
                    height = (int) (bm.getHeight() / widthScale); 
            }
            else
            {
                    height = newHeight;
                    width  = (int) (bm.getWidth() / heightScale); 
            }

            // Rescales only when both sides change. The original is recycled and replaced when a
            // different bitmap comes back, so callers must not use the passed bitmap afterwards.
            if ( (width < bm.getWidth() && height < bm.getHeight())
                            || (width != bm.getWidth() && height != bm.getHeight()) )
            {
                    Bitmap resizeBm = Bitmap.createScaledBitmap(bm, width, height, true);
                    if ( resizeBm != bm )
                    {
                            bm.recycle();
                            bm = resizeBm;
                    }
            }

            Logger.debug("Scaled bitmap width "+bm.getWidth() + ", height "+bm.getHeight());

            return bm;
    }

    /**
    * 调整图像到指定的长和宽
    */
    public static File resizeImage(String path, int squareSize) throws Exception {

            // Square target with no rotation.
            return resizeImage(path, squareSize, squareSize, 0);
    }

    /**
    * 调整图像到指定的长和宽
    */
    public static File resizeImage(String path, int dstWidth, int dstHeight, int degree) throws Exception {

            File newFile;
            File originalFile = new File(path);
            Logger.debug("image path "+ path + " get file here "+originalFile.exists());
            if(!originalFile.exists()){
                // A missing source, or one BitmapFactory cannot decode, gives null rather than an
                // exception.
                newFile = null;
            }else{

                Logger.debug("Orig image size "+originalFile.length());

                BitmapFactory.Options options = new BitmapFactory.Options(); 
                options.inSampleSize = computeImageScale(path, dstWidth, dstHeight);
                // RGB_565 uses two bytes per pixel and has no alpha, which cuts decode memory
                // compared with ARGB_8888.
                options.inPreferredConfig = Bitmap.Config.RGB_565;

                Bitmap bitmap = null;

                InputStream is = new FileInputStream(path);
                try{
                    bitmap = BitmapFactory.decodeStream(is, null, options);
                } finally {
                   is.close();
                }

                if(bitmap==null){
                    newFile = null;
                }else {

                    if ( degree != 0 )
                    {
                            Matrix matrix = new Matrix();
                            matrix.postRotate(degree); // 旋转degree度
                            // Rotation happens before scaling, so the target width and height
                            // apply to the rotated image.
                            Bitmap rotaBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);// 从新生成图片
                            bitmap.recycle();
                            bitmap = rotaBitmap;
                    }

                    Bitmap newBitmap = scaleImageExactly(bitmap, dstWidth, dstHeight);

                    // Save to file
                    String dstPath = Config.PATH_IMAGE_TEMP_PATH+"/"+originalFile.getName();

                    newFile = new File(dstPath);
                    newFile.createNewFile();
                    FileOutputStream newOut;

                    newOut = new FileOutputStream(newFile);

                    boolean success = newBitmap.compress(Bitmap.CompressFormat.JPEG, 100, newOut);
                    newOut.close();
                    // The scaled bitmap is recycled only when compression succeeds; on failure it
                    // is left to the garbage collector.
                    if ( success )
                    {
                            newBitmap.recycle();
                    }

                    Logger.debug("New image size "+newFile.length());
                }
            }
            
            return newFile;
    }
    	



    /**
    * 按文件大小压缩图片并覆盖原文件
    */
    public static void compressImage(File orig) throws Exception {

            Logger.debug("Orig image size "+orig.length());
            // Lower JPEG quality for larger files: up to 100 KB gives 90, up to 200 KB gives 80,
            // up to 1 MB gives 70, and anything larger gives 50. For example, a 150 KB file is
            // re-encoded at 80.
            int compress = 100;
            long size = orig.length();
            if(size <= 1024*100){
                compress = 90;
            }else if(size > 1024*100 &&size <= 1024*200){
                compress = 80;
            }else if(size > 1024*200 &&size <= 1024*1024){
                compress = 70;
            }else if(size > 1024*1024){
                compress = 50;
            }
            
            Logger.debug("Compression "+compress);

            BitmapFactory.Options options = new BitmapFactory.Options(); 
            options.inPreferredConfig = Bitmap.Config.RGB_565;

            Bitmap bitmap = null;

            FileInputStream fis = new FileInputStream(orig);

            try{
                    bitmap = BitmapFactory.decodeStream(fis, null, options);
            }catch(OutOfMemoryError e) {
                    Logger.error("Out of memo when compress image", e);
                    // Running out of memory while decoding leaves the file untouched and returns
                    // without throwing.
                    return;
            } finally {

                    if (fis != null) {
                            fis.close();
                    }
            }

            if (bitmap == null) {
                    return;
            }

            // Opening the output stream truncates the original, so it happens only after decoding
            // has finished and produced a bitmap.
            FileOutputStream fOut = new FileOutputStream(orig); 
            bitmap.compress(Bitmap.CompressFormat.JPEG, compress, fOut); 
            fOut.flush(); 
            fOut.close(); 

            bitmap.recycle();
            System.gc();

            Logger.debug("Compressed image size "+orig.length());
    }

    /**
    * 调图像图片方向
    */
    public static int getRotateTimes(String path) throws Exception{

            // A missing orientation tag reads as -1 and, like any tag not listed below, gives 0.
            int tag = -1;
            int turn = 0;
            ExifInterface exif = new ExifInterface(path);
            tag = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);

            Logger.debug("path in rotate tag is "+tag);

            // Maps EXIF rotation to a count: 90 gives 3, 180 gives 2 and 270 gives 1.
            if ( tag == ExifInterface.ORIENTATION_ROTATE_90 )
            {
                    turn = 3;
            }
            else if ( tag == ExifInterface.ORIENTATION_ROTATE_180 )
            {
                    turn = 2;
            }else if ( tag == ExifInterface.ORIENTATION_ROTATE_270 )
            {
                    turn = 1;
            }

            return turn;
    }


	 /**
	  * 处理时间格式 
	  */
    public static String formatData(int milliseconds){
    	// Returns "00:ss" under a minute, "mm:ss" under an hour, and "hh:mm:ss" otherwise. For
    	// example, 3725000 ms is 3725 s, then 62 min 5 s, then 1 h 2 min, giving "01:02:05".
    	StringBuffer sb=new StringBuffer();
    	Logger.debug("milliseconds=="+milliseconds);
    	int seconds = milliseconds / 1000; //秒
        int minute=0;    //分
        int hour=0;    //小时
        if (seconds<60) {
        	sb.append("00:"+formatTime(seconds));
		}else {
			 minute = seconds / 60;
			 seconds = seconds % 60;
			 if(minute < 60){
				sb.append(formatTime(minute) + ":" + formatTime(seconds));
			 }else{
			    hour = minute / 60;
			    minute = minute % 60;
			    sb.append(formatTime(hour) + ":" + formatTime(minute) + ":" + formatTime(seconds));
			    }
			}
      return sb.toString();
      }
    
    private static String formatTime(int time){
    // Pads values below 10 to two digits, so 7 becomes "07"; values of 10 or more are unchanged.
    return time<10?"0"+time:""+time;//0~10 加个０
        }
    
    /**
     * Returns 0 for null or non-numeric text, since Integer.parseInt throws NumberFormatException
     * in both cases.
     */
    public static int getInt(String val){ 
    	int i = 0; 
    	try{ 
    		i=Integer.parseInt(val); 
    	}catch(NumberFormatException nfe){
    		
    	} 
    	return i; 
    }
    
    /**
     * Same as getInt(String), but any unparseable input returns defaultVal.
     */
    public static int getInt(String val, int defaultVal) { 
    	int i = 0; 
    	try{ 
    		i = Integer.parseInt(val); 
    	}catch(NumberFormatException nfe){
    		i = defaultVal;
    	} 
    	return i; 
    }
   
}
