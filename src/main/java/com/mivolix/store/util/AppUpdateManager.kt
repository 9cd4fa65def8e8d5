/*
 * Reports whether the download manager holds a pending, running or paused download, and deletes
 * files with extension apk from the app's external downloads folder, logging each deletion result.
 */
package com.mivolix.store.util

import android.app.DownloadManager
import android.content.Context
import android.os.Environment
import android.util.Log

/**
 * Tracks the update download and cleans up the downloaded update APKs
 */
class AppUpdateManager(private val context: Context) {

    companion object {
        private const val TAG = "AppUpdateManager"
        private var apkDownloadPath: String? = null

        fun clearApkDownloadPath() {
            apkDownloadPath = null
        }
    }

    fun isUpdateDownloadInProgress(): Boolean {
        // Status constants are bit flags, so OR-ing them matches a download in any of the three
        // states.
        val query = DownloadManager.Query().setFilterByStatus(
            DownloadManager.STATUS_PENDING or DownloadManager.STATUS_RUNNING or DownloadManager.STATUS_PAUSED)
        context.getSystemService(DownloadManager::class.java)!!.query(query).use { return it.count > 0 }
    }

    fun cleanupDownloadedApks() {
        // A null folder skips deletion, and the extension match is case-sensitive.
        context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
            ?.listFiles { it.extension == "apk" }
            ?.forEach { Log.d(TAG, "Deleting ${it.path}: ${it.delete()}") }
    }
}
