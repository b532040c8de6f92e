/*
 * Measures and empties the app's internal and external cache folders. getTotalCacheSize adds up
 * both folder trees with the recursive size walk and turns the byte count into K, M or G with at
 * most one decimal. clearAllCache empties each folder by deleting every child after its own
 * contents. A null folder, which getExternalCacheDir can return, counts as zero and is skipped.
 */
package com.torletia.mryd.util;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

/**
 * Size and clearing of the app's internal and external cache folders.
 */
public class DataCleanManager {

    /**
     * Total size of both caches, e.g. "0K", "12.5K", "1.5M".
     */
    public static String getTotalCacheSize(Context context) {
        long size = size(context.getCacheDir()) + size(context.getExternalCacheDir());
        double kb = size / 1024.0;
        // Anything under 1024 bytes shows as "0K"; e.g. 1536 bytes gives kb 1.5, shown as "1.5K".
        if (kb < 1) return "0K";
        if (kb < 1024) return format(kb) + "K";
        double mb = kb / 1024;
        if (mb < 1024) return format(mb) + "M";
        return format(mb / 1024) + "G";
    }

    /**
     * Deletes what both caches hold; the folders themselves stay.
     */
    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static String format(double value) {
        // Rounds half up to one decimal, then drops a trailing zero: 12.0 gives "12" and 1.25
        // gives "1.3".
        return new BigDecimal(value).setScale(1, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString();
    }

    private static long size(File file) {
        if (file == null) return 0;
        if (file.isFile()) return file.length();
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                size += size(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) return;
        for (File child : files) {
            // A child folder is emptied before its delete, because File.delete fails on a
            // non-empty directory.
            deleteContents(child);
            child.delete();
        }
    }
}
