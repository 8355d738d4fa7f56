/*
 * Static file helpers that share no state. saveImage ties the others together: it resolves the
 * path to a local file, downloading a URL through Glide on a worker thread while blocking the
 * caller, names the copy with getFileNameFromPath, copies it with copyFile and broadcasts a media
 * scan. deleteDirectory and getFolderSize walk directory trees recursively, and formatFileSize
 * turns the byte count into text.
 */
package com.drareNix.tingche.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.drareNix.tingche.constants.Config;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * 文件工具：目录清理与大小统计、文件名解析、图片保存到相册目录
 */
public class FileUtil {

    /** 保存网络图片时等待下载的最长时间（秒） */
    private static final int SAVE_IMAGE_TIMEOUT_SECONDS = 15;

    /**
     * 清空目录：删除其下所有文件和子目录，目录本身保留（拍照等仍要往里写文件）。
     * A missing directory is left as it is.
     */
    public static void deleteDirectory(String path) {
        File dir = new File(path);
        File[] files = dir.listFiles();
        // listFiles returns null for a missing path or a plain file, so nothing is deleted.
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                // Subdirectories are emptied first because File.delete fails on a non-empty
                // directory; the delete result below is not checked.
                deleteDirectory(file.getAbsolutePath());
            }
            file.delete();
        }
    }

    /**
     * 目录（或文件）占用的字节数，包括所有子目录；不存在时为 0
     */
    public static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // Each child, file or directory, is sized recursively and summed; a directory that cannot
        // be listed adds nothing.
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * 字节数转可读文本：如 512B、1.50KB、2.25MB、1.00GB
     */
    public static String formatFileSize(long size) {
        // Thresholds are powers of 1024: 1536 gives "1.50KB". The default locale may print a comma
        // as the decimal separator.
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024L * 1024) {
            return String.format(Locale.getDefault(), "%.2fKB", size / 1024.0);
        } else if (size < 1024L * 1024 * 1024) {
            return String.format(Locale.getDefault(), "%.2fMB", size / (1024.0 * 1024));
        }
        return String.format(Locale.getDefault(), "%.2fGB", size / (1024.0 * 1024 * 1024));
    }

    /**
     * 路径或地址最后一个 "/" 之后的文件名，去掉 "?" 之后的查询参数，
     * 如 "http://host/app/v2.apk?t=1" → "v2.apk"
     */
    public static String getFileNameFromPath(String path) {
        if (path == null) {
            return "";
        }
        String name = path;
        // The query is cut first so that a "/" inside it cannot move the name. With no "/",
        // lastIndexOf gives -1, and +1 keeps the whole string.
        int query = name.indexOf('?');
        if (query >= 0) {
            name = name.substring(0, query);
        }
        return name.substring(name.lastIndexOf('/') + 1);
    }

    public static boolean isFileExist(String path) {
        return path != null && new File(path).exists();
    }

    /**
     * 把图片（本地路径或网络地址）保存到 Config.PATH_USER_SAVE_IMAGE，并通知系统相册扫描。
     * A network image is fetched through Glide on a worker thread (from its cache when the viewer
     * already loaded it); the caller waits for it. Returns false when the image cannot be had or
     * written.
     */
    public static boolean saveImage(final String path, final Context context) {
        if (StringUtil.isNullOrEmpty(path)) {
            return false;
        }
        File source;
        if (path.startsWith("http://") || path.startsWith("https://")) {
            source = downloadImage(path, context.getApplicationContext());
        } else {
            source = new File(path.startsWith("file://") ? Uri.parse(path).getPath() : path);
        }
        if (source == null || !source.isFile()) {
            return false;
        }
        File dir = new File(Config.PATH_USER_SAVE_IMAGE);
        if (!dir.exists() && !dir.mkdirs()) {
            return false;
        }
        String name = getFileNameFromPath(path);
        // A name without a dot gets ".jpg" so the gallery can recognise the copy.
        if (name.indexOf('.') < 0) {
            name = name + ".jpg";
        }
        // The millisecond prefix keeps repeated saves of the same image from overwriting one
        // another.
        File target = new File(dir, System.currentTimeMillis() + "_" + name);
        try {
            copyFile(source, target);
        } catch (IOException e) {
            Logger.error("save image error", e);
            return false;
        }
        // The media scanner broadcast makes the gallery list the new file.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(target)));
        return true;
    }

    private static File downloadImage(final String url, final Context context) {
        // A one-element array lets the anonymous Runnable hand back its result, since captured
        // locals must be final.
        final File[] result = new File[1];
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    result[0] = Glide.with(context).load(url)
                            .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                            .get(SAVE_IMAGE_TIMEOUT_SECONDS, TimeUnit.SECONDS);
                } catch (Exception e) {
                    Logger.error("download image error", e);
                }
            }
        });
        thread.start();
        try {
            // Waits one second longer than Glide's own timeout, so the get normally times out
            // first. The calling thread blocks for up to 16 s; if the join ends early, result[0]
            // may still be null, and null is returned.
            thread.join(TimeUnit.SECONDS.toMillis(SAVE_IMAGE_TIMEOUT_SECONDS + 1));
        } catch (InterruptedException e) {
            // Restores the interrupt flag so the caller can still see it.
            Thread.currentThread().interrupt();
        }
        return result[0];
    }

    private static void copyFile(File source, File target) throws IOException {
        InputStream in = new FileInputStream(source);
        try {
            OutputStream out = new FileOutputStream(target);
            try {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            } finally {
                // The nested finally blocks close the output and then the input even if reading or
                // writing throws.
                out.close();
            }
        } finally {
            in.close();
        }
    }
}
