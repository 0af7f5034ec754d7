package minovan.create.emoji.maker.mixer

import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.TaskExecutor
import minovan.create.emoji.maker.mixer.databases.CreateDatabase

/**
 * Test set-up shared by the test classes: CreateDatabase keeps one instance per process while
 * Robolectric gives each test a new application, so it is dropped; LiveData and Room's queries run
 * at once on the calling thread.
 */
fun freshAppState() {
    val field = CreateDatabase::class.java.getDeclaredField("dataBase").apply { isAccessible = true }
    (field.get(null) as CreateDatabase?)?.close()
    field.set(null, null)
    ArchTaskExecutor.getInstance().setDelegate(object : TaskExecutor() {
        override fun executeOnDiskIO(runnable: Runnable) = runnable.run()
        override fun postToMainThread(runnable: Runnable) = runnable.run()
        override fun isMainThread() = true
    })
}
