package app.service

/** Told each node's latency (tag, ms; 0 = no answer) as a latency test finishes it. */
interface ProgressListener : (String, Int) -> Unit
