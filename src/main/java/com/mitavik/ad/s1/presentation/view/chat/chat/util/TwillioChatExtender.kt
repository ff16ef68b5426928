/*
 * Turns callback-based Twilio Chat SDK calls into suspend functions. Each one starts the SDK call
 * inside suspendCoroutine and keeps the caller suspended until a callback arrives. onSuccess
 * resumes the caller with the SDK result, and onError throws a ChatClientException built from the
 * SDK error message and code. Media downloads go to cacheDir/chat_files/<sid>_<fileName>, and
 * getCachedFile rebuilds that same path, so the two must keep the same naming.
 * waitForSynchronization returns at once when the channel is already fully synchronized and
 * otherwise waits on a channel listener.
 */
package com.mitavik.ad.s1.presentation.view.chat.chat.util

import android.content.Context
import com.mitavik.ad.s1.domain.core.exception.twilio.chat.ChatClientException
import com.twilio.chat.CallbackListener
import com.twilio.chat.Channel
import com.twilio.chat.ChannelDescriptor
import com.twilio.chat.ChannelListener
import com.twilio.chat.Channels
import com.twilio.chat.ErrorInfo
import com.twilio.chat.Member
import com.twilio.chat.Message
import com.twilio.chat.Messages
import com.twilio.chat.Paginator
import com.twilio.chat.ProgressListener
import com.twilio.chat.StatusListener
import com.twilio.chat.UserDescriptor
import java.io.File
import java.io.FileOutputStream
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * Suspends until the SDK reports how many messages the channel holds.
 */
suspend fun Channel.getMessagesCount(): Long = suspendCoroutine { continuationSt ->
    getMessagesCount(object : CallbackListener<Long>() {
        override fun onSuccess(p0: Long) {
            continuationSt.resume(p0)
        }

        override fun onError(errorInfo: ErrorInfo) {
            super.onError(errorInfo)
            continuationSt.resumeWithException(ChatClientException(errorInfo.message, errorInfo.code))
        }
    })
}
/**
 * Resumes with up to count of the newest messages, in the list the SDK delivers.
 */
suspend fun Messages.getLastMessages(count:Int): List<Message> = suspendCoroutine { continuationSt ->
    getLastMessages(count,object : CallbackListener<List<Message>>() {
        override fun onSuccess(p0: List<Message>) {
            continuationSt.resume(p0)
        }

        override fun onError(errorInfo: ErrorInfo) {
            super.onError(errorInfo)
            continuationSt.resumeWithException(ChatClientException(errorInfo.message, errorInfo.code))
        }
    })
}

/**
 * Resumes with the Message the SDK creates from the given options.
 */
suspend fun Messages.sendMessage(messageOption:Message.Options):Message = suspendCoroutine { continuationSt ->
    sendMessage(messageOption,object : CallbackListener<Message>(){
        override fun onSuccess(p0: Message) {
            continuationSt.resume(p0)
        }

        override fun onError(p0: ErrorInfo) {
            continuationSt.resumeWithException(ChatClientException(p0.message, p0.code))
        }
    })
}

/**
 * Fetches up to count messages before index, which is used to page backwards through older
 * history.
 */
suspend fun Messages.getMessagesBefore(index:Long,count: Int): List<Message> = suspendCoroutine { continuationSt ->
    getMessagesBefore(index,count,object : CallbackListener<List<Message>>(){
        override fun onSuccess(p0: List<Message>) {
            continuationSt.resume(p0)
        }

        override fun onError(p0: ErrorInfo) {
            super.onError(p0)
            continuationSt.resumeWithException(ChatClientException(p0.message, p0.code))
        }
    })
}
/**
 * Mirrors getMessagesBefore and fetches up to count messages after index.
 */
suspend fun Messages.getMessagesAfter(index:Long,count: Int): List<Message> = suspendCoroutine { continuationSt ->
    getMessagesAfter(index,count,object : CallbackListener<List<Message>>(){
        override fun onSuccess(p0: List<Message>) {
            continuationSt.resume(p0)
        }

        override fun onError(p0: ErrorInfo) {
            super.onError(p0)
            continuationSt.resumeWithException(ChatClientException(p0.message, p0.code))
        }
    })
}
/**
 * Requests a single newest message. A channel with no messages gives an empty list, which
 * firstOrNull turns into null rather than an exception.
 */
suspend fun Messages.getLastMessage() : Message? = suspendCoroutine { continuationSt ->
    getLastMessages(1,object : CallbackListener<List<Message>>() {
        override fun onSuccess(data: List<Message>) {
            continuationSt.resume(data.firstOrNull())
        }
        override fun onError(errorInfo: ErrorInfo) {
            super.onError(errorInfo)
            continuationSt.resumeWithException(ChatClientException(errorInfo.message, errorInfo.code))
        }
    })
}
/**
 * Resolves a lightweight descriptor into the full Channel object.
 */
suspend fun ChannelDescriptor.getChannel() : Channel = suspendCoroutine { continuationSt ->
    getChannel(object : CallbackListener<Channel>(){
        override fun onSuccess(p0: Channel) {
            continuationSt.resume(p0)
        }

        override fun onError(p0: ErrorInfo) {
            super.onError(p0)
            continuationSt.resumeWithException(ChatClientException(p0.message, p0.code))
        }
    })
}

/**
 * Passes the same listener to requestNextPage, so every further page re-enters onSuccess and adds
 * to channels. The caller is resumed once, after the last page. An error on any page drops the
 * items already collected.
 */
