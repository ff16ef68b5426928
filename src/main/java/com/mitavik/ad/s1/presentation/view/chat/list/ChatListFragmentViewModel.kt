/*
 * Loads chat conversations on an IO coroutine, sorts them by the time of their last message and
 * publishes them through LiveData. A click on a conversation sets a navigation direction that
 * carries its channel SID. Progress and navigation state come from BaseViewModel.
 */
package com.mitavik.ad.s1.presentation.view.chat.list

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.mitavik.ad.s1.domain.interactors.chat.ChatInteractor
import com.mitavik.ad.s1.domain.models.chat.ChatConversation
import com.mitavik.ad.s1.presentation.base.BaseViewModel
import com.mitavik.ad.s1.util.CoroutineContextProvider
import com.twilio.chat.internal.DateUtils
import kotlinx.coroutines.launch
import kotlin.comparisons.compareBy
import kotlin.comparisons.naturalOrder
import kotlin.comparisons.nullsLast

class ChatListFragmentViewModel(
	private val chatInteractor: ChatInteractor, coroutineContextProvider: CoroutineContextProvider
) : BaseViewModel<Any>(coroutineContextProvider) {
	
	
	
	
	/**
	 * Set with postValue because it is written from the IO coroutine.
	 */
	val dataConversations = MutableLiveData<List<ChatConversation>>()
	fun load() {
		
		// Failures go to the inherited handler, and viewModelScope cancels the work when the view
		// model is cleared.
		viewModelScope.launch(handler + coroutineContextProvider.io()) {
			startProgress()
			// Newest last message first; conversations without messages go to the front after reversing
			dataConversations.postValue(
				chatInteractor.getChatConversations().sortedWith(compareBy<ChatConversation, Long?>(nullsLast(naturalOrder<Long>())) { conv -> conv.lastMessage?.let { it1 -> DateUtils.parseIso8601DateTime(it1.dateCreated).time } }).reversed()
			)
			stopProgress()
		}
	}
	
	fun onConversationClicked(conv: ChatConversation) {
		// Triggers navigation to the chat screen for that conversation's channel SID.
		navDirections.value =
			ChatListFragmentDirections.actionChatListFragmentToChatFragment(conv.channelSid)
	}
}
