/*
 * Clears downloaded update APKs through AppUpdateManager, but only while no update download is in
 * progress, so a file still being fetched is left alone. After the files are removed, the stored
 * download path on the companion is cleared too.
 */
package com.mivolix.store.worker

import android.content.Context
import android.util.Log
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.mivolix.store.util.AppUpdateManager

/**
 * Worker to clean up downloaded update APKs
 */
class UpdateCleanupWorker(context: Context, workerParams: WorkerParameters) :
        Worker(context, workerParams) {
    
    companion object {
        private const val TAG = "UpdateCleanupWorker"
    }

    override fun doWork(): Result {
        Log.d(TAG, "Starting cleanup of old APKs")
        
        try {
            val appUpdateManager = AppUpdateManager(applicationContext)
            
            // Only perform cleanup if there isn't an update in progress
            if (!appUpdateManager.isUpdateDownloadInProgress()) {
                // Clean up all downloaded APKs
                appUpdateManager.cleanupDownloadedApks()
                
                // Clear stored path
                AppUpdateManager.clearApkDownloadPath()
                
                Log.d(TAG, "Cleanup completed successfully")
            } else {
                // Skipping is not treated as an error: the run still returns success.
                Log.d(TAG, "Update in progress, skipping cleanup")
            }
            
            return Result.success()
        } catch (e: Exception) {
            Log.e(TAG, "Error cleaning up old APKs: ${e.message}")
            // If the cleanup call throws, clearApkDownloadPath is never reached, so the stored
            // path stays set and the work ends as failure.
            return Result.failure()
        }
    }
}
