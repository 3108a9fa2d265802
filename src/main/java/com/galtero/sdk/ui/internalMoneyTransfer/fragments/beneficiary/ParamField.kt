package com.galtero.sdk.ui.internalMoneyTransfer.fragments.beneficiary

/** One serialized beneficiary field: its key, then its value. */
typealias ParamField<T> = Pair<String?, T>
