/*
 * Builds Handlers for a Looper and reaches Android's asynchronous-message Handler APIs by
 * reflection. On first use, the initializer builds one async handler for the main looper and
 * passes it to HandlerMainDispatcher. runCatching swallows any failure there, and no reference to
 * the result is kept.
 */
package handler

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import java.lang.reflect.Method

object MainThreadHandler {

    @Volatile
    private var choreographer: Choreographer? = null

    init {
        runCatching { HandlerMainDispatcher(createAsyncHandler(Looper.getMainLooper(), true), null, false) }.getOrNull()
    }

    @JvmStatic
    fun createAsyncHandler(looper: Looper, fallbackToSyncIfAsyncFails: Boolean): Handler {
        // When the flag is false, no async attempt is made and a plain Handler is returned.
        return if (fallbackToSyncIfAsyncFails) {
            if (Build.VERSION.SDK_INT >= 28) {
                // Handler.createAsync is available from API 28.
                val method: Method = Handler::class.java.getDeclaredMethod(
                    "createAsync", Looper::class.java
                )
                // Reflection errors on this path are not caught and reach the caller.
                method.invoke(null, looper) as Handler
            } else {
                try {
                    val constructor = Handler::class.java.getDeclaredConstructor(
                        Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType
                    )
                    // The trailing true asks the hidden constructor for asynchronous messages;
                    // there is no callback.
                    constructor.newInstance(looper, null, true)
                } catch (ignored: NoSuchMethodException) {
                    // Hidden constructor absent. Fall back to non-async constructor.
                    Handler(looper)
                }
            }
        } else Handler(looper)
    }

}
