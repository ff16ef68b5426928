/*
 * Bottom sheet that lists test results passed in through navigation arguments and reacts to
 * view-model events. When the activity is created it hands the arguments to the view model,
 * navigates on each emitted direction, opens a full-screen viewer for each emitted image string,
 * and fills the list through an adapter whose load clicks go back to the view model.
 */
package com.mitavik.ad.s1.presentation.view.consultations.details.results

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import coil.Coil
import coil.request.ImageRequest
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.mitavik.ad.s1.R
import com.mitavik.ad.s1.presentation.base.safeObserve
import com.stfalcon.imageviewer.StfalconImageViewer
import kotlinx.android.synthetic.main.dialog_test_result.*
import kotlinx.coroutines.launch
import org.koin.androidx.scope.lifecycleScope as koinScope

class TestsResultBottomSheet : BottomSheetDialogFragment() {

    private val viewModel: TestResultBottomSheetViewModel by koinScope.inject()
    private val args: TestsResultBottomSheetArgs by navArgs()

    /**
     * Assigned only in onActivityCreated, so reading it earlier throws.
     */
    lateinit var adapter: TestResultAdapter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.dialog_test_result, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs in a coroutine on the fragment's lifecycle scope, so it may finish after the
        // observers below are registered.
        lifecycleScope.launch { viewModel.setInputPatams(args) }

        viewModel.navDirections.safeObserve(viewLifecycleOwner) {
            findNavController().navigate(it)
        }

        viewModel.toShowIamge.observe(viewLifecycleOwner) {
            // The viewer gets a one-item list, so it shows only the emitted image, loaded into its
            // view through Coil's shared image loader.
            StfalconImageViewer.Builder<String>(context, listOf(it)) { view, image ->
                val imageLoader = Coil.imageLoader(view.context)
                val request = ImageRequest.Builder(view.context)
                    .data(image)
                    .target(view)
                    .build()
                imageLoader.enqueue(request)
            }
                .show()
        }


        adapter = TestResultAdapter(viewModel::onLoadClicked)
        listResults.layoutManager = LinearLayoutManager(context)
        listResults.adapter = adapter
        // The list is filled straight from the navigation arguments, not from the view model.
        adapter.loadData(args.vendor, args.results)
    }
}
