package com.drareNix.tingche.callback;

import java.io.File;

public interface CompressFinishListener {
    /**
     * Delivers the compressed file together with an int width value.
     */
    void getCompressPath(File file, int width);
}