suspend fun Channels.getUserChannelList(): List<ChannelDescriptor> = suspendCoroutine { continuation->
    val channels : MutableList<ChannelDescriptor> = mutableListOf()
    getUserChannelsList(object : CallbackListener<Paginator<ChannelDescriptor>>(){
        override fun onSuccess(p0: Paginator<ChannelDescriptor>) {
            channels.addAll(p0.items)
            // Collect the remaining pages before resuming
            if (p0.hasNextPage()) {
                p0.requestNextPage(this)
            } else {
                // For example, pages of 50, 50 and 12 descriptors resume the caller with 112 items
                // after the third page.
                continuation.resume(channels)
            }
        }

        override fun onError(p0: ErrorInfo) {
            super.onError(p0)
            continuation.resumeWithException(ChatClientException(p0.message, p0.code))
        }

    })
}
/**
 * Looks the channel up by its sid or its unique name.
 */
suspend fun Channels.getChannel(sidOrName : String) : Channel = suspendCoroutine { continuation->
    getChannel(sidOrName,object : CallbackListener<Channel>(){
        override fun onSuccess(p0: Channel) {
            continuation.resume(p0)
        }

        override fun onError(err: ErrorInfo) {
            super.onError(err)
            continuation.resumeWithException(ChatClientException(err.message, err.code))
        }

    })
}

/**
 * Suspends until the join request succeeds. The result carries no value.
 */
suspend fun Channel.joinChannel() = suspendCoroutine<Unit>{ continuation ->
    join(object : StatusListener(){
        override fun onSuccess() {
            continuation.resume(Unit)
        }

        override fun onError(errorInfo: ErrorInfo) {
            super.onError(errorInfo)
            continuation.resumeWithException(ChatClientException(errorInfo.message, errorInfo.code))
        }
    })
}

/**
 * Downloads the media into the chat cache folder and returns that File. The progress lambda
 * defaults to a no-op.
 */
suspend fun Message.Media.loadFile(
    progress:(Long)->Unit = {},
    context: Context
):File{
    val path = "${context.cacheDir.absolutePath}/chat_files/"
    val dir  = File(path)
    // Creates the chat_files folder on first use. mkdir creates only this one level under the
    // cache directory.
    if(!dir.exists()){
        dir.mkdir()
    }
    // Prefixing the sid stops two attachments with the same name, such as photo.jpg from two
    // messages, from overwriting each other.
    val fileName= "${this.sid}_${this.fileName}"
    val file  = File(path, fileName)
    if(!file.exists()){
        file.createNewFile()
    }
    // FileOutputStream truncates an existing file, so a previous download at this path is
    // overwritten.
    val output:FileOutputStream = FileOutputStream(file)
    return  suspendCoroutine<File> { continuation ->
            download(output, object : StatusListener() {
                // On failure the stream is closed and the partial file deleted, so getCachedFile
                // does not return a half-written file.
                override fun onError(errorInfo: ErrorInfo) {
                    output.close()
                    file.delete()
                    continuation.resumeWithException(ChatClientException(errorInfo.message, errorInfo.code))
                }

                override fun onSuccess() {}
            }, object : ProgressListener() {
                override fun onStarted() {}

                override fun onProgress(p0: Long) {}

                // The caller is resumed when the progress listener reports completion, not from
                // StatusListener.onSuccess.
                override fun onCompleted(p0: String?) {
                    continuation.resume(file)
                }
            })

    }
}
/**
 * Fetches the descriptor of the user behind this channel member.
 */
suspend fun Member.getUserDescriptor():UserDescriptor = suspendCoroutine { continuation ->
    getUserDescriptor(object : CallbackListener<UserDescriptor>(){
        override fun onSuccess(descriptor: UserDescriptor) {
            continuation.resume(descriptor)
        }

        override fun onError(errorInfo: ErrorInfo) {
            super.onError(errorInfo)
            continuation.resumeWithException(ChatClientException(errorInfo.message, errorInfo.code))
        }

    })
}




/**
 * Checks the current status first, because a channel that is already ALL would send no further
 * change event to resume the caller.
 */
suspend fun Channel.waitForSynchronization() = suspendCoroutine<Unit> { continuation->
    if (synchronizationStatus == Channel.SynchronizationStatus.ALL) {
        continuation.resume(Unit)
        return@suspendCoroutine
    }
    addListener(object : ChannelListener {
        override fun onSynchronizationChanged(channel: Channel) {
            super.onSynchronizationChanged(channel)
              // Intermediate statuses are ignored. The listener is removed on ALL or FAILED, so it
              // does not fire again after the caller has resumed.
              when(channel.synchronizationStatus){
                  Channel.SynchronizationStatus.ALL -> {
                      channel.removeListener(this)
                      continuation.resume(Unit)
                  }
                  Channel.SynchronizationStatus.FAILED -> {
                      channel.removeListener(this)
                      // No ErrorInfo is available here, so a failed synchronization is thrown as
                      // an IllegalStateException instead of a ChatClientException.
                      continuation.resumeWithException(IllegalStateException("Twilio chat synchronization failed"))
                  }
                  else -> {}
              }
        }
    })
}

/**
 * Finds, without suspending, a file that loadFile stored earlier by rebuilding the same path.
 * Returns null when nothing has been downloaded there, and never creates the folder.
 */
fun Message.Media.getCachedFile(context: Context):File?{
    val path = "${context.cacheDir.absolutePath}/chat_files/"
    val fileName= "${this.sid}_${this.fileName}"
    val file  = File(path, fileName)

    return if(file.exists())file else null
}
