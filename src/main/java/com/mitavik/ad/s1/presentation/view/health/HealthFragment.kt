/*
 * Shows the selected user's health profile as a header (avatar, name, dot) and a list of tappable
 * rows, each opening a picker in HealthViewModel. onViewCreated wires everything: selectedUser
 * emissions call redrawList, navDirections emissions navigate, and each non-null fitCredentials
 * emission calls setupGoogleFit. Once GoogleFitManager reports permissions, the latest height,
 * weight and blood pressure readings are read on the IO dispatcher and handed to
 * viewModel.setValue. Share pushes and Fit permission grants also rebuild the list from the view
 * model's current user. Activity results are forwarded to GoogleFitManager so its sign-in can
 * complete.
 */
package com.mitavik.ad.s1.presentation.view.health

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.mitavik.ad.s1.R
import com.mitavik.ad.s1.domain.models.settings.HealthDataCredentials
import com.mitavik.ad.s1.domain.models.user.User
import com.mitavik.ad.s1.extensions.capitalizeWords
import com.mitavik.ad.s1.extensions.shouldMakeGone
import com.mitavik.ad.s1.presentation.base.BaseFragment
import com.mitavik.ad.s1.presentation.base.safeObserve
import com.mitavik.ad.s1.presentation.fit.GoogleFitManager
import com.mitavik.ad.s1.presentation.notify.broadcast.ShareUpdateListener
import com.mitavik.ad.s1.presentation.view.main.MainActivity
import com.mitavik.ad.s1.presentation.view.stigmatized_flow.requests.StigmatizedRequestsFragment
import com.mitavik.ad.s1.presentation.view.user.profile.HealthButtonVertical
import com.mitavik.ad.s1.presentation.view.user.profile.Item
import com.mitavik.ad.s1.presentation.view.user.profile.ProfileAdapter
import com.mitavik.ad.s1.presentation.view.user.profile.Title
import com.mitavik.ad.s1.util.getAvatar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import timber.log.Timber

class HealthFragment : BaseFragment(R.layout.fragment_health), ShareUpdateListener {
	private val viewModel by inject<HealthViewModel>()
	private val googleFitManager: GoogleFitManager by inject<GoogleFitManager>()
	/**
	 * Created once per fragment instance; redrawList never makes a new adapter, it only passes a
	 * fresh item list to upd.
	 */
	private val adapter = ProfileAdapter()

	/**
	 * Uses the current value of selectedUser, which may be null; a null user yields an empty list
	 * and the fallback name.
	 */
	override fun receiveSharePush() {
		redrawList(viewModel.selectedUser.value)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		lifecycle.addObserver(viewModel)
		lifecycleScope.launch {
			viewModel.setInputPatams(null)
		}

		viewModel.navDirections.safeObserve(viewLifecycleOwner) {
			// Any exception from navigate is caught and dropped, so a direction that cannot be
			// navigated leaves the screen unchanged.
			try {
				findNavController().navigate(it)
			} catch (e: Exception) {
			}
		}
		bindLoading(viewModel)

		requireView().findViewById<RecyclerView>(R.id.list).adapter = adapter
		requireView().findViewById<RecyclerView>(R.id.list).layoutManager =
			LinearLayoutManager(requireContext())
		// The name and the more icon share one action, the user picker.
		requireView().findViewById<TextView>(R.id.userName).setOnClickListener {
			changeUser()
		}
		requireView().findViewById<ImageView>(R.id.iconMore).setOnClickListener {
			changeUser()
		}

		try {
			val pm = context?.packageManager
			// getPackageInfo throws NameNotFoundException when the package is absent, so
			// fitInstalled is reached only when the package lookup succeeds.
			val appInstalled = pm?.getPackageInfo(
				"com.google.android.apps.fitness",
				PackageManager.GET_ACTIVITIES
			)
			appInstalled?.run {
				viewModel.fitInstalled()
			}
		} catch (e: PackageManager.NameNotFoundException) {
			Timber.e("Google Fit not installed")
		}

		requireView().findViewById<TextView>(R.id.messagesTitle).text = getString(R.string.messages_title)
		requireView().findViewById<ConstraintLayout>(R.id.messageContainer).setOnClickListener {
			findNavController().navigate(
				HealthFragmentDirections.actionGlobalChatNav(),
			)
		}

		viewModel.selectedUser.observe(viewLifecycleOwner) { user ->
			redrawList(user)
		}

		viewModel.fitCredentials.observe(viewLifecycleOwner) { credentials ->
			credentials?.run {
				setupGoogleFit(credentials)
			}
		}
	}

