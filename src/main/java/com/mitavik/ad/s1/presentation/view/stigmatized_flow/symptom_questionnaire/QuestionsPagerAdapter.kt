/*
 * Feeds a ViewPager2 one QuestionFragment per Question, which FragmentStateAdapter creates on
 * demand and keeps along with their saved state.
 */
package com.mitavik.ad.s1.presentation.view.stigmatized_flow.symptom_questionnaire

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.mitavik.ad.s1.domain.models.stigmatized_flow.symptom_questionnaire.Question
import com.mitavik.ad.s1.presentation.view.stigmatized_flow.symptom_questionnaire.question.QuestionFragment

class QuestionsPagerAdapter(fragment: Fragment, private val items: List<Question>) :
    FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = items.size

    override fun createFragment(position: Int): Fragment {
        // ViewPager2 asks only for positions from 0 until getItemCount, so items[position] stays
        // in bounds.
        return QuestionFragment.newInstance(items[position])
    }
}
