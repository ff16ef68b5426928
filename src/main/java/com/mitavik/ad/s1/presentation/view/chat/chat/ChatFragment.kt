/*
 * Drives a chat screen: it passes the navigation arguments to the view model, shows messages in a
 * reversed RecyclerView through ChatAdapter, and sends the typed text with an optional attachment.
 * Attachments come from a chooser dialog that opens only once camera and storage permissions are
 * granted. The camera, gallery or document screen then returns through onActivityResult, which
 * stores the Uri and shows the attachment row. View model LiveData, observed from
 * onActivityCreated, update the title, send progress, empty state and both message lists. The
 * attachmentUri field is the state shared by picking, sending and clearing.
 */
package com.mitavik.ad.s1.presentation.view.chat.chat

import android.Manifest
import android.app.Activity
import android.content.ContentValues
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.mitavik.ad.s1.R
import com.mitavik.ad.s1.domain.models.chat.ChannelAttrs
import com.mitavik.ad.s1.extensions.shouldMakeGone
import com.mitavik.ad.s1.extensions.shouldMakeInvisible
import com.mitavik.ad.s1.presentation.base.BaseFragment
import com.mitavik.ad.s1.presentation.base.list.item.BaseListItem
import com.mitavik.ad.s1.util.extenders.queryName
import com.mitavik.ad.s1.util.observeInto
import com.tbruyelle.rxpermissions2.RxPermissions
import kotlinx.coroutines.launch
import org.koin.androidx.scope.lifecycleScope as koinScope

class ChatFragment : BaseFragment(R.layout.fragment_chat) {

    companion object {
        /**
         * These request codes tell the three picker results apart in onActivityResult. Only the
         * camera code is also handled when the result is not RESULT_OK.
         */
        private const val REQ_CODE_OPEN_FILE = 1
        private const val REQ_CODE_OPEN_CAMERA = 2
        private const val REQ_CODE_OPEN_GALLERY = 3
    }

    private val viewModel: ChatFragmentViewModel by koinScope.inject()
    private val args: ChatFragmentArgs by navArgs()
    private lateinit var adapter: ChatAdapter
    /**
     * Null means no attachment. The camera path sets it before launching, the other pickers set it
     * from their result, and onAttachmentRemoved clears it, including after a successful send.
     */
    private var attachmentUri: Uri? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lifecycleScope.launch { viewModel.setInputPatams(args) }
        // With reverseLayout, position 0 is drawn at the bottom, next to the input field.
        view.findViewById<RecyclerView>(R.id.recycler).layoutManager = LinearLayoutManager(context).apply { reverseLayout = true }
        val layoutManager = view.findViewById<RecyclerView>(R.id.recycler).layoutManager as LinearLayoutManager
        // The first callback asks the view model for older messages, and ChatAdapter decides when
        // to call it. The second scrolls to position 0 only when that item is already fully
        // visible, so a reader scrolled up into history keeps their place.
        adapter = ChatAdapter(
            { viewModel.getHistoricalMessages() },
            {
                val firstVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
                if (firstVisibleItemPosition == 0) {
                    this@ChatFragment.view!!.findViewById<RecyclerView>(R.id.recycler).smoothScrollToPosition(0)
                }
            }
        )
        view.findViewById<RecyclerView>(R.id.recycler).adapter = adapter

