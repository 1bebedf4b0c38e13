/*
 * Installs a coroutine context's ThreadContextElements on the current thread, and the returned
 * state lets restoreThreadContext undo it. No elements yields noThreadElementsMarker, one element
 * yields its saved value, and several yield a ThreadState.
 */
package threadcontext

import kotlinx.coroutines.ThreadContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.internal.Symbol

/**
 * Returned by [updateThreadContext] when the context holds no thread context elements.
 */
@JvmField
internal val noThreadElementsMarker = Symbol("NO_THREAD_ELEMENTS")

internal fun restoreThreadContext(context: CoroutineContext, oldState: Any) {
    if (oldState === noThreadElementsMarker) return
    when (oldState) {
        is ThreadState -> {
            // Restoration runs in reverse order: with elements A then B, B is restored first.
            for (i in oldState.elements.indices.reversed()) {
                val element = oldState.elements[i]
                element!!.restoreThreadContext(context, oldState.values[i])
            }
        }
        else -> {
            // With one element, the saved value came from that element alone, so it is found again
            // and handed back.
            val element =
                context.fold(null as CoroutineContext.Element?, FindElement) as ThreadContextElement<Any?>
            element.restoreThreadContext(context, oldState)
        }
    }
}
internal fun updateThreadContext(context: CoroutineContext, oldState: Any?): Any? {
    // A null oldState triggers a count: 0 means none, a lone element comes back as itself, and two
    // or more give an Int.
    val oldStateValue = oldState ?: context.fold(0, CountElements)!!
    return when {
        oldStateValue === 0 -> noThreadElementsMarker
        oldStateValue is Int -> context.fold(ThreadState(context, oldStateValue), CollectState)
        else -> (oldStateValue as ThreadContextElement<Any?>).updateThreadContext(context)
    }
}
