/*
 * Computes the byte size of a file or a whole directory tree and formats byte counts for display.
 * The single instance is created on the first getInstance call.
 */
package com.mivavel.interpolator;

import java.io.File;
import java.text.DecimalFormat;

/**
 * 文件大小计算
 */
public class FileUtil {

    private static FileUtil instance;

    public static FileUtil getInstance() {
        if (instance == null) {
            instance = new FileUtil();
        }
        return instance;
    }

    /**
     * 文件或文件夹（含子文件夹）的字节数
     */
    public long getFileSize(File file) {
        // listFiles returns null for anything that is not a listable directory, so plain files
        // fall back to length(). An empty directory sums to 0.
        File[] files = file.listFiles();
        if (files == null) {
            return file.length();
        }
        long size = 0;
        for (File f : files) {
            size += getFileSize(f);
        }
        return size;
    }

    /**
     * 格式化为B、KB、MB、GB
     */
    public String FormetFileSize(long size) {
        // The thresholds are 1024, 1024² and 1024³. For example, 1536 bytes gives 1.5 and "1.5KB",
        // and 500 gives "500B".
        DecimalFormat df = new DecimalFormat("#.0");
        if (size < 1024) {
            return size + "B";
        } else if (size < 1048576) {
            return df.format(size / 1024.0) + "KB";
        } else if (size < 1073741824) {
            return df.format(size / 1048576.0) + "MB";
        }
        return df.format(size / 1073741824.0) + "GB";
    }
}