	private fun setupGoogleFit(credentials: HealthDataCredentials) {
		googleFitManager.signIn(requireActivity(), credentials)
		// Observed with the view lifecycle, so the fetch below can run again whenever
		// hasPermissions emits true.
		googleFitManager.hasPermissions.observe(viewLifecycleOwner) { connected ->
			if (connected) {
				redrawList(viewModel.selectedUser.value)
				viewModel.onFitDataAccessGranted()

				// Move blocking calls to the IO Dispatcher
				lifecycleScope.launch(Dispatchers.IO) {
					// Each async is awaited at once, so the four reads run one after another, not
					// in parallel.
					val heightData = async { googleFitManager.getHeight() }.await()
					val weightData = async { googleFitManager.getWeight() }.await()
					val systolicData = async { googleFitManager.getSystolicBloodPressure() }.await()
					val diastolicData = async { googleFitManager.getDiastolicBloodPressure() }.await()

					val fitData = HashMap<HealthViewModel.ProfileFieldType, String>()

					// Only the last reading of each list is used; height is multiplied by 100 and
					// truncated, e.g. 1.756 becomes 175.
					if (heightData.isNotEmpty()) {
						async {
							fitData[HealthViewModel.ProfileFieldType.HEIGHT] =
								(heightData.last().value * 100).toInt().toString()
						}.await()
					}

					if (weightData.isNotEmpty()) {
						async {
							fitData[HealthViewModel.ProfileFieldType.WEIGHT] =
								weightData.last().value.toInt().toString()
						}.await()
					}

					if (systolicData.isNotEmpty()) {
						async {
							fitData[HealthViewModel.ProfileFieldType.BLOOD_UPPER] =
								systolicData.last().value.toInt().toString()
						}.await()
					}

					if (diastolicData.isNotEmpty()) {
						async {
							fitData[HealthViewModel.ProfileFieldType.BLOOD_LOWER] =
								diastolicData.last().value.toInt().toString()
						}.await()
					}
					// The map holds only keys whose lists were non-empty; if every list is empty
					// an empty map is passed. This call runs on the IO dispatcher.
					viewModel.setValue(fitData)
				}
			}
		}
	}

