package talleno.bocai.com.talleno.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Folders of the app on external storage, where the camera and the crop screen write. It needs no
 * context, so getInstance(null) works (MenuLeftFragment calls it before it is attached).
 */
public class FileUtil {

    private static FileUtil mInstance;

    public static FileUtil getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new FileUtil();
        }
        return mInstance;
    }

    //创建并返回目录 <外部存储>/talleno/<dirName>
    public File makeDir(String dirName) {
        File dir = new File(Environment.getExternalStorageDirectory(), "talleno" + File.separator + dirName);
        dir.mkdirs();
        return dir;
    }
}
