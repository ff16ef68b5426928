/*
 * Runs a symptom questionnaire. When the navigation args carry a symptom, it loads that symptom's
 * questions, resets all answer state and flattens the questions into header and answer rows posted
 * to questionsLd. Header clicks expand one question at a time, or open the text dialog for text
 * questions. Answer clicks update selectedMap and result according to the question type. After
 * each change, update() rebuilds the rows and isAllAnswered is recomputed. bookAppointment turns
 * the collected answers into either PatientAnswers or an urgent appointment and delivers it
 * through confirmedAction.
 */
package com.mitavik.ad.s1.presentation.view.questionary

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.mitavik.ad.s1.R
import com.mitavik.ad.s1.domain.interactors.appointment.AppointmentInteractor
import com.mitavik.ad.s1.domain.interactors.settings.SettingsInteractor
import com.mitavik.ad.s1.domain.interactors.user.UserInteractor
import com.mitavik.ad.s1.domain.models.appointment.Reservation
import com.mitavik.ad.s1.domain.models.appointment.UrgentSummaryData
import com.mitavik.ad.s1.domain.models.symptoms.PatientAnswers
import com.mitavik.ad.s1.domain.models.symptoms.Question
import com.mitavik.ad.s1.domain.models.symptoms.Symptom
import com.mitavik.ad.s1.presentation.base.BaseAndroidViewModel
import com.mitavik.ad.s1.util.CoroutineContextProvider
import com.mitavik.ad.s1.util.SingleLiveEvent
import com.mitavik.ad.s1.util.formatDate
import com.mitavik.ad.s1.util.hasCombinedPath
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class QuestionaryViewModel(
    private val appointmentInteractor: AppointmentInteractor,
    private val settinsInteractor: SettingsInteractor,
    private val userInteractor: UserInteractor,
    application: Application,
    coroutineContextProvider: CoroutineContextProvider
) : BaseAndroidViewModel<FragmentQuestionaryArgs>(coroutineContextProvider, application) {

    /**
     * Set by openTextInputDialog. isQuestion tells updDescription whether the dialog text goes to
     * textQuestionResult (keyed by question id) or textAnswerResult (keyed by answer id), and
     * textId gives the key.
     */
    var isQuestion: Boolean = false
    var textId: Int = 0
    val questionsLd = MutableLiveData<List<ListItem>>()
    var showTextInputDlg = SingleLiveEvent<Unit>()
    var bookEvent = SingleLiveEvent<Unit>()
    /**
     * Assigning a non-empty list marks its first question as first and rebuilds, so update
     * auto-expands it. Assigning an empty list sets isAllAnswered to true at once, since nothing
     * is left to answer.
     */
    private var questions: List<Question> = emptyList()
        set(value) {
            field = value
            if (value.isNotEmpty()) {
                first = questions[0].id
                update()
            } else {
                isAllAnswered.value = true
            }
        }

    /**
     * Maps each question id to its selected answer ids. bookAppointment flattens all of these
     * lists into one list of answer ids.
     */
    var result: MutableMap<Int, MutableList<Int>> = mutableMapOf()
    val textAnswerResult = hashMapOf<Int, String>()
    val textQuestionResult = hashMapOf<Int, String>()

    /**
     * Holds the ids of answered questions; text questions count as soon as their header is
     * clicked. isAllAnswered compares the size of its union with optionalList against
     * questions.size. With 5 questions, 2 of them optional, and 3 required ones answered, the
     * union has 5 ids and the result is true; an answered optional id is not counted twice.
     */
    private var answeredList: MutableList<Int?> = mutableListOf()
    private var answeredMap: MutableMap<Int?, Boolean> = mutableMapOf()
    private var optionalList: MutableList<Int> = mutableListOf()
    /**
     * Maps question id to a map of selected answer id to answer code. The codes are what multiple
     * choice checks for none_of_the_above and not_known.
     */
    private var selectedMap: MutableMap<Int, MutableMap<Int, String?>> = mutableMapOf()
    private var questionType: MutableMap<Int, String> = mutableMapOf()
    /**
     * Every assignment clears first and rebuilds the rows. When update assigns it for the pending
     * first question, the nested update runs with first already null, so the recursion stops after
     * one level.
     */
    private var expandedId: Int? = null
        set(value) {
            first = null
            field = value
            update()
        }

    /**
     * Holds the id of the question to auto-expand on the next update. It is cleared by the
     * expandedId setter and by onHeaderClick.
     */
    private var first: Int? = null

    var isAllAnswered = MutableLiveData<Boolean>()

    val confirmedAction = SingleLiveEvent<Pair<UrgentSummaryData?, PatientAnswers?>>()
    val alertAction = SingleLiveEvent<String>()

    /**
     * Each non-null args emission that carries a problemSymptom reloads the questions and
     * refreshes settings. Args without a symptom are ignored.
     */
    init {
        viewModelScope.launch {
            argsLive.asFlow().collect { args ->
                if (args != null) {
                    args.problemSymptom?.let {
                        loadQuestions(it)
                        refreshSettings()
                    }
                }
            }
        }
    }

    /**
     * Runs on the io context with the base error handler; the returned settings are not kept here.
     */
    internal fun refreshSettings() {
        viewModelScope.launch(handler + coroutineContextProvider.io()) {
            settinsInteractor.getSettings()
        }
    }

    fun updDescription(description: String) {
        if (isQuestion) {
            textQuestionResult[textId] = description
        } else {
            textAnswerResult[textId] = description
        }
    }

    /**
     * Shows progress only on the first load, while no questions are held yet. clearModel runs
     * before the assignment so that the setter's update sees no stale selections. optionalList is
     * filled after the assignment, so isAllAnswered only reflects the optional questions from the
     * next answer click on.
     */
    fun loadQuestions(symptom: Symptom) {
        if (questions.isEmpty()) startProgress()
        clearModel()
        val symptomQuestions = symptom.questions ?: emptyList()
        // Questions without ids get their position as id
        if (symptomQuestions.all { it.id == 0 }){
            symptomQuestions.forEachIndexed { index, question ->
                question.id = index
            }
        }
        questions = symptomQuestions
        questions.filter { it.optional }.forEach { optionalList.add(it.id) }
        stopProgress()
    }

    private fun clearModel() {
        result.clear()
        textAnswerResult.clear()
        textQuestionResult.clear()

        answeredList.clear()
        answeredMap.clear()
        optionalList.clear()
        selectedMap.clear()
        questionType.clear()
        isAllAnswered.value = false
    }

    /**
     * Prepares per-question state the first time a header is clicked. A text question is marked
     * answered right away and the dialog opens with its stored text reset to empty.
     */
    fun onHeaderClick(item: QuestionViewState) {
        questionType[item.id] = item.type
        if (selectedMap[item.id] == null) {
            selectedMap[item.id] = mutableMapOf()
        }
        if (item.type == QuestionType.TEXT.questionCode) {
            answeredList.add(item.id)
            answeredMap[item.id] = true
            isAllAnswered.value = answeredList.union(optionalList).size == questions.size
            openTextInputDialog(item.id, true)
            update()
        }
        if (result[item.id] == null) {
            result[item.id] = mutableListOf()
        }

        // Clicking the currently expanded header, or the pending first one, collapses it; any
        // other header becomes the only expanded question. The setter already rebuilds the rows.
        expandedId = if (item.id == expandedId || item.id == first) null else item.id
        first = null
        update()
    }

    /**
     * Always acts on the expanded question. Clicking an already selected answer deselects it, and
     * the question drops out of answeredList once nothing is selected.
     */
    fun onAnswerClick(item: AnswerViewState) {
        if (selectedMap[expandedId] != null && selectedMap[expandedId]!!.containsKey(item.id)) {
            selectedMap[expandedId]?.remove(item.id)
            if (result[expandedId] != null && result[expandedId]!!.contains(item.id)) {
                result[expandedId]?.remove(item.id)
            }
            answeredMap[expandedId] = !(selectedMap[expandedId]?.size == 0)
            if (answeredMap[expandedId] == false && answeredList.contains(expandedId)) {
                answeredList.remove(expandedId)
            }
        } else {
            // Once-choice questions and unknown types replace the selection. Multiple choice adds
            // to it, but collapses to the clicked answer whenever the selection then holds
            // none_of_the_above or not_known. For example, with {a, b} selected, clicking none
            // gives {none}; clicking c next adds c to make {none, c}, which collapses to {c}.
            when (questionType[expandedId]) {
                QuestionType.ONCE_CHOICE.questionCode -> {
                    selectedMap[expandedId]?.clear()
                    selectedMap[expandedId]?.put(item.id, item.code)
                    result[expandedId]?.clear()
                    result[expandedId]?.add(item.id)
                }
                QuestionType.MULTIPLE_CHOICE.questionCode -> {
                    selectedMap[expandedId]?.put(item.id, item.code)
                    result[expandedId]?.add(item.id)
                    if (selectedMap[expandedId]?.containsValue(AnswerCode.NONE_OF_THE_ABOVE.answerCode) == true
                        || selectedMap[expandedId]?.containsValue(AnswerCode.NOT_KNOWN.answerCode) == true) {
                        selectedMap[expandedId]?.clear()
                        selectedMap[expandedId]?.put(item.id, item.code)
                        result[expandedId]?.clear()
                        result[expandedId]?.add(item.id)
                    }
                    // Choosing the "other" answer opens the dialog keyed by that answer id, so the
                    // typed text lands in textAnswerResult.
                    if (item.code == AnswerCode.OTHER.answerCode) openTextInputDialog(item.id, false)
                }
                else -> {
                    selectedMap[expandedId]?.clear()
                    selectedMap[expandedId]?.put(item.id, item.code)
                    result[expandedId]?.clear()
                    result[expandedId]?.add(item.id)
                }
            }
            answeredMap[expandedId] = !(selectedMap[expandedId]?.size == 0)
            if (!answeredList.contains(expandedId)) {
                answeredList.add(expandedId)
            }
        }
        update()
        isAllAnswered.value = answeredList.union(optionalList).size == questions.size
    }

    /**
     * Blanks any stored text for this id before showing the dialog; updDescription later writes
     * the user's input.
     */
    private fun openTextInputDialog(id: Int, isQuestion: Boolean) {
        textId = id
        this.isQuestion = isQuestion
        updDescription("")
        showTextInputDlg.call()
    }

    /**
     * Builds the flat list: each visible header, followed by its answers when it is expanded. A
     * hidden question is shown only if an earlier question in list order has put its id into
     * secondary, so a parent must come before its follow-up.
     */
    private fun update() {
        val secondary = hashSetOf<Int>()
        val list = mutableListOf<ListItem>()
        questions.forEach { question ->
            val isExpanded = when (question.id) {
                first -> {
                    expandedId = first
                    initQuestion(question)
                    true
                }
                else -> expandedId == question.id
            }

            val isOptional = question.optional

            // Skips hidden questions whose parent has not unlocked them.
            if (!(question.isHidden && !secondary.contains(question.id))) {
                val isTextInput = question.type == QuestionType.TEXT.questionCode
                list.add(
                    QuestionViewState(
                        isTextInput,
                        question.id,
                        question.name,
                        isExpanded,
                        answeredMap[question.id] ?: false,
                        isOptional,
                        question.type,
                        question.additionalId,
                        question.isHidden
                    )
                )

                if (question.type != QuestionType.TEXT.questionCode) {
                    if (isExpanded) {
                        val answers = question.answers
                        // These mark the first and last answer rows; this local first shadows the
                        // property.
                        val last = answers?.lastOrNull()
                        val first = answers?.firstOrNull()
                        answers?.forEach { answer ->
                            list.add(
                                AnswerViewState(
                                    answer.id,
                                    answer.name!!,
                                    selectedMap[question.id]?.containsKey(answer.id) ?: false,
                                    answer.code,
                                    last != null && answer.id == last.id,
                                    first != null && answer.id == first.id
                                )
                            )
                        }
                    }

                    // additionalId names the follow-up question, which is revealed only while the
                    // parent's "yes" answer is selected.
                    question.additionalId?.let { id ->
                        val selected = selectedMap[question.id]
                        val value = question.answers?.find { it.code == AnswerCode.YES.answerCode }
                        val hasValue = selected != null && value?.id != null && selected.containsKey(value.id)
                        if (hasValue) {
                            secondary.add(id)
                        } else {
                            // Wiping the follow-up's selection, result list and answered flag
                            // keeps answers to a hidden follow-up out of what bookAppointment
                            // sends.
                            selectedMap[id]?.clear()
                            result[id]?.clear()
                            answeredMap.remove(id)
                        }
                    }
                }
            }
        }
        // postValue lets the rows be published from any thread.
        questionsLd.postValue(list)
    }

    /**
     * Gives the auto-expanded first question the same setup that onHeaderClick gives a clicked
     * one, so onAnswerClick finds its type, selection map and result list.
     */
    private fun initQuestion(item: Question) {
        questionType[item.id] = item.type
        if (selectedMap[item.id] == null) {
            selectedMap[item.id] = mutableMapOf()
        }
        if (result[item.id] == null) {
            result[item.id] = mutableListOf()
        }
    }

    /**
     * The time is captured when the call is made, before the coroutine starts. All selected answer
     * ids are collected across questions into one list.
     */
    fun bookAppointment(personId: Int, symptomName: String) {
        val time = System.currentTimeMillis()
        viewModelScope.launch(handler + coroutineContextProvider.io()) {
            var selectedAnswers = mutableListOf<Int>()
            for (list in result.values) {
                selectedAnswers.addAll(list)
            }
            if (hasCombinedPath(getApplication<Application>())) {
                // Ids of answers with typed text are sent only through the text map, and only
                // those texts whose answer is still selected are included.
                val answers = PatientAnswers(
                    selectedAnswers.filter { answerId ->
                        !textAnswerResult.containsKey(answerId)
                    },
                    textAnswerResult.filter { (key, _) ->
                        selectedAnswers.contains(key)
                    },
                    textQuestionResult
                )
                confirmedAction.postValue(null to answers)
            } else {
                val answers = HashMap<String, String>()
                selectedAnswers = selectedAnswers.filter { answerId ->
                    !textAnswerResult.containsKey(answerId)
                }.toMutableList()

                // Builds a map from question name to answer name. Because the key is the question
                // name, a question with several selected answers keeps only the last matching
                // answer name.
                selectedAnswers.forEach { value ->
                    questions.forEach { question ->
                        question.answers?.apply {
                            find { it.id == value }?.apply {
                                name?.let { answer ->
                                    answers[question.name] = answer
                                }
                            }
                        }
                    }
                }

                // For selected answers that have typed text, the text replaces the answer name
                // under the question's name.
                textAnswerResult.filter { (key, _) -> result.values.any { it.contains(key) } }.forEach { (key, value) ->
                    questions.forEach { question ->
                        question.answers?.apply {
                            find { it.id == key }?.apply {
                                name?.let {
                                    answers[question.name] = value
                                }
                            }
                        }
                    }
                }

                // Requires loaded args and appointment settings, since both are force-unwrapped. A
                // missing id, invoice value or currency falls back to 0, 0.0f or the currency
                // string resource.
                val urgent = appointmentInteractor.createUrgentAppointment(null, personId, answers, argsLive.value!!.problemSymptom)
                val reservation = Reservation(
                    urgent.id ?: 0,
                    settinsInteractor.getAppointmentSettings()!!.urgent_duration_in_minutes,
                    urgent.invoiceValue ?: 0.0f,
                    false,
                    urgent.invoiceCurrency ?: getString(R.string.kuwait_currency_code)
                )
                val urgentData = UrgentSummaryData(personId, reservation, symptomName, time)
                confirmedAction.postValue(urgentData to null)
            }
        }
    }

    /**
     * Only signals the screen; the booking itself happens through bookAppointment.
     */
    fun onNextClicked() {
        bookEvent.postValue(Unit)
    }

    /**
     * Takes the first emitted user subscription and navigates to scanning with that user's
     * details. Each field is null when the user is null.
     */
    fun openScanning() {
        viewModelScope.launch(coroutineContextProvider.io() + handler) {
            val user = userInteractor.getUserSubscription().first()
            navDirections.postValue(
                FragmentQuestionaryDirections.actionSymptomsQuestionaryToNavGraphScaning(
                    formatDate(user?.birthDate),
                    user?.gender,
                    user?.firstName,
                    user?.lastName,
                    user?.civilID
                )
            )
        }
    }

    /**
     * questionCode is compared with the raw type string of each question.
     */
    enum class QuestionType(val questionCode: String) {
        ONCE_CHOICE("once_choice"),
        MULTIPLE_CHOICE("multiple_choice"),
        TEXT("text")
    }

    /**
     * answerCode is compared with the raw code of each answer and with the values stored in
     * selectedMap.
     */
    enum class AnswerCode(val answerCode: String) {
        NONE_OF_THE_ABOVE("none_of_the_above"),
        OTHER("other"),
        NOT_KNOWN("not_known"),
        YES("yes"),
        NO("no")
    }
}
