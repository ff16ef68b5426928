/*
 * Backs a chat screen: whenever fragment args arrive and the network is up, it subscribes to the
 * interactor's message stream, turns each batch into list items and publishes them through
 * LiveData. lastPageItem is the paging offset shared by the live stream and history loading.
 * Batches are reversed before mapMessages inserts date headers between days. Launches run on the
 * IO context with the inherited handler and switch to the main context for UI-facing updates.
 */
package com.mitavik.ad.s1.presentation.view.chat.chat

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.mitavik.ad.s1.data.datasources.api.connectivity.NetworkStateHolder
import com.mitavik.ad.s1.domain.interactors.chat.ChatInteractor
import com.mitavik.ad.s1.domain.models.chat.ChannelAttrs
import com.mitavik.ad.s1.domain.models.chat.ChatMessage
import com.mitavik.ad.s1.presentation.base.BaseViewModel
import com.mitavik.ad.s1.presentation.base.list.item.BaseListItem
import com.mitavik.ad.s1.presentation.view.chat.chat.item.BaseItemMessage
import com.mitavik.ad.s1.presentation.view.chat.chat.item.ItemDrMessage
import com.mitavik.ad.s1.presentation.view.chat.chat.item.ItemHeader
import com.mitavik.ad.s1.presentation.view.chat.chat.item.ItemUserMessage
import com.mitavik.ad.s1.presentation.view.chat.chat.util.loadFile
import com.mitavik.ad.s1.util.CoroutineContextProvider
import com.mitavik.ad.s1.util.SingleLiveEvent
import com.mitavik.ad.s1.util.extenders.toUtcTimeZone
import com.twilio.chat.Message
import com.twilio.chat.internal.DateUtils
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.collect

class ChatFragmentViewModel(
    private val context: Context,
    private val chatInteractor: ChatInteractor,
    coroutineContextProvider: CoroutineContextProvider
) :
    BaseViewModel<ChatFragmentArgs>(coroutineContextProvider) {

    /**
     * Offset for history paging: set from the first non-empty batch size while still zero, then
     * grown by each history page, so 30 live messages plus a 20-message page gives 50.
     */
    var lastPageItem: Int = 0

    val dataMessageSending = SingleLiveEvent<Boolean>()
    val dataChannelAttrs = MutableLiveData<ChannelAttrs>()
    val dataIsListEmpty = MutableLiveData<Boolean>(false)
    val eventMessageSent = SingleLiveEvent<Unit>()

    val messagesData = MutableLiveData<MutableList<BaseListItem>>()
    val historyMessagesData = MutableLiveData<MutableList<BaseListItem>>()

    /**
     * Adds the inherited handler to the IO context used by every launch below, so a failure in one
     * job goes to that handler.
     */
    private val coroutineContextIOwithError: CoroutineContext = handler + coroutineContextProvider.io()

    init {
        viewModelScope.launch {
            // Each new args value connects again, but only if the network is up at that moment;
            // nothing here retries later.
            argsLive.asFlow().collect{ args ->
                if(NetworkStateHolder.isConnected()){
                    connect(args.channelSid)
                }
            }
        }
    }

    fun connect(channelSid: String) {
        startProgress()

        viewModelScope.launch(coroutineContextIOwithError) {

            // Every emission replaces messagesData with a fully remapped list, and channel
            // attributes are fetched again each time.
            chatInteractor.connect(channelSid).collect{
                if (lastPageItem == 0)
                    lastPageItem = it.size
                var messages = it.reversed()
                val channelAttrs = getChannelAttrs()
                val items = messages.mapMessages(channelAttrs)
                withContext(coroutineContextProvider.main()) {
                    messagesData.postValue(items)
                    stopProgress()
                }
            }
        }
    }

    fun getHistoricalMessages() {
        startProgress()

        viewModelScope.launch(coroutineContextIOwithError) {
            // Fetched from the current offset, and the counter is advanced before posting so the
            // next call asks for the following page.
            val messages = chatInteractor.loadHistoryData(lastPageItem)
            lastPageItem += messages.size
            withContext(coroutineContextProvider.main()) {
                val reversedMessages = messages.reversed()
                // Runs on the main context here, unlike in connect, since the whole mapping sits
                // inside withContext.
                val channelAttrs = getChannelAttrs()
                historyMessagesData.postValue(reversedMessages.mapMessages(channelAttrs))
                stopProgress()
            }
        }
    }


    internal suspend fun getChannelAttrs(): ChannelAttrs {
        val channelAttrs = chatInteractor.getChannelAttrs()
        dataChannelAttrs.postValue(channelAttrs)
        return channelAttrs
    }

    fun sendMessage(message: String, attachmentUri: Uri?) {
        viewModelScope.launch(coroutineContextIOwithError) {
            dataMessageSending.postValue(true)

            // The patient name is read from the interactor again rather than from
            // dataChannelAttrs.
            val mitavikMessage = ChatMessage(
                message,
                attachmentUri,
                chatInteractor.getChannelAttrs().patientName
            )

            chatInteractor.sendMessage(mitavikMessage)
            withContext(coroutineContextProvider.main()){
                eventMessageSent.postValue(Unit)
            }
        }
    }

    internal fun onDownloadMessageClicked(messageItem: BaseItemMessage) {
        viewModelScope.launch(coroutineContextIOwithError) {

            // The loading flag is set on main before the download so the item can show progress;
            // loadFile gets an empty progress callback.
            withContext(coroutineContextProvider.main()) {
                messageItem.setMediaIsLoading(true)
            }

            val tempFile = messageItem.item.media.loadFile({}, context)

            // The authority must match a FileProvider declared for the app, or getUriForFile
            // throws IllegalArgumentException.
            val uri = FileProvider.getUriForFile(context, "tsvb.mitavik.android.fileprovider", tempFile)
            withContext(coroutineContextProvider.main()) {
                messageItem.onMediaFileLoadingCompleted(uri)
            }
        }
    }

    internal fun List<Message>.mapMessages(currentChannelAttrs: ChannelAttrs): MutableList<BaseListItem> {
        val items: MutableList<BaseListItem> = mutableListOf()
        this.forEachIndexed { index: Int, twilioMessage: Message ->
            if (twilioMessage.author == chatInteractor.getCurrentUser().identity) {
                items.add(
                    ItemUserMessage(
                        twilioMessage,
                        ::onDownloadMessageClicked
                    )
                )
            } else {
                items.add(
                    ItemDrMessage(
                        currentChannelAttrs.doctorName,
                        twilioMessage,
                        ::onDownloadMessageClicked
                    )
                )
            }

            // Days are compared as strings in this UTC formatter, so two messages split by UTC
            // midnight count as different days even in the same local day.
            val format = SimpleDateFormat(
                BaseItemMessage.MESSAGE_HEADER_DATE_FINAL_FORMAT,
                Locale.getDefault()
            ).toUtcTimeZone()

            // Add a date header after the last message and wherever the next message is from another day
            if (this.size != 1 && (index == this.lastIndex ||
                        format.format(DateUtils.parseIso8601DateTime(twilioMessage.dateCreated)) != format.format(
                    DateUtils.parseIso8601DateTime(this[index + 1].dateCreated)
                ))
            ) {
                // With dates A, A, B the header is added after index 1 (A differs from B) and
                // after index 2 (last); a one-message list gets no header.
                items.add(ItemHeader(twilioMessage.dateCreated))
            }
        }
        // An empty input list returns an empty list.
        return items
    }

}
