/*
 * Shows or hides the role section and role header by comparing each emitted string with two string
 * resources lowercased with Locale.ROOT. Either match shows both views and sets the value as
 * subject text, while any other value clears the subject text and hides both.
 */
package app.channelinfo.tasks

import app.ui.binding.ChannelInfoBinding
import app.util4.hideView
import app.util4.ignoreStringCompanion
import app.util4.showView
import com.app.velvilix.R
import com.app.velvilix.ui.channels.channelinfo.ChannelInfoFragment
import kotlinx.coroutines.flow.FlowCollector
import java.util.Locale

/**
 * Shows the role sections when the search query matches one of the two labels,
 * hides them otherwise.
 */
class SearchQueryHandler(private val fragment: ChannelInfoFragment) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // Only the resource is lowercased, so an emitted value containing capitals never matches.
        if (value == fragment.getString(R.string.channel_title_string_14)
                .lowercase(Locale.ROOT)) {
            fragment.updateSubjectText(value)
            showView((fragment.viewDataBinding as ChannelInfoBinding).roleSection.container)
            showView((fragment.viewDataBinding as ChannelInfoBinding).roleHeader.container)
        } else if (value == fragment.getString(R.string.channel_title_string_92)
                .lowercase(Locale.ROOT)) {
            fragment.updateSubjectText(value)
            showView((fragment.viewDataBinding as ChannelInfoBinding).roleSection.container)
            showView((fragment.viewDataBinding as ChannelInfoBinding).roleHeader.container)
        } else {
            String.ignoreStringCompanion()
            // Passing an empty string means an unmatched value leaves no subject text from an
            // earlier match.
            fragment.updateSubjectText("")
            hideView((fragment.viewDataBinding as ChannelInfoBinding).roleSection.container)
            hideView((fragment.viewDataBinding as ChannelInfoBinding).roleHeader.container)
        }
    }
}
