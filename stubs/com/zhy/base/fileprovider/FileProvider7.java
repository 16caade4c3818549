// Stand-in for the FileProvider7 helper (com.zhy.base.fileprovider), which is not served on Maven
// Central. It hands on to androidx.core's FileProvider under the authority
// "<package>.fileprovider", which the manifest declares.
package com.zhy.base.fileprovider;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

public class FileProvider7 {
    private FileProvider7() {
    }

    public static Uri getUriForFile(Context context, File file) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }
}
