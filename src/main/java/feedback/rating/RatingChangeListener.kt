/*
 * Updates the call feedback dialog as the user changes the star rating. Ratings of 1 to 3 reveal
 * the comment section with a poor-quality prompt, while 0, 4 and 5 hide it. Ratings of 4 and 5
 * also close the keyboard and clear any typed comment and checked option. Other values, such as
 * 2.5, match no branch and leave the view unchanged.
 */
package feedback.rating

import android.widget.RatingBar
import app.keyboard.FeedbackPrompter
import com.app.velvilix.databinding.CallFeedbackLayoutBinding
import app.util4.EMPTY
import app.util4.hideView
import app.util4.showView
import com.app.velvilix.R
import com.app.velvilix.util.dialog.feedback.CallFeedbackDialogManager

class RatingChangeListener(
    private val binding: CallFeedbackLayoutBinding,
    private val feedbackDialogManager: CallFeedbackDialogManager,
) : RatingBar.OnRatingBarChangeListener {
    override fun onRatingChanged(
        ratingBar: RatingBar?,
        numStars: Float,
        fromTouch: Boolean,
    ) {
        when (numStars) {
            // Zero stars gives the submit label the dimmed color and restores the default prompt.
            0f -> {
                binding.commentSection.hideView()
                binding.submitButtonText.setTextColor(
                    feedbackDialogManager.requireContext().getColor(R.color.scoreTextColorDimmed),
                )
                binding.ratingText.text =
                    feedbackDialogManager.getString(R.string.rate_your_experience_text)
            }

            1f, 2f, 3f -> {
                binding.submitButtonText.setTextColor(
                    feedbackDialogManager.requireContext().getColor(R.color.scoreTextColorRed),
                )
                binding.ratingText.text =
                    feedbackDialogManager.getString(R.string.poor_call_quality_text)
                binding.commentSection.showView()
            }

            4f, 5f -> {
                // Clearing the comment text and the group's checked option discards input entered
                // while a lower rating showed the comment section.
                FeedbackPrompter.hideKeyboard(feedbackDialogManager)
                binding.commentText.text = String.EMPTY
                binding.libLayoutId.clearCheck()
                binding.submitButtonText.setTextColor(
                    feedbackDialogManager.requireContext().getColor(R.color.scoreTextColorRed),
                )
                binding.ratingText.text =
                    feedbackDialogManager.getString(R.string.rate_your_experience_text)
                binding.commentSection.hideView()
            }
        }
    }
}
