package app.chat.background

import android.view.View
import app.promotion.model.Template

/**
 * A tap on a template's terms and conditions goes to the adapter's select listener with that template.
 */
class BackgroundOptionClickListener(
    private val adapter: BackgroundListAdapter,
    private val template: Template
) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.selectListener(template)
    }
}
