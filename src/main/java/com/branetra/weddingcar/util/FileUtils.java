/*
 * Static helpers for writing files and building download paths. saveBitmapToFile and writeBytes
 * first create the parent directory through createDir, which delegates to initDir. getPath joins
 * the directory from setMkdir with a URL's last segment, and DownTask uses the result as its
 * download target.
 */
package com.branetra.weddingcar.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.Timestamp;

public final class FileUtils {

    /**
     * Root of primary external storage; setMkdir appends the caller's relative path to it.
     */
    public final static File SD_FILE = Environment.getExternalStorageDirectory();

    public static boolean saveBitmapToFile(Bitmap bm, String filePath) {
        boolean result = false;
        BufferedOutputStream bos = null;
        try {
            File file = new File(filePath);
            if (!file.exists()) {
                FileUtils.createDir(file);
            }
            bos = new BufferedOutputStream(new FileOutputStream(file));
            // Writes JPEG at quality 90; any exception or OutOfMemoryError yields false, and
            // finally closes the stream either way.
            bm.compress(Bitmap.CompressFormat.JPEG, 90, bos);
            bos.flush();
            bos.close();
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } finally {
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException ignored) {
                }
            }
        }
        return result;
    }

    /**
     * 指定目录写入二进制数据
     *
     * @param targetFile 要写入的文件
     * @param data       写入的二进制数据
     * @return 是否写入成功
     */
    public static boolean writeBytes(File targetFile, byte[] data) {
        boolean result = false;
        if (targetFile != null) {
            BufferedOutputStream fos = null;
            try {
                if (!targetFile.exists()) {
                    FileUtils.createDir(targetFile);
                    // An existing file is overwritten; a missing one that cannot be created makes
                    // the method return false.
                    if (!targetFile.createNewFile()) {
                        return result;
                    }
                }
                fos = new BufferedOutputStream(
                        new FileOutputStream(targetFile));
                fos.write(data);
                fos.flush();
                fos.close();
                result = true;
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        }

        return result;
    }

    /**
     * 创建文件所在的目录，如果不存在的话，自动创建
     *
     * @return boolean
     */
    public static boolean createDir(File file) {
        // True when the parent directory already exists or is created; false for a null file, a
        // file with no parent, or a failed mkdirs.
        boolean isSuccess = false;
        if (file != null) {
            // getParent为null时，说明没有父目录
            String fileDirPath = file.getParent();
            if (fileDirPath != null) {
                File fileDirPathFile = new File(fileDirPath);
                if (!fileDirPathFile.exists()) {
                    if (FileUtils.initDir(fileDirPathFile)) {
                        isSuccess = true;
                    } else {
                        isSuccess = false;
                    }
                } else {
                    isSuccess = true;
                }
            } else {
                isSuccess = false;
            }
        }
        return isSuccess;
    }

    /**
     * 初始化文件夹
     */
    public static boolean initDir(File fileDirPathFile) {
        if (!fileDirPathFile.exists()) {
            return fileDirPathFile.mkdirs();
        }
        return true;
    }

    public static String getFileName(String url) {
        // Returns the text after the last slash, so a URL ending in "/files/app.apk" gives
        // "app.apk"; with no slash, the current timestamp string is used as the name.
        int lastIndexStart = url.lastIndexOf("/");
        if (lastIndexStart != -1) {
            return url.substring(lastIndexStart + 1, url.length());
        } else {
            return new Timestamp(System.currentTimeMillis()).toString();
        }
    }

    /**
     * 创建根缓存目录
     */
    public static String setMkdir(Context context, String mPath) {
        String filePath;
        // Uses external storage when Util.checkSDCard allows it, otherwise a fixed apk folder
        // inside the app cache.
        if (Util.checkSDCard(context)) {
            filePath = SD_FILE + mPath;
        } else {
            filePath = context.getCacheDir().getAbsolutePath() + "/weddingcar/apk";
        }
        File file = new File(filePath);
        if (!file.exists()) {
            file.mkdirs();
        }
        return filePath;
    }

    public static String getPath(Context context, String url, String mpath) {
        String path = null;
        try {
            // Mpath "/weddingcar/apk" and a URL ending in "/app.apk" give the storage root plus
            // "/weddingcar/apk/app.apk". A URL without a slash becomes the whole name, since
            // lastIndexOf returns -1 and the substring starts at 0. A null URL throws and returns
            // null.
            path = setMkdir(context, mpath) + File.separator
                    + url.substring(url.lastIndexOf("/") + 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return path;
    }

}
