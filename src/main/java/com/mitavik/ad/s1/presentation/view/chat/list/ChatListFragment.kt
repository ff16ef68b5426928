/*
 * Shows the user's chat conversations in a list, with a search field that filters them by doctor
 * or patient name. The view model comes from the fragment's Koin lifecycle scope. onViewCreated
 * wires navigation and the recycler. onStart asks for a load only while the network is connected.
 * onActivityCreated subscribes to the conversation list, and each emission runs
 * onConversationsChanged, which builds list items, toggles the content and empty-state views, and
 * hands the items to the shared adapter.
 */
package com.mitavik.ad.s1.presentation.view.chat.list

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputEditText
import com.mitavik.ad.s1.R
import com.mitavik.ad.s1.data.datasources.api.connectivity.NetworkStateHolder
import com.mitavik.ad.s1.domain.models.chat.ChatConversation
import com.mitavik.ad.s1.extensions.hideKeyboard
import com.mitavik.ad.s1.extensions.shouldMakeGone
import com.mitavik.ad.s1.presentation.base.BaseFragment
import com.mitavik.ad.s1.presentation.base.IBaseViewModel
import com.mitavik.ad.s1.presentation.base.list.BaseRecyclerAdapter
import com.mitavik.ad.s1.presentation.base.safeObserve
import com.mitavik.ad.s1.presentation.view.chat.list.item.ItemConversation
import com.mitavik.ad.s1.util.observeInto
import kotlin.LazyThreadSafetyMode
import org.koin.androidx.scope.lifecycleScope

class ChatListFragment : BaseFragment(R.layout.fragment_chat_list) {

    /**
     * Fragments Scope
     */
    private val scope = lifecycleScope
    /**
     * Resolved on first access; LazyThreadSafetyMode.NONE skips locking, so it must only be read
     * from the main thread.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) { scope.get<ChatListFragmentViewModel>() }
    /**
     * One adapter serves both the full list and search results; it is attached to the recycler in
     * onViewCreated.
     */
    val adapter = BaseRecyclerAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Navigate whenever the view model emits new directions
        viewModel.navDirections.safeObserve(viewLifecycleOwner) {
            it.let { findNavController().navigate(it) }
        }
        requireView().findViewById<RecyclerView>(R.id.recycler).adapter = adapter
        requireView().findViewById<ImageView>(R.id.ic_back).setOnClickListener {
            activity?.onBackPressed()
        }
    }

    override fun onStart() {
        super.onStart()
        // When offline at this start, load is not requested on this start.
        if (NetworkStateHolder.isConnected) {
            viewModel.load()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel.dataConversations.observeInto(viewLifecycleOwner, ::onConversationsChanged)
        bindLoading(viewModel as IBaseViewModel)
    }

    private fun onConversationsChanged(convs: List<ChatConversation>) {
        val list = convs.map { ItemConversation(it, viewModel::onConversationClicked) }
        // Filtering uses the convs from this emission with a case-insensitive substring match on
        // either name, and a null name never matches. For example, typing "an" keeps a
        // conversation whose doctorName is "Anna" even when its patientName is null.
        requireView().findViewById<TextView>(R.id.search)
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    adapter.replaceWithDiffUtil(convs.filter {
                        (it.doctorName?.contains(p0 ?: "", true) == true)
                            .or(it.patientName?.contains(p0 ?: "", true) == true)
                    }.map {
                        ItemConversation(it, viewModel::onConversationClicked)
                    }, true)
                }

                override fun afterTextChanged(p0: Editable?) {}
            })
        requireView().findViewById<TextInputEditText>(R.id.search)
            .setOnEditorActionListener { v, actionId, event ->
                // Identifier of the action.
                // This will be either the identifier you supplied, or EditorInfo.IME_NULL if being called due to the enter key being pressed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideKeyboard()
                }
                // Returning false leaves the action unconsumed, so default editor handling still
                // runs after the keyboard is hidden.
                return@setOnEditorActionListener false
            }
        // Exactly one of these two views gets shouldMakeGone(true), chosen by whether the list is
        // empty.
        requireView().findViewById<View>(R.id.content).shouldMakeGone(list.isEmpty())
        requireView().findViewById<View>(R.id.no_active_messages).shouldMakeGone(list.isNotEmpty())
        // The full list replaces the adapter contents, whatever text is currently in the search
        // field.
        adapter.replaceWithDiffUtil(list, true)
    }
}
