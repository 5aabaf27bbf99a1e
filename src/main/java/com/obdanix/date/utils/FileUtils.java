package com.obdanix.date.utils;

import android.content.Context;
import android.net.Uri;

import java.io.File;

/** Files on the device: picture directories and the paths of picture uris. */
public class FileUtils {

    /** The directory at path, made when missing. */
    public static File getDir(String path) {
        File dir = new File(path);
        // The File is returned whether or not mkdirs succeeded or the directory already existed.
        dir.mkdirs();
        return dir;
    }

    /** The file-system path of a file uri. */
    public static String getPath(Context context, Uri uri) {
        // Returns the uri's path part as is; context is not used.
        return uri.getPath();
    }
}