        view.findViewById<ImageView>(R.id.btn_send_message).setOnClickListener { sendMessageClicked() }
        view.findViewById<TextInputLayout>(R.id.til_message).setStartIconOnClickListener { openFileDialog() }
        view.findViewById<ImageView>(R.id.ic_remove_file).setOnClickListener { onAttachmentRemoved() }
        view.findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { activity?.onBackPressed() }
    }

    private fun openFileDialog() {
        val permissionList = arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // RxPermissions emits true only when every requested permission is granted, so a denial
        // simply leaves the dialog closed.
        RxPermissions(this).request(*permissionList).subscribe { if (it) createDialog() }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Observing with viewLifecycleOwner ties each observer to the view's lifetime, so the
        // callbacks that use view!! run while a view exists.
        viewModel.errorData.observeInto(viewLifecycleOwner, ::onError)
        bindLoading(viewModel)
        viewModel.dataMessageSending.observeInto(viewLifecycleOwner, ::onMessageSendingChanged)
        viewModel.dataChannelAttrs.observeInto(viewLifecycleOwner, ::onChannelAttrsChanged)
        viewModel.eventMessageSent.observeInto(viewLifecycleOwner, ::onMessageSent)
        viewModel.dataIsListEmpty.observeInto(viewLifecycleOwner, ::onIsListEmptyChanged)
        viewModel.messagesData.observeInto(viewLifecycleOwner, ::onMessagesReceived)
        viewModel.historyMessagesData.observeInto(viewLifecycleOwner, ::onHistoryMessagesReceived)
    }

    fun onMessagesReceived(newItems: List<BaseListItem>){
        adapter.addMessages(newItems)
    }
    fun onHistoryMessagesReceived(newItems: List<BaseListItem>){
        adapter.addHistoryMessages(newItems)
    }

    /**
     * A sent message resets the whole input area: text, attachment row and send-button state.
     */
    fun onMessageSent() {
        view!!.findViewById<TextInputEditText>(R.id.message).text?.clear()
        onAttachmentRemoved()
        onMessageSendingChanged(false)
    }

    fun onChannelAttrsChanged(channelAttrs: ChannelAttrs) {
        this.view!!.findViewById<AppCompatTextView>(R.id.title).text = channelAttrs.doctorName
        this.view!!.findViewById<AppCompatTextView>(R.id.subTitle).text = channelAttrs.patientName
    }

    fun onError(throwable: Throwable) {
        throwable.printStackTrace()
    }

    /**
     * While sending, the progress indicator replaces the send button, and the remove icon stops
     * taking clicks so the attachment stays fixed during the send.
     */
    fun onMessageSendingChanged(isSending: Boolean) {
        view!!.findViewById<View>(R.id.message_sending_progress).shouldMakeInvisible(!isSending)
        view!!.findViewById<View>(R.id.btn_send_message).shouldMakeInvisible(isSending)
        view!!.findViewById<ImageView>(R.id.ic_remove_file).isClickable = !isSending
    }

    fun onIsListEmptyChanged(isListEmpty: Boolean) {
        view!!.findViewById<View>(R.id.no_messages).shouldMakeGone(!isListEmpty)
    }

    private fun onAttachmentSelected() {
        // The method returns silently when the fragment is detached or no Uri is set, and the
        // attachment row stays hidden in that case.
        val contentResolver = context?.applicationContext?.contentResolver ?: return
        val fileName = (attachmentUri ?: return).queryName(contentResolver)

        view!!.findViewById<View>(R.id.attachment_info).shouldMakeGone(false)
        view!!.findViewById<TextView>(R.id.file_name).text = fileName
    }

    private fun onAttachmentRemoved() {
        attachmentUri = null
        view!!.findViewById<View>(R.id.attachment_info).shouldMakeGone(true)
    }

    private fun attachFileClicked() {
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
            type = "application/pdf"
        }
        startActivityForResult(intent, REQ_CODE_OPEN_FILE)
    }

    private fun createDialog(){
        val options: Array<CharSequence> = arrayOf(getString(R.string.camera),getString(R.string.photo_and_video_library),getString(R.string.document))
        val builder = MaterialAlertDialogBuilder(ContextThemeWrapper(requireContext(), R.style.AlertDialog))
        builder.setCancelable(true)
        // Each branch matches the tapped label against the string resources, launches the matching
        // picker and dismisses the dialog.
        builder.setItems(options) { dialog: DialogInterface, item: Int ->
            val selectedItem = options[item]
            if (selectedItem == getString(R.string.camera)) {
                attachPhotoClicked()
                dialog.dismiss()
            } else if (selectedItem == getString(R.string.photo_and_video_library)) {
                attachGalleryFileClicked()
                dialog.dismiss()
            } else if (selectedItem == getString(R.string.document)) {
                attachFileClicked()
                dialog.dismiss()
            }
        }
        val dialog = builder.create()
        dialog.setCanceledOnTouchOutside(true)
        dialog.show()
    }

    private fun attachPhotoClicked() {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        if (intent.resolveActivity(requireActivity().packageManager) != null) {
            // An empty MediaStore image row is inserted first, and EXTRA_OUTPUT tells the camera
            // to write into that Uri. Because attachmentUri is set before launch, onActivityResult
            // needs no camera branch on success. If no camera app resolves the intent, nothing
            // happens.
            val values = ContentValues().apply { put(MediaStore.Images.Media.TITLE, "temp.jpg") }
            attachmentUri = requireActivity().contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            intent.putExtra(MediaStore.EXTRA_OUTPUT, attachmentUri)

            startActivityForResult(intent, REQ_CODE_OPEN_CAMERA)
        }
    }

    private fun attachGalleryFileClicked() {
        val intent = Intent(Intent.ACTION_PICK)
        intent.type = "*/*"
        val mimeTypes = arrayOf("image/*", "video/*")
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
        startActivityForResult(intent, REQ_CODE_OPEN_GALLERY)
    }

    private fun sendMessageClicked() {
        // Only a null Editable stops the send, so empty text is still passed to the view model
        // along with any attachment.
        val text = view!!.findViewById<TextInputEditText>(R.id.message).text?.toString() ?: return
        viewModel.sendMessage(text, attachmentUri)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                REQ_CODE_OPEN_FILE -> {
                    // A null document Uri overwrites the current attachment, and
                    // onAttachmentSelected then returns early without updating the row. The
                    // gallery branch below instead keeps the previous Uri when none comes back.
                    attachmentUri = uri
                }
                REQ_CODE_OPEN_GALLERY-> {
                    if (uri != null) {
                        attachmentUri = uri
                    }
                }
            }
            // A successful camera result reaches this line with the Uri set at launch, so its row
            // shows the captured image's name.
            onAttachmentSelected()
        } else if (requestCode == REQ_CODE_OPEN_CAMERA) {
            attachmentUri?.let { requireActivity().contentResolver.delete(it, null, null) }
            onAttachmentRemoved()
        }
    }

}
