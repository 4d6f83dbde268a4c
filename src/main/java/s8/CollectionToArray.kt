package s8

/**
 * Zero-length, so one shared instance can serve every empty result.
 */
private val EMPTY_ARRAY: Array<Any?> = arrayOfNulls(0)

/** Copies the elements of the collection into a new array of exactly the number of elements iterated. */
fun Collection<*>.toArray(): Array<Any?> {
    val size = this.size
    if (size == 0) return EMPTY_ARRAY

    val iterator = this.iterator()
    // The size may report elements the iterator no longer yields; an empty result is returned
    // then.
    if (!iterator.hasNext()) return EMPTY_ARRAY

    var result = arrayOfNulls<Any?>(size)
    var resultSize = 0

    while (true) {
        result[resultSize] = iterator.next()
        if (++resultSize >= result.size) {
            // A full array with an exhausted iterator already has the exact length.
            if (!iterator.hasNext()) break

            // The iterator gives us more elements than the collection's size.
            // Expand the array so we can store more elements.
            val newCapacity =
                (((resultSize * 3) + 1) ushr 1).takeIf { it > resultSize }
                    ?: run {
                        // overflow
                        if (resultSize < Int.MAX_VALUE - 2) {
                            // Growth is about 1.5x, e.g. 4 becomes 6. If that wraps past
                            // Int.MAX_VALUE, this cap is used, and an array already at the cap
                            // throws.
                            Int.MAX_VALUE - 2
                        } else {
                            throw OutOfMemoryError()
                        }
                    }
            // Copy to a new array.
            result = result.copyOf(newCapacity)
        } else if (!iterator.hasNext()) {
            // The collection produced us fewer elements than expected.
            result = result.copyOf(resultSize)
            break
        }
    }

    return result
}

/** Copies the elements of the collection into [outArray] if it is large enough, otherwise into a new array of the same component type. */
@Suppress("UNCHECKED_CAST")
fun <T> Collection<*>.toArray(outArray: Array<T?>): Array<T?> {
    val size = this.size
    if (size == 0) {
        if (outArray.isNotEmpty()) {
            // A null at index 0 marks the end of the copied elements in the caller's array.
            outArray[0] = null
        }
        return outArray
    }

    val iterator = this.iterator()
    if (!iterator.hasNext()) {
        if (outArray.isNotEmpty()) {
            outArray[0] = null
        }
        return outArray
    }

    var result =
        if (size <= outArray.size) {
            // The caller's array is filled in place when it can hold all size elements.
            outArray
        } else {
            @Suppress("UNCHECKED_CAST")
            java.lang.reflect.Array.newInstance(outArray.javaClass.componentType, size)
                as Array<T?>
        }

    var resultSize = 0
    while (true) {
        result[resultSize] = iterator.next() as T?
        if (++resultSize >= result.size) {
            if (!iterator.hasNext()) break

            // The iterator gives us more elements than the collection's size.
            // Expand the array so we can store more elements.
            val newCapacity =
                (((resultSize * 3) + 1) ushr 1).takeIf { it > resultSize }
                    ?: run {
                        // overflow
                        if (resultSize < Int.MAX_VALUE - 2) {
                            Int.MAX_VALUE - 2
                        } else {
                            throw OutOfMemoryError()
                        }
                    }
            // Copy to a new array.
            result = result.copyOf(newCapacity)
        } else if (!iterator.hasNext()) {
            // The collection produced us fewer elements than expected.
            if (result == outArray) {
                // A null right after the last element marks where the copied elements end.
                outArray[resultSize] = null
            } else {
                result = result.copyOf(resultSize)
            }
            break
        }
    }

    return result
}
