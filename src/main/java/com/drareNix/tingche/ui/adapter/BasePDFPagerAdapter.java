package com.drareNix.tingche.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.drareNix.tingche.constants.Config;
import com.drareNix.tingche.utils.AndroidUtil;
import com.drareNix.tingche.utils.Logger;

import java.io.File;
import java.io.IOException;

/**
 * PDF 分页浏览：文件在 Config.PATH_DOWN_FILE 下，每页用系统 PdfRenderer 画成与屏幕等宽的图片。
 * PdfRenderer 从 Android 5.0 起才有，更早的系统上没有页面。
 */
public class BasePDFPagerAdapter extends PagerAdapter {

    private Context context;
    private File pdfFile;
    private int pageCount;

    /**
     * fileName is the name of a file already downloaded into Config.PATH_DOWN_FILE. A file that
     * cannot be opened as a PDF gives no pages.
     */
    public BasePDFPagerAdapter(String fileName, Context context) {
        this.context = context;
        this.pdfFile = new File(Config.PATH_DOWN_FILE, fileName);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            PdfRenderer renderer = openRenderer();
            if (renderer != null) {
                pageCount = renderer.getPageCount();
                renderer.close();
            }
        }
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setBackgroundColor(Color.WHITE);
        Bitmap bitmap = renderPage(position);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * The renderer is opened for each page and closed again, so no file stays open while the
     * pager is idle. Only reached on 5.0 and later, because earlier systems report no pages.
     */
    private Bitmap renderPage(int position) {
        PdfRenderer renderer = openRenderer();
        if (renderer == null) {
            return null;
        }
        try {
            PdfRenderer.Page page = renderer.openPage(position);
            // Page sizes are in points; the bitmap is as wide as the screen and keeps the
            // page's aspect ratio.
            int width = AndroidUtil.getDisplayW(context);
            int height = width * page.getHeight() / page.getWidth();
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // PdfRenderer leaves the background transparent.
            bitmap.eraseColor(Color.WHITE);
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            page.close();
            return bitmap;
        } finally {
            renderer.close();
        }
    }

    /**
     * Once created, the renderer owns the file descriptor and closes it with itself.
     */
    private PdfRenderer openRenderer() {
        ParcelFileDescriptor descriptor = null;
        try {
            descriptor = ParcelFileDescriptor.open(pdfFile, ParcelFileDescriptor.MODE_READ_ONLY);
            return new PdfRenderer(descriptor);
        } catch (IOException | SecurityException e) {
            Logger.error("open pdf error: " + pdfFile.getAbsolutePath(), e);
            // A file that opened but is not a PDF still holds the descriptor.
            if (descriptor != null) {
                try {
                    descriptor.close();
                } catch (IOException ignored) {
                }
            }
            return null;
        }
    }
}