	private fun redrawList(it: User?) {
		val img = requireView().findViewById<ImageView>(R.id.userPhoto)
		val imgUrl = (it?.avatarUrl)

		// The getAvatar drawable is shown while loading and when the load fails.
		img.load(imgUrl) {
			error(getAvatar(it))
			placeholder(getAvatar(it))
		}

		// The dot is visible only when a user is selected, shownUserId is not -1 and differs from
		// that user's id; e.g. shownUserId 5 and user id 7 shows it, 5 and 5 hides it. The cast
		// requires the host activity to be MainActivity.
		val shownUserId = (activity as MainActivity).shownUserId()
		requireView().findViewById<View>(R.id.iconDot)
			.shouldMakeGone(it == null || shownUserId == -1 || shownUserId == it.id)
		val tvName = requireView().findViewById<TextView>(R.id.userName)
		val fName = it?.firstName ?: ""
		val mName = it?.secondName ?: ""
		val lName = it?.lastName ?: ""
		// If the formatted, capitalized name is blank, for instance when all three parts are empty
		// and the format adds only whitespace, me_text is shown instead.
		tvName.text = resources.getString(R.string.concatenated_name, fName, mName, lName)
			.capitalizeWords()
			.takeIf { !it.isNullOrBlank() }
			?: getString(R.string.me_text).capitalizeWords()

		val list = arrayListOf<Item>()
		// With no user the list stays empty and upd clears the rows.
		if (it != null) {
			val ui_consultations = getString(R.string.ui_consultations)
			list.add(
				HealthButtonVertical(ui_consultations) {
					viewModel.showUserConsultation()
				}
			)

			val ui_my_requests = getString(R.string.ui_my_requests)
			list.add(
				HealthButtonVertical(ui_my_requests) {
					showStigmatizedRequestsScreen()
				}
			)

			val ui_health_information = getString(R.string.ui_health_information)
			list.add(Title(ui_health_information))

			val ui_height = getString(R.string.ui_height)
			// A null height leaves the row's value null; otherwise the number is inserted into the
			// ui_height_value format.
			val ui_height_value = it.height?.let { getString(R.string.ui_height_value, "$it") }
			list.add(
				HealthButtonVertical(ui_height, ui_height_value) {
					viewModel.showHightPicker()
				}
			)

			val ui_weight = getString(
				R.string.ui_weight,
			)
			val ui_weight_value = it.weight?.let { getString(R.string.ui_weight_value, "$it") }
			list.add(
				HealthButtonVertical(ui_weight, ui_weight_value) {
					viewModel.showWightPicker()
				}
			)

			// Child users get a head circumference row; all other users get blood pressure,
			// smoking, alcohol and recreational drugs rows instead.
			if (it.isChild()) {
				val ui_head_сircumference = getString(R.string.ui_head_сircumference)
				// Reuses the ui_height_value format, so head circumference is shown with the same
				// pattern as height.
				val ui_head_сircumference_value = it.headCircumference?.let { getString(R.string.ui_height_value, "$it") }
				list.add(
					HealthButtonVertical(ui_head_сircumference, ui_head_сircumference_value) {
						viewModel.showHeadPicker()
					}
				)
			}

			if (!it.isChild()) {
				val ui_blood_pressure = getString(R.string.ui_blood_pressure)
				// A value is shown only when both readings exist, upper first; e.g. upper 120 and
				// lower 80 fill the two format arguments in that order.
				val ui_blood_pressure_value = if (it.bloodPressureLower != null &&
					it.bloodPressureUpper != null
				) {
					getString(
						R.string.ui_blood_pressure_value,
						it.bloodPressureUpper.toString(),
						it.bloodPressureLower.toString(),
					)
				} else {
					null
				}
				list.add(
					HealthButtonVertical(ui_blood_pressure, ui_blood_pressure_value) {
						viewModel.showBloodPicker()
					}
				)

				val ui_smoking = getString(R.string.ui_smoking,)
				// A Boolean becomes the yes or no string; null stays null.
				val ui_smoking_value = it.smoking?.let { it1 -> convertToText(it1) }
				list.add(
					HealthButtonVertical(ui_smoking, ui_smoking_value) {
						viewModel.showSmokingPicker()
					}
				)

				val ui_alcohol = getString(R.string.ui_alcohol,)
				val ui_alcohol_alue = it.alcohol?.let { it1 -> convertToText(it1) }
				list.add(
					HealthButtonVertical(ui_alcohol, ui_alcohol_alue) {
						viewModel.showAlcoholPicker()
					}
				)

				val ui_recreational_drugs = getString(R.string.ui_recreational_drugs,)
				// Free-text fields like this one are passed to the row unchanged.
				val ui_recreational_drugs_value = it.recreationalDrugs
				list.add(
					HealthButtonVertical(ui_recreational_drugs, ui_recreational_drugs_value) {
						viewModel.showRecreationalDrugsFirstPicker()
					}
				)
			}

			val ui_allergies = getString(R.string.ui_allergies)
			val ui_allergies_value = it.allergies
			list.add(
				HealthButtonVertical(ui_allergies, ui_allergies_value) {
					viewModel.showAllergiesPicker()
				}
			)

			val ui_vaccinations = getString(R.string.ui_vaccinations,)
			val ui_vaccinations_value = it.vaccinations
			list.add(
				HealthButtonVertical(ui_vaccinations, ui_vaccinations_value) {
					viewModel.showVaccationsPicker()
				}
			)

			val ui_medical_problems = getString(R.string.ui_medical_problems,)
			val ui_medical_problems_value = it.medicalProblems
			list.add(
				HealthButtonVertical(ui_medical_problems, ui_medical_problems_value) {
					viewModel.showMedicalProblemsPicker()
				}
			)

			val ui_medications = getString(R.string.ui_medications,)
			val ui_medications_value = it.medications
			list.add(
				HealthButtonVertical(ui_medications, ui_medications_value) {
					viewModel.showMedicationsPicker()
				}
			)
		}

		// Replaces the adapter's items with the rebuilt list in the order added above.
		adapter.upd(list)
	}

	private fun showStigmatizedRequestsScreen() {
		// Navigates by deep link URI from StigmatizedRequestsFragment rather than by a generated
		// direction.
		val request = NavDeepLinkRequest.Builder
			.fromUri(StigmatizedRequestsFragment.getNavigationUri())
			.build()

		findNavController().navigate(request)
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		// Passes this fragment along so GoogleFitManager can handle its sign-in result.
		googleFitManager.onActivityResult(requestCode, resultCode, data, this);
	}

	fun changeUser() {
		viewModel.showUserPicker()
	}

	/**
	 * Maps a stored flag to the localized yes or no text used as a row value.
	 */
	private fun convertToText(isTrue: Boolean): String {
		return if (isTrue) getString(R.string.yes) else getString(R.string.no)
	}

}
