package com.app.velvilix.ui.main.fragment.newitem

import android.view.LayoutInflater
import com.app.velvilix.databinding.FragmentCreateChatItemBinding
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 Function reference that inflates FragmentCreateChatItemBinding for CreateChatItemFragment.
 */
class ViewBindingInflater
    : FunctionReferenceImpl(1, FragmentCreateChatItemBinding::class.java, "inflate", "inflate(Landroid/view/LayoutInflater;)Lcom/app/velvilix/databinding/FragmentCreateChatItemBinding;", 0), Function1<LayoutInflater, FragmentCreateChatItemBinding> {
    // Shared instance passed to the fragment's base constructor.
    companion object {
        val INSTANCE = ViewBindingInflater()
    }

    override fun invoke(p0: LayoutInflater): FragmentCreateChatItemBinding {
        // Inflates without a parent, so the root gets no layout params from a container.
        return FragmentCreateChatItemBinding.inflate(p0)
    }

}
