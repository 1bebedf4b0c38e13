/*
 * Fold step used by updateThreadContext when there are several elements: each ThreadContextElement
 * installs its value and is saved with the value it returns.
 */
package threadcontext

import kotlinx.coroutines.ThreadContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Lambda

internal object CollectState : Lambda<Any?>(2), (Any?, CoroutineContext.Element) -> Any? {
    override fun invoke(state: Any?, element: CoroutineContext.Element): Any? {
        if (element is ThreadContextElement<*>) {
            val threadState = state as ThreadState
            // The index is advanced only after the element is stored, so values and elements stay
            // paired by slot.
            threadState.values[threadState.index] = element.updateThreadContext(threadState.context)
            threadState.elements[threadState.index++] = element
        }
        return state
    }
}
