package support

import java.util.concurrent.Executor
import java.util.concurrent.Executors

object BackgroundExecutor {
    // Network and file work runs here, off the main thread.
    @JvmField
    val executor: Executor = Executors.newCachedThreadPool()
}
