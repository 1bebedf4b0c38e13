/*
 * Fold step that yields the first ThreadContextElement in a context and keeps it; null if none.
 */
package threadcontext

import kotlinx.coroutines.ThreadContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Lambda

internal object FindElement : Lambda<Any?>(2), (Any?, CoroutineContext.Element) -> Any? {
    override fun invoke(result: Any?, element: CoroutineContext.Element): Any? =
        result ?: (element as? ThreadContextElement<*>)
}
