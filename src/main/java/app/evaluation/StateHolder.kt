package app.evaluation

import app.device.PackageName
import app.evaluation.BaseValue.TypeInfo
import app.fingerprint.StabilityLevel
import app.fingerprint3.FingerprintClient.ApiVersion

/**
 * Holds package names as one value (the form of ListValue). The type accepts only ApiVersion.V_2
 * and has no upper bound, so older clients never see it.
 */
class StateHolder(val values: List<PackageName>) : BaseValue() {

    override fun getRawValue(): Any {
        return values
    }

    // Package names sorted by name and joined without a separator.
    override val displayString: String
        get() {
            val builder = StringBuilder()
            // Sorting makes the string independent of list order. For example, [b, a] and [a, b]
            // both give "ab". An empty list gives "".
            this.values.sortedWith(ItemOrderComparator()).forEach {
                builder.append(it.packageName)
            }
            return builder.toString()
        }


    override fun getType(): TypeInfo {
        return typeInfo
    }

    private class ItemOrderComparator : Comparator<PackageName> {

        /**
         * Compares by packageName only, so two entries with equal names keep their relative order.
         */
        override fun compare(o1: PackageName, o2: PackageName): Int {
            return compareValues(o1.packageName, o2.packageName)
        }
    }

    companion object {
        val typeInfo = TypeInfo(
            ApiVersion.V_2, null,
            StabilityLevel.OPTIMAL
        )
    }

}
