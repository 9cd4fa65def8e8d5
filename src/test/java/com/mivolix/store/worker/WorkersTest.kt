/*
 * Robolectric tests for both cleanup workers: the file named by file_path is deleted, and apk
 * files in external downloads are removed unless a download is queued.
 */
package com.mivolix.store.worker

import android.app.DownloadManager
import android.net.Uri
import android.os.Environment
import androidx.work.Data
import androidx.work.Worker.Result
import androidx.work.WorkerParameters
import java.io.File
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class WorkersTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Passing no pairs gives input data without any keys.
     */
    private fun params(vararg input: Pair<String, String>) = WorkerParameters(Data(mapOf(*input)))

    @Test
    fun apkCleanupDeletesNamedFileAndFailsWithoutPath() {
        val file = File.createTempFile("update", ".apk")
        assertEquals(Result.SUCCESS, ApkCleanupWorker(app, params("file_path" to file.path)).doWork())
        assertFalse(file.exists())
        // Empty input has no file_path, which the worker must report as failure.
        assertEquals(Result.FAILURE, ApkCleanupWorker(app, params()).doWork())
    }

    @Test
    fun updateCleanupDeletesApksUnlessDownloadRuns() {
        val downloads = app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
        val apk = File(downloads, "update.apk").apply { writeText("apk") }
        val other = File(downloads, "notes.txt").apply { writeText("txt") }
        assertEquals(Result.SUCCESS, UpdateCleanupWorker(app, params()).doWork())
        assertFalse(apk.exists())
        // The txt file shows that only apk files are removed.
        assertTrue(other.exists())

        // Enqueuing a request leaves a pending download, so the second run must keep the apk yet
        // still succeed.
        app.getSystemService(DownloadManager::class.java)!!
            .enqueue(DownloadManager.Request(Uri.parse("https://example.com/update.apk")))
        // Recreates the apk, which the first run deleted.
        apk.writeText("apk")
        assertEquals(Result.SUCCESS, UpdateCleanupWorker(app, params()).doWork())
        assertTrue(apk.exists())
    }
}
