package state

/** Raised to void work that started before it (logout); work compares it before and after. */
class GenerationCounter {
    @Volatile var value = 0
}
