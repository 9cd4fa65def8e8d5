/*
 * Robolectric harness that runs both cleanup workers once and prints their results, taking the
 * file path from a JVM system property.
 */
package com.mivolix.store.worker

import androidx.work.Data
import androidx.work.WorkerParameters
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class Example {
    @Test
    fun run() {
        val app = RuntimeEnvironment.getApplication()
        // If the property is unset, file_path maps to null.
        val params = WorkerParameters(Data(mapOf("file_path" to System.getProperty("file_path"))))
        println("ApkCleanupWorker: " + ApkCleanupWorker(app, params).doWork())
        println("UpdateCleanupWorker: " + UpdateCleanupWorker(app, params).doWork())
    }
}
