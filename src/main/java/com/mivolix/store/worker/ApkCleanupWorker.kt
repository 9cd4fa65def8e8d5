/*
 * Deletes the file named by the "file_path" input key when WorkManager runs it, logging the
 * outcome; only a missing key or a thrown exception makes the work fail.
 */
package com.mivolix.store.worker

import android.content.Context
import android.util.Log
import androidx.work.Worker
import androidx.work.WorkerParameters
import java.io.File

/**
 * Worker that deletes the file whose path is given as "file_path" in its input data
 */
class ApkCleanupWorker(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {

    override fun doWork(): Result {
        try {
            // Without the key there is nothing to delete, so the work fails before touching the
            // disk.
            val filePath = inputData.getString("file_path") ?: return Result.failure()
            val file = File(filePath)
            
            Log.d("FileCleanup", "Worker đang xóa file: $filePath")
            
            if (file.exists()) {
                val deleted = file.delete()
                if (deleted) {
                    Log.d("FileCleanup", "Worker đã xóa file APK thành công: $filePath")
                } else {
                    Log.e("FileCleanup", "Worker không thể xóa file: $filePath")
                }
            } else {
                Log.d("FileCleanup", "Worker: File không tồn tại để xóa: $filePath")
            }
            
            return Result.success()
        } catch (e: Exception) {
            Log.e("FileCleanup", "Worker: Lỗi khi xóa file: ${e.message}")
            return Result.failure()
        }
    }
}
