package app.chat.background

import android.view.View
import app.promotion.model.Template

/**
 * A tap on a template's banner goes to the adapter's action listener with that template.
 */
class BackgroundItemClickListener(
    private val adapter: BackgroundListAdapter,
    private val template: Template
) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.actionListener(template)
    }
}
