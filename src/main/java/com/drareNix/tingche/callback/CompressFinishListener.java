package com.drareNix.tingche.callback;

import java.io.File;

public interface CompressFinishListener {
    /**
     * Delivers the compressed file together with its 1-based position.
     */
    void getCompressPath(File file, int position);
}
