/*
 * ViewPager whose constructors add nothing to the superclass. Its private helper passes a PDF URL
 * and the download folder to DownloadFile.
 */
package com.drareNix.tingche.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import com.drareNix.tingche.constants.Config;
import com.drareNix.tingche.utils.DownloadFile;

import java.io.File;

public class RemotePDFViewPager extends ViewPager {
    public RemotePDFViewPager(Context context) {
        super(context);
    }

    private void init(DownloadFile downloadFile, String pdfUrl) {
        // Turns Config.PATH_DOWN_FILE into an absolute path before handing it to DownloadFile.
        downloadFile.download(pdfUrl, new File(Config.PATH_DOWN_FILE).getAbsolutePath());
    }

    public RemotePDFViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
