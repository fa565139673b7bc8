/*
 * Hands out reusable slots from a lazily created, growable array under the pool's lock. count
 * holds the number of slots in use, and index is where the next search begins. Each acquire must
 * be matched by a release of the same slot.
 */
package unnamed

import kotlin.coroutines.resume

abstract class SlotPool<S : SharedFlowSlot<*>> {
    @JvmField
    var slots: Array<S?>? = null

    @JvmField
    var count = 0

    @JvmField
    var index = 0

    fun acquire(): S {
        val slot = synchronized(this) {
            val current = slots
            val slots = when {
                current == null -> createSlotArray().also { this.slots = it }
                // When every slot is taken, the array doubles, e.g. 4 to 8. The new entries start
                // as null and are created on first visit.
                count >= current.size -> current.copyOf(2 * current.size).also { this.slots = it }
                else -> current
            }
            var index = index
            var candidate: S
            do {
                candidate = slots[index] ?: createSlot().also { slots[index] = it }
                // The scan wraps to 0, so it checks every entry from the saved start onward.
                if (++index >= slots.size) index = 0
            } while (!candidate.allocate(this))
            this.index = index
            count++
            candidate
        }
        return slot
    }

    abstract fun createSlot(): S

    abstract fun createSlotArray(): Array<S?>

    fun release(slot: S) {
        val resumes = synchronized(this) {
            // Once the pool is empty, the next search restarts at 0.
            count--
            if (count == 0) index = 0

            // freeLocked runs under the lock and returns the continuations to resume.
            @Suppress("UNCHECKED_CAST")
            (slot as SharedFlowSlot<Any>).freeLocked(this)
        }

        // 在锁外恢复等待的协程
        resumes.forEach { it?.resume(Unit) }
    }
}
