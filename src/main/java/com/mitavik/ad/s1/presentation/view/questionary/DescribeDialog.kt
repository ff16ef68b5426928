/*
 * Shows a bottom sheet text prompt and passes the typed text to the questionary view model. The
 * view model comes from a Koin scope: an existing registered scope whose key contains the
 * FragmentQuestionary class name is reused, and otherwise a new scope is created for that fragment
 * type. When the action button is tapped, line breaks are turned into spaces, the text goes to
 * updDescription, and the sheet closes.
 */
package com.mitavik.ad.s1.presentation.view.questionary

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.mitavik.ad.s1.R
import com.mitavik.ad.s1.presentation.base.TextInputBottomSheet
import com.mitavik.ad.s1.util.getDp
import org.koin.android.ext.android.getKoin
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope
import org.koin.ext.getScopeId

class DescribeDialog : TextInputBottomSheet() {

    // Reuses the questionary fragment's scope so the dialog shares its view model
    private val scopeId = getKoin()._scopeRegistry.scopes.keys.firstOrNull {
        it.contains(
            FragmentQuestionary::class.simpleName.toString()
        )
    }
    /**
     * Must be declared after scopeId because its initializer reads it; property initializers run
     * in declaration order.
     */
    private val scope: Scope =
        getKoin()._scopeRegistry.scopes[scopeId] ?: getKoin().createScope(
            FragmentQuestionary::class.getScopeId(),
            TypeQualifier(
                FragmentQuestionary::class
            )
        )
    private val viewModel: QuestionaryViewModel = scope.get()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<Button>(R.id.action).setText(R.string.next)
        requireView().findViewById<TextView>(R.id.first_title)
            .setText(R.string.ui_briefly_describe)
        requireView().findViewById<EditText>(R.id.message).minHeight = 130.getDp()

        requireView().findViewById<Button>(R.id.action)
            .setOnClickListener {
                // Newlines are replaced so the description is sent as one line; for example,
                // "a\nb" is sent as "a b".
                viewModel.updDescription(
                    requireView().findViewById<EditText>(
                        R.id.message
                    ).text.toString().replace("\n", " ")
                )
                dismiss()
            }
    }

}
