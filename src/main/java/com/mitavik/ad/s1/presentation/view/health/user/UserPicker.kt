/*
 * Shows a non-cancelable bottom sheet for picking one user from HealthViewModel. Once the view
 * exists, it builds a UserAdapter and feeds it each update of vm.users. A row tap stores the user
 * in vm.selectedUser and dismisses the sheet.
 */
package com.mitavik.ad.s1.presentation.view.health.user

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.mitavik.ad.s1.R
import com.mitavik.ad.s1.domain.models.user.User
import com.mitavik.ad.s1.presentation.view.health.HealthViewModel
import com.mitavik.ad.s1.presentation.view.main.MainActivity

import org.koin.android.ext.android.inject

class UserPicker: BottomSheetDialogFragment() {
    private val vm: HealthViewModel by inject()
    lateinit var adapter: UserAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        isCancelable = false
        return inflater.inflate(R.layout.dialog_picker_user, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The selection and the shown id are read only once, so later changes to them don't redraw
        // the marks; a host other than MainActivity gives a null shown id.
        adapter = UserAdapter(
            onUserClick = ::onUserClick, selected = vm.selectedUser.value,
            shownUserId = (activity as? MainActivity)?.shownUserId()
        )
        requireView().findViewById<RecyclerView>(R.id.list).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.list).layoutManager = LinearLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(R.id.list).addItemDecoration(UserItemDecorator(requireContext()))

        // Tying the observer to viewLifecycleOwner stops updates after the view is destroyed.
        vm.users.observe(viewLifecycleOwner) {
            adapter.items = it
        }
    }

    private fun onUserClick(user: User) {
        vm.selectedUser.value = user
        dismiss()
    }
}
