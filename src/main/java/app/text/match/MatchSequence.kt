package app.text.match

/**
 * Lazily splits input into the ranges between matches. finder reports a match's start index and
 * length, searching from a given index, or null when none remains. Each iterator() call starts an
 * independent scan.
 */
class MatchSequence(
    private val input: CharSequence, private val startIndex: Int, private val limit: Int,
    private val finder: (CharSequence, Int) -> Pair<Int, Int>?
) : Sequence<IntRange> {
    override fun iterator(): Iterator<IntRange> {
        return object : Iterator<IntRange> {
            private var nextState: Int = -1// -1 for unknown, 0 for done, 1 for continue
            private var nextItem: IntRange? = null
            /**
             * Clamped into 0..length so that a negative start can't be mistaken for the -1 done
             * marker that calculateNext checks.
             */
            private var nextSearchIndex: Int = startIndex.coerceIn(0, input.length)
            private var nextStartIndex: Int = nextSearchIndex
            /**
             * Counts the ranges produced. With limit > 0, at most limit ranges are yielded, and
             * the last one covers all remaining input.
             */
            private var counter: Int = 0

            private fun calculateNext() {
                if (nextSearchIndex < 0) {
                    nextState = 0
                    nextItem = null
                } else {
                    // With limit 2, the first call makes counter 1 and searches, and the second
                    // makes it 2 and yields the remainder. nextSearchIndex passes length only
                    // after an empty match at the very end.
                    if (limit > 0 && ++counter >= limit || nextSearchIndex > input.length) {
                        nextItem =
                            IntRange(
                                nextStartIndex,
                                input.lastIndex
                            )
                        nextSearchIndex = -1
                    } else {
                        val match = finder(input, nextSearchIndex)
                        if (match == null) {
                            nextItem =
                                IntRange(
                                    nextStartIndex,
                                    input.lastIndex
                                )
                            nextSearchIndex = -1
                        } else {
                            // For "a,b" with match (1, 1), this yields 0..0 and resumes at 2.
                            // There no match is found, so 2..2 is yielded.
                            val (index, length) = match
                            nextItem =
                                nextStartIndex until index
                            nextStartIndex = index + length
                            // Next search start is moved right by 1 because otherwise we may get an empty match immediately again
                            nextSearchIndex = nextStartIndex + if (length == 0) 1 else 0
                        }
                    }

                    // Found some next item, signal that to the iterator
                    nextState = 1
                }
            }

            override fun next(): IntRange {
                if (nextState == -1)
                    calculateNext()
                if (nextState == 0)
                    throw NoSuchElementException()
                // The cast holds because state 1 is only set after nextItem has been assigned.
                val result = nextItem as IntRange
                // Clear nextItem to avoid keeping a reference on the yielded instance
                nextItem = null
                nextState = -1
                return result
            }

            /**
             * May compute the next range ahead of time, so the following next() returns it without
             * searching again.
             */
            override fun hasNext(): Boolean {
                if (nextState == -1)
                    calculateNext()
                return nextState == 1
            }
        }
    }
}
