@file:JvmName("BaseActivityKt")

package com.talvidex.base

import android.widget.Toast

const val PERMISSION_REQUEST_CAMERA = 0

const val PERMISSION_REQUEST_ACTION_APPLICATION_DETAILS_SETTINGS = 101

const val PERMISSION_REQUEST_ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION = 102

const val DELETE_PDF_FILE_REQUEST_CODE = 112

const val APP_UPDATE_REQUEST_CODE = 111

/**
 * Toasts via the application instance, which BaseApplication.onCreate must have set first.
 */
fun String.makeToast() {
    Toast.makeText(BaseApplication.instance, this, Toast.LENGTH_SHORT).show()
}
