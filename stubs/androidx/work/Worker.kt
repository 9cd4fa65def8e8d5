// Stand-in for WorkManager (androidx.work), which no registry here serves: only what the workers call.
package androidx.work

import android.content.Context

class Data(private val values: Map<String, String?>) {
    fun getString(key: String) = values[key]
}

class WorkerParameters(val inputData: Data)

abstract class Worker(context: Context, workerParams: WorkerParameters) {
    enum class Result { SUCCESS, FAILURE; companion object { fun success() = SUCCESS; fun failure() = FAILURE } }

    val applicationContext: Context = context.applicationContext
    val inputData = workerParams.inputData

    abstract fun doWork(): Result
}
