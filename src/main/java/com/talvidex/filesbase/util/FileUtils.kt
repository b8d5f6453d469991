package com.talvidex.filesbase.util

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import java.util.Locale

object FileUtils {

    /**
     * The file system path behind a uri: a file uri's own path, or the _data column that its
     * content provider gives; null when the provider gives none.
     */
    fun getRealPath(context: Context, uri: Uri): String? {
        if (uri.scheme == ContentResolver.SCHEME_FILE) return uri.path
        return context.contentResolver.query(uri, null, null, null, null)?.use { cursor ->
            val column = cursor.getColumnIndex(MediaStore.MediaColumns.DATA)
            if (column != -1 && cursor.moveToFirst()) cursor.getString(column) else null
        }
    }
}

/**
 * Picks the largest unit whose base is strictly below bytes. For example, 1536 gives "1.50 KB".
 * Exactly 1024 stays "1024.00 B", and values past GB stay in GB. Locale.US keeps the dot as the
 * decimal separator.
 */
fun getFileSize(bytes: Long):String {
    val s = arrayOf("B", "KB", "MB", "GB")
    var tier = 0
    for(i in 0..3){
        if(bytes>Math.pow(2.0, (i*10).toDouble())){
            tier = i
        }
    }
    val size:Double = bytes / Math.pow(2.0, (tier * 10).toDouble())
    return String.format(Locale.US,"%.2f ",size)+s[tier]
}
