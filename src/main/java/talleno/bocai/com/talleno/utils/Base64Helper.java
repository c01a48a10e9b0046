package talleno.bocai.com.talleno.utils;

import android.content.Context;
import android.net.Uri;
import android.util.Base64;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;

/**
 * Image upload helpers: the path of an image Uri, and a file as Base64 text.
 */
public class Base64Helper {

    //同 BitmapUtils.getPhotoPathFromContentUri
    public static String getImageAbsolutePath(Context context, Uri uri) {
        return BitmapUtils.getPhotoPathFromContentUri(context, uri);
    }

    //文件内容转Base64（不换行）
    public static String encodeBase64File(String path) throws Exception {
        File file = new File(path);
        byte[] buffer = new byte[(int) file.length()];
        DataInputStream in = new DataInputStream(new FileInputStream(file));
        in.readFully(buffer);
        in.close();
        return Base64.encodeToString(buffer, Base64.NO_WRAP);
    }
}
