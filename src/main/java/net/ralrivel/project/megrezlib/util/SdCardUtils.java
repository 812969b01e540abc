/*
 * Returns the free bytes on the external storage volume as free block count times block size,
 * multiplied as long so large volumes do not overflow int.
 */
package net.ralrivel.project.megrezlib.util;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;

public class SdCardUtils {
    public static long getFreeSize() {
        File path = Environment.getExternalStorageDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getFreeBlocks();
        return availableBlocks * blockSize;
    }
}
