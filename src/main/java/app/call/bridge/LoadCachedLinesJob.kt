package app.call.bridge

/**
 * Loads the lines saved in the ended calls file into the ended calls set.
 * */
internal class LoadCachedLinesJob(private val owner: EndedCallTracker) {

    /**
     * Creates an empty file on the first run so the read below does not fail.
     */
    fun invokeSuspend(){
        if (!owner.endedCallsFile.exists()) {
            owner.endedCallsFile.createNewFile()
        }

        val file = owner.endedCallsFile
        val lines = ArrayList<String>()
        file.forEachLine { lines.add(it) }
        // Adds to the set that is already there rather than replacing it. Duplicate lines collapse
        // into one entry.
        owner.endedCalls.addAll(lines.toMutableSet())
    }
}
