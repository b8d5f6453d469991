/*
 * Application that owns one app-wide coroutine scope, a lazily built database and a repository,
 * none of which is created before its first access.
 */
package com.talvidex.deeplinkintenttester

import com.talvidex.base.BaseApplication
import com.talvidex.deeplinkintenttester.data.DeeplinkIntentRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

class DeeplinkIntentApplication() : BaseApplication() {

    /**
     * With SupervisorJob, one failing child coroutine does not cancel its siblings or the scope.
     */
    val applicationScope = CoroutineScope(SupervisorJob())

    val database by lazy { DeeplinkIntentRoomDatabase.getDatabase(this, applicationScope) }
    /**
     * The first read of repository also forces the database to be built.
     */
    val repository by lazy { DeeplinkIntentRepository(database.uriRecordDao()) }

}
