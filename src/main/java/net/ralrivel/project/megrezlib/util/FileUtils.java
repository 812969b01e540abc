package net.ralrivel.project.megrezlib.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;

public class FileUtils {

    /**
     * Size in bytes of the file at path; throws when there is no such file.
     */
    public static long getFileSize(String path) throws Exception {
        File file = new File(path);
        if (!file.isFile()) {
            throw new FileNotFoundException(path);
        }
        return file.length();
    }

    /**
     * Size in bytes of a file, or of everything under a folder; 0 when the path does not exist.
     */
    public static long getFileOrDirSize(String path) {
        return getFileOrDirSize(new File(path));
    }

    private static long getFileOrDirSize(File file) {
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFileOrDirSize(child);
            }
        }
        return size;
    }

    /**
     * Copies source to target (creating target's folder); returns the bytes copied, 0 on failure.
     */
    public static long copyFile(String source, String target) {
        long length = 0;
        InputStream in = null;
        OutputStream out = null;
        try {
            File targetFile = new File(target);
            if (targetFile.getParentFile() != null) {
                targetFile.getParentFile().mkdirs();
            }
            in = new FileInputStream(source);
            out = new FileOutputStream(targetFile);
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                length += read;
            }
        } catch (IOException e) {
            e.printStackTrace();
            length = 0;
        } finally {
            close(in);
            close(out);
        }
        return length;
    }

    private static void close(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
            }
        }
    }

    /**
     * Size as text in the fitting unit: "512B", "1.50KB", "2.00MB", "1.00GB".
     */
    public static String formatFileSize(long size) {
        DecimalFormat df = new DecimalFormat("0.00");
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return df.format(size / 1024.0) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            return df.format(size / (1024.0 * 1024)) + "MB";
        }
        return df.format(size / (1024.0 * 1024 * 1024)) + "GB";
    }

    /**
     * Size as text in one unit: 1 B, 2 KB, 3 MB, 4 GB.
     */
    public static String formatFileSize(long size, int unit) {
        DecimalFormat df = new DecimalFormat("0.00");
        switch (unit) {
            case 1:
                return size + "B";
            case 2:
                return df.format(size / 1024.0) + "KB";
            case 3:
                return df.format(size / (1024.0 * 1024)) + "MB";
            default:
                return df.format(size / (1024.0 * 1024 * 1024)) + "GB";
        }
    }
}
