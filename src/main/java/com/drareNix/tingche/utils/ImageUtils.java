/*
 * Prepares photos for upload on a worker thread. Files that are small or cannot be decoded pass
 * through unchanged. Larger ones are decoded at a power-of-two reduction, turned upright using the
 * angle from readDegree, and saved as JPEG. compressToLubanAsy copies the list and starts one
 * thread that calls compress for each entry in turn. Each non-null result is then posted to the UI
 * thread through the Activity.
 */
package com.drareNix.tingche.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import com.drareNix.tingche.callback.CompressFinishListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 上传前的图片压缩（参照 Luban 的做法：小图不压，大图缩小尺寸并降低 JPEG 质量）
 */
public class ImageUtils {

    /** 压缩后长边不超过的像素数 */
    private static final int MAX_SIDE = 1280;
    private static final int JPEG_QUALITY = 60;

    /**
     * 在后台线程依次压缩 paths 中的图片，每压缩完一张，在主线程回调
     * listener.getCompressPath(文件, 序号)，序号从 1 开始，最后一张的序号等于列表长度。
     * A file of at most ignoreSizeKb KB, or one that cannot be decoded, is handed back as it
     * is; a missing file is skipped. Compressed copies are written as JPEG into targetDir,
     * turned upright by the photo's EXIF orientation.
     */
    public static void compressToLubanAsy(final Activity activity, List<String> paths, final int ignoreSizeKb,
                                          final String targetDir, final CompressFinishListener listener) {
        // The caller may clear or refill its list while this runs, so work on a copy.
        final List<String> sources = new ArrayList<>(paths);
        // One plain thread handles the whole list, so images are decoded one after another and
        // callbacks are posted in list order.
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < sources.size(); i++) {
                    final File result = compress(sources.get(i), ignoreSizeKb, targetDir, i);
                    // Null means the path was null or is not an existing file; that entry gets no
                    // callback.
                    if (result == null) {
                        continue;
                    }
                    // The number is the list index plus one even when earlier entries were
                    // skipped: for paths [a, missing, c] the callbacks carry 1 and 3.
                    final int position = i + 1;
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            listener.getCompressPath(result, position);
                        }
                    });
                }
            }
        }, "ImageCompress").start();
    }

    private static File compress(String path, int ignoreSizeKb, String targetDir, int index) {
        if (path == null) {
            return null;
        }
        File source = new File(path);
        if (!source.isFile()) {
            return null;
        }
        // 1024L forces long arithmetic, so a large ignoreSizeKb cannot overflow int. With
        // ignoreSizeKb 100, a 102400-byte file is returned as it is and a 102401-byte file is
        // compressed.
        if (source.length() <= ignoreSizeKb * 1024L) {
            return source;
        }
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            int longSide = Math.max(options.outWidth, options.outHeight);
            // A non-positive size means the bounds pass could not read the file as an image, so
            // the original is kept.
            if (longSide <= 0) {
                return source;
            }
            int sampleSize = 1;
            // Doubling keeps the sample size a power of two, which is what inSampleSize expects.
            // For a 4000-pixel long side, 4000/1 and 4000/2 exceed 1280 but 4000/4 = 1000 does
            // not, so sampleSize is 4.
            while (longSide / sampleSize > MAX_SIDE) {
                sampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sampleSize;
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            if (bitmap == null) {
                return source;
            }
            int degree = readDegree(path);
            if (degree != 0) {
                Matrix matrix = new Matrix();
                matrix.postRotate(degree);
                Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                // createBitmap can return the same object when no new bitmap is needed, so the
                // source is recycled only when a distinct one came back.
                if (rotated != bitmap) {
                    bitmap.recycle();
                    bitmap = rotated;
                }
            }
            File dir = new File(targetDir);
            if (!dir.exists()) {
                // The result of mkdirs is not checked; if the directory is still unusable,
                // FileOutputStream throws an IOException and the original file is returned.
                dir.mkdirs();
            }
            // The timestamp plus the list index keeps names apart across calls and between files
            // written in the same millisecond.
            File out = new File(dir, "compress_" + System.currentTimeMillis() + "_" + index + ".jpg");
            FileOutputStream fos = new FileOutputStream(out);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, fos);
            } finally {
                fos.close();
                bitmap.recycle();
            }
            return out;
        } catch (IOException e) {
            // Any I/O failure falls back to the original file instead of dropping the image.
            Logger.error("compress image error", e);
            return source;
        } catch (OutOfMemoryError e) {
            // Decoding a large photo can exhaust the heap; catching the Error keeps the worker
            // thread running and hands back the original.
            Logger.error("Out of memo when compress image", e);
            return source;
        }
    }

    /**
     * 照片 EXIF 中记录的旋转角度
     */
    private static int readDegree(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            // Only the three pure rotations are mapped; mirrored orientations and a missing tag
            // give 0, so no rotation is applied.
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                return 90;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                return 180;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                return 270;
            }
        } catch (IOException e) {
            Logger.error("read exif error", e);
        }
        return 0;
    }
}
