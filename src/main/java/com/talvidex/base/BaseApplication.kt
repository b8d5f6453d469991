/*
 * Publishes the running Application through a static instance set in onCreate, which makeToast
 * reads; reading it earlier throws.
 */
package com.talvidex.base

import android.app.Application

import com.orhanobut.logger.Logger

abstract class BaseApplication : Application() {

    companion object {
        lateinit var instance: BaseApplication
            private set
    }

    override fun onCreate() {
        super.onCreate()
        Logger.d("BaseApplication onCreate");
        instance = this
    }
}
