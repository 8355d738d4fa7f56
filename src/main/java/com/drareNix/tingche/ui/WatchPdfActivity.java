/*
 * Shows a PDF named by the "url" extra in a paging viewer. The file is stored under
 * Config.PATH_DOWN_FILE under the file name FileUtil takes from the url. If that file already
 * exists, the adapter is built at once. Otherwise a download starts with this activity as its
 * listener, and success builds the same adapter.
 */
package com.drareNix.tingche.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import com.drareNix.tingche.base.R;
import com.drareNix.tingche.constants.Config;
import com.drareNix.tingche.ui.adapter.BasePDFPagerAdapter;
import com.drareNix.tingche.ui.base.BaseActivity;
import com.drareNix.tingche.utils.DownloadFile;
import com.drareNix.tingche.utils.DownloadFileUrlConnectionImpl;
import com.drareNix.tingche.utils.FileUtil;
import com.drareNix.tingche.view.RemotePDFViewPager;

public class WatchPdfActivity extends BaseActivity implements DownloadFile.OnDownLoadListener {

    private RemotePDFViewPager remotePDF;
    private BasePDFPagerAdapter adapter;
    private ProgressBar progressBar;

    private String url;

    @Override
    protected void onCreateMainView() {
        setMainView(R.layout.watch_pdf_activity);
        // initView must come first, because initData uses remotePDF and progressBar.
        initView();
        initData();
    }

    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                url = extras.getString("url");
            }
        }
        if (url != null) {
            progressBar.setVisibility(View.VISIBLE);
            // Only the derived file name is used as the cache key, so two URLs giving the same
            // name share one stored file.
            String fileFullPath = Config.PATH_DOWN_FILE + FileUtil.getFileNameFromPath(url);
            if (FileUtil.isFileExist(fileFullPath)) {
                // The adapter receives just the file name, not the full path.
                adapter = new BasePDFPagerAdapter(FileUtil.getFileNameFromPath(fileFullPath), WatchPdfActivity.this);
                remotePDF.setAdapter(adapter);
                progressBar.setVisibility(View.GONE);
            } else {
                DownloadFile downloadFile = new DownloadFileUrlConnectionImpl(WatchPdfActivity.this);
                // The page stays empty with the progress bar showing until success or failure is
                // called back.
                downloadFile.download(url, Config.PATH_DOWN_FILE);
            }
        } else {
            showToastMessage("资源路径缺失!");
        }
    }

    private void initView() {
        remotePDF = (RemotePDFViewPager) findViewById(R.id.remotePDF);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
    }

    @Override
    public void success(String destinationPath) {
        progressBar.setVisibility(View.GONE);
        adapter = new BasePDFPagerAdapter(FileUtil.getFileNameFromPath(destinationPath), WatchPdfActivity.this);
        remotePDF.setAdapter(adapter);
    }

    @Override
    public void failure(Exception e) {
        showToastMessage("获取数据失败");
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void progressUpdate(int progress) {
        // The progress value is ignored; each update only keeps the bar visible.
        progressBar.setVisibility(View.VISIBLE);
    }
}
