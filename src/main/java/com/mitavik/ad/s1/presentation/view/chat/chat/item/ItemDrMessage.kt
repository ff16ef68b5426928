/*
 * Renders a received chat message row showing drName, the body text, the creation time and an
 * optional media attachment. renderView stores the bound view so that the later callbacks can
 * update it. The attachment area starts in one of two states, depending on whether getCachedFile
 * finds a local copy. Tapping the download icon passes this item to onDownloadMediaClicked, so the
 * caller can later invoke setMediaIsLoading and onMediaFileLoadingCompleted. Both of those do
 * nothing until renderView has run.
 */
package com.mitavik.ad.s1.presentation.view.chat.chat.item

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.text.format.Formatter
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.FileProvider
import com.mitavik.ad.s1.R
import com.mitavik.ad.s1.extensions.shouldMakeGone
import com.mitavik.ad.s1.presentation.view.chat.chat.util.getCachedFile
import com.mitavik.ad.s1.util.extenders.toUtcTimeZone
import com.twilio.chat.Message
import kotlinx.android.synthetic.main.item_chat_dr_message.view.*
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale

class ItemDrMessage(
    private val drName: String?,
    private val message: Message,
    private val onDownloadMediaClicked: ItemDrMessage.() -> Unit
) : BaseItemMessage(R.layout.item_chat_dr_message, message) {

    private var view: View? = null

    override fun renderView(view: View, positionInAdapter: Int) {
        this.view = view
        // Blank bodies become null, so a message with only media passes true to shouldMakeGone for
        // the text view and shows no empty line.
        val bodyText = message.messageBody?.takeIf { it.isNotBlank() }
        view.text.text = bodyText
        view.text.shouldMakeGone(bodyText.isNullOrEmpty())
        view.title.text = drName

        val sdf = SimpleDateFormat(MESSAGE_DATE_FORMAT, Locale.getDefault()).toUtcTimeZone()
        // parse throws ParseException on text that does not match the pattern. The let below only
        // skips a null result, and in that case time keeps any text it already had.
        val messageDate = sdf.parse(message.dateCreated)

        messageDate?.let {
            view.time.text = SimpleDateFormat(MESSAGE_DATE_FINAL_FORMAT, Locale.getDefault()).format(it)
        }

        view.media.shouldMakeGone(message.hasMedia().not())

        if (message.hasMedia()) {
            val fileName = message.media.fileName?.takeIf { it.isNotBlank() }

            view.findViewById<TextView>(R.id.file_name).text =
                fileName ?: view.context.getString(R.string.no_name_file)

            val fileSize = message.media.size

            val fileSizeText = Formatter.formatFileSize(view.context, fileSize)

            // extension is the text after the last dot, so report.pdf gives pdf. A name without a
            // dot gives an empty string, which listOfNotNull keeps. A missing name leaves only the
            // size text.
            val extensionOfFile = fileName?.let {
                File(it).extension
            }

            view.findViewById<TextView>(R.id.file_info).text =
                listOfNotNull(extensionOfFile, fileSizeText).joinToString(" • ")

            view.ic_download.setOnClickListener { onDownloadMediaClicked(this) }

            // A cached copy moves the row straight to the open-file state through a FileProvider
            // content URI. Without one, the row is reset to the download state and any click
            // listener left on ic_file by an earlier bind of this view is cleared.
            message.media.getCachedFile(view.context)?.let {
                val fileUri = FileProvider.getUriForFile(
                    view.context,
                    "tsvb.mitavik.android.fileprovider",
                    it
                )
                onMediaFileLoadingCompleted(fileUri)
            } ?: run {
                view.ic_download.shouldMakeGone(false)
                view.load_file_progress.shouldMakeGone(true)
                view.ic_file.shouldMakeGone(true)
                view.ic_file.setOnClickListener(null)
            }
        }
    }

    override fun setMediaIsLoading(isLoading: Boolean) {
        view?.apply {
            ic_download.shouldMakeGone(isLoading)
            load_file_progress.shouldMakeGone(isLoading.not())
        }
    }

    override fun onMediaFileLoadingCompleted(fileUri: Uri) {
        view?.apply {
            ic_download.shouldMakeGone(true)
            load_file_progress.shouldMakeGone(true)
            ic_file.shouldMakeGone(false)

            ic_file.setOnClickListener {
                try {
                    val extension = MimeTypeMap.getSingleton()
                        .getExtensionFromMimeType(context.contentResolver.getType(fileUri))
                    // NEW_TASK lets the start succeed from a context that is not an Activity. The
                    // read grant lets the viewing app open the content URI. If no app handles the
                    // type, a toast is shown instead.
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.setDataAndType(fileUri, context.contentResolver.getType(fileUri))
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    context.startActivity(intent)
                } catch (exception: ActivityNotFoundException) {
                    Toast.makeText(context, R.string.cant_open_this_file, Toast.LENGTH_LONG).show()
                }
            }
        }
    }
}
