/*
 * Picker fragment that hands its navigation action and nav arguments to the base picker, then
 * attaches its toolbar to the NavController.
 */
package com.mitavik.ad.s1.presentation.view.specialty

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.navigation.NavArgs
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import com.mitavik.ad.s1.R

class SpecialtyPickerFragment : BaseSpecialtyPickerFragment() {

    /**
     * navArgs reads the fragment arguments lazily and throws if the fragment has no arguments
     * bundle.
     */
    private val args by navArgs<SpecialtyPickerFragmentArgs>()
    override fun getActionToProviders(): Int = R.id.action_specialtiesFragment_to_providersFragment

    override fun getCurrentArgs(): NavArgs = args

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The !! throws if the layout has no toolbar view.
        val toolBar = getView()?.findViewById<Toolbar>(R.id.toolbar)!!
        val navController = findNavController()

        val navHostFragment = findNavController()
        // Built from the whole graph, so only its start destination counts as top-level and shows
        // no Up arrow. Returning false means Up goes unhandled.
        val appBarConfiguration = AppBarConfiguration.Builder(navHostFragment.graph)
            .setOpenableLayout(null)
            .setFallbackOnNavigateUpListener {
                // No fallback Up action
                false
            }
            .build()
        toolBar.setupWithNavController(navController, appBarConfiguration)
        // Cleared after setup, because setupWithNavController sets the title from the destination
        // label and would overwrite an earlier change.
        getView()?.findViewById<Toolbar>(R.id.toolbar)!!.title = null
    }

}
