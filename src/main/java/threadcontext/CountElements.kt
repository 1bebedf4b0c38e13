package threadcontext

import kotlinx.coroutines.ThreadContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Lambda

/**
 * Folding from 0 gives 0 for no thread elements, the element itself for one, and 3 for three.
 */
internal object CountElements : Lambda<Any?>(2), (Any?, CoroutineContext.Element) -> Any? {
    override fun invoke(count: Any?, element: CoroutineContext.Element): Any? {
        if (element is ThreadContextElement<*>) {
            // A single element is passed on as is; from the second one on, elements are counted.
            val inCount = count as? Int ?: 1
            return if (inCount == 0) element else inCount + 1
        }
        return count
    }
}
