package app.lean.bank

import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

/**
 * Base of the wallet and call screens whose Hilt bases hand it the binding's inflate function:
 * onCreate inflates the binding and sets it as the content, then runs [handleEdgeToEdgePadding]
 * and the screen's [initUserInterface]; onDestroy drops the binding again.
 */
abstract class ActivityBase(
    private val inflate: (LayoutInflater) -> ViewBinding
) : AppCompatActivity() {

    private var _binding: ViewBinding? = null

    abstract fun initUserInterface()

    /** Screens that lay out under the system bars pad their root here. */
    open fun handleEdgeToEdgePadding() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = inflate(layoutInflater)
        setContentView(requireNotNull(_binding).root)
        handleEdgeToEdgePadding()
        initUserInterface()
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }
}
