package app.util

import io.nekohasekai.libbox.StringIterator

/** Drains a core string iterator into a list. */
fun StringIterator.obtainAll(): List<String> = buildList { while (hasNext()) add(next()) }
