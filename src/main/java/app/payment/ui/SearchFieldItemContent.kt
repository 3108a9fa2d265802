/*
 * List item that shows an outlined text field with 12 dp horizontal padding. The field displays
 * the current query and writes every edit back into queryState through a remembered
 * SearchQueryChangeHandler. Its placeholder is a string resource.
 */
package app.payment.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import components.OutlinedTextField
import resources.StringResources

class SearchFieldItemContent(
    private val queryState: MutableState<String>,
) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(
        item: LazyItemScope,
        p2: Composer,
        p3: Int,
    ) {
        if ((p3 and 0x11) == 16 && p2.skipping) {
            p2.skipToGroupEnd()
        } else {
            val modifier = Modifier.padding(horizontal = 12.dp)
            val queryState = this.queryState
            // Reading the state's value during composition makes this item recompose whenever the
            // query changes.
            val query = queryState.value
            val placeHolder = StringResources.getString(p2, 2132083784)
            p2.startReplaceGroup(396786009)
            var remember = p2.rememberedValue()
            // Remembered with no keys, so the handler is created once on first composition and
            // reused after that.
            if (remember == Composer.Empty) {
                remember = SearchQueryChangeHandler(queryState)
                p2.updateRememberedValue(remember)
            }
            p2.endReplaceGroup()
            OutlinedTextField(
                modifier,
                query,
                remember as (String) -> Unit,
                2131233804,
                null,
                null,
                placeHolder,
                null,
                null,
                null,
                false,
                false,
                0L,
                0L,
                0L,
                p2,
                390,
                0,
                32688
            )
        }
    }
}
