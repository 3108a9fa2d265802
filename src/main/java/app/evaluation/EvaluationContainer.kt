package app.evaluation

/**
 * Holds the lazily created components and values; reading a lazy creates it on first use.
 * [stableStringValue] and [stableStringValue2] are made from [context] by the tasks of this package.
 */
class EvaluationContainer(
    private val context: EvaluationContext,
    val a1Component: Lazy<A1Component>,
    val b1Component: Lazy<B1Component>,
    val dComponent: Lazy<DComponent>,
    val e1Component: Lazy<E1Component>,
    val eComponent: Lazy<EComponent>,
    val f1Component: Lazy<F1Component>,
    val gComponent: Lazy<GComponent>,
    val h1Component: Lazy<H1Component>,
    val i1Component: Lazy<I1Component>,
    val j1Component: Lazy<J1Component>,
    val k1Component: Lazy<K1Component>,
    val fComponent: Lazy<FComponent>,
    val sComponent: Lazy<SComponent>,
    val t1Component: Lazy<T1Component>,
    val tComponent: Lazy<TComponent>,
    val uComponent: Lazy<UComponent>,
    val v1Component: Lazy<V1Component>,
    val w1Component: Lazy<W1Component>,
    val y1Component: Lazy<Y1Component>,
    val z1Component: Lazy<Z1Component>,
    val mergedListValue: Lazy<MergedListValue>,
    val listValue: Lazy<ListValue>,
    val optimalStringValue: Lazy<OptimalStringValue>,
    val textValue: Lazy<TextValue>,
    val keyValue: Lazy<KeyValue>,
) {
    val stableStringValue: Lazy<StableStringValue> = lazy { StringFetchTask(context).invoke() }

    val stableStringValue2: Lazy<AppVersionNameValue> = lazy { CampaignEvaluationTask(context, 0).invoke() as AppVersionNameValue }
}
