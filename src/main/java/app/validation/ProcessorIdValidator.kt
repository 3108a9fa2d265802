package app.validation

import kotlin.Pair

/**
 ** Identifies the pair if the pair belongs to processors or not.
 ** Returns true if the key is "processor" and the value consists only of digits, false otherwise.
 **/
internal object ProcessorIdValidator {

    internal fun isProcessorDigits(processor: Pair<String, String>): Boolean {
        return if (processor.first == "processor") {
            // An empty value passes, because all() is true when there are no characters; the key
            // match is exact and case-sensitive.
            processor.second.all(Character::isDigit)
        } else {
            false
        }
    }
}
