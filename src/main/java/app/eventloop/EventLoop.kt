package app.eventloop

import kotlinx.coroutines.internal.ArrayQueue

/**
 * Base event loop that keeps a queue of tasks and counts its users.
 */
abstract class EventLoop : Dispatcher() {

    // Task storage.
    var taskQueue: ArrayQueue<Task<*>>? = null

    // Number of users; each unconfined use adds 1 shl 32, any other use adds 1.
    var useCount: Long = 0

    // True while at least one unconfined use is counted.
    val isUnconfinedLoopActive: Boolean
        get() = useCount >= useCountDelta(true)

    // Set once a non-unconfined client has used this event loop. From then on the loop shuts down when its use
    // count drops to zero. This flag is never reset.
    var shutdownWhenIdle: Boolean = false

    /**
     * Adds a task to the end of the queue, doubling the queue's array when it fills up.
     * @param task the task to execute.
     */
    fun enqueue(task: Task<*>) {
        val taskQueue = taskQueue ?: ArrayQueue<Task<*>>().apply { taskQueue = this }
        val elements = taskQueue.elements
        val tail = taskQueue.tail
        elements[tail] = task
        // Wraps the tail by masking with size - 1, which needs the array size to be a power of
        // two; doubling keeps it one.
        taskQueue.tail = (elements.size - 1) and (tail + 1)
        val head = taskQueue.head
        // Head equal to tail right after an insert means full, not empty. Growing at once keeps
        // head == tail meaning empty everywhere else.
        if (taskQueue.tail == head) {
            // Full: copy into an array twice the size so that the oldest task sits at index 0.
            val size = elements.size
            val newElements = arrayOfNulls<Any>(size shl 1)
            // With size 8 and head 3, slots 3..7 move to 0..4 and slots 0..2 move to 5..7, so tail
            // becomes 8.
            elements.copyInto(newElements, startIndex = head)
            taskQueue.elements.copyInto(newElements, taskQueue.elements.size - taskQueue.head, endIndex = taskQueue.head)
            taskQueue.elements = newElements
            taskQueue.head = 0
            taskQueue.tail = size
        }
    }

    /**
     * Executes a single task on this event loop.  Returns false iff the associated queue is empty.
     * @return false iff the queue is empty.
     */
    fun processNextTask(): Boolean {
        val taskQueue = taskQueue ?: return false
        val head = taskQueue.head
        var task: Task<*>? = null
        if (head != taskQueue.tail) {
            val elements = taskQueue.elements
            task = elements[head] as Task<*>
            elements[head] = null
            taskQueue.head = (head + 1) and (elements.size - 1)
        }
        // Task is null only when head equals tail, so an empty queue returns false without running
        // anything.
        if (task == null) return false
        task.run()
        return true
    }

    /**
     * Shuts down this event loop.
     */
    open fun shutdown() {
        // nothing
    }

    fun incrementUseCount(unconfined: Boolean) {
        useCount += useCountDelta(unconfined)
        if (!unconfined) shutdownWhenIdle = true
    }

    fun decrementUseCount(unconfined: Boolean) {
        useCount -= useCountDelta(unconfined)
        // Shutdown happens only once the count reaches zero and a non-unconfined use has been
        // counted.
        if (useCount > 0) return

        if (shutdownWhenIdle) shutdown()
    }

    /**
     * 1 shl 32 is 4294967296, so unconfined uses count in the upper 32 bits and other uses in the
     * lower bits.
     */
    fun useCountDelta(unconfined: Boolean) = if (unconfined) (1.toLong()) shl 32 else 1L
}
