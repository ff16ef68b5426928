/*
 * Bottom sheet that shows a consultation's invoice summary and the medications of a prescription,
 * both read from navigation arguments. onViewCreated sets up the close button and resolves a
 * currency for each list. It then turns the prescription into display rows through prepareData and
 * gives each RecyclerView its own adapter. prepareData reads strings through requireContext, so it
 * only works while the fragment is attached, as it is during onViewCreated.
 */
package com.mitavik.ad.s1.presentation.view.stigmatized_flow.requests.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.mitavik.ad.s1.R
import com.mitavik.ad.s1.domain.models.appointment.InvoiceSummary
import com.mitavik.ad.s1.domain.models.prescription.PrescriptionInfo
import com.mitavik.ad.s1.presentation.view.doctors.providers.ProviderItemDecorator

class PrescriptionBottomSheet : BottomSheetDialogFragment() {

    private val args: PrescriptionBottomSheetArgs by navArgs()

    /**
     * Starts empty and is replaced with the consultation's expanded invoice summary in
     * onViewCreated, before the summary adapter is built.
     */
    var invoice_summary_expanded = listOf<InvoiceSummary>()
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_prescription_bottom_sheet, container, false)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val close = view.findViewById<TextView>(R.id.close)

        close.setOnClickListener {
            this.dismiss()
        }

        // Get currency
        val currency = args.prescriptionInfo.pharmacy.currency
            ?: requireContext().getString(R.string.kuwait_currency_code)

        // Build merged prescription data
        val data = prepareData(args.prescriptionInfo, currency)

        invoice_summary_expanded = args.consultationInfo.invoice_summary_expanded

        // Setup summary RecyclerView
        val rvSummary = view.findViewById<RecyclerView>(R.id.rvSummary)
        rvSummary.layoutManager = LinearLayoutManager(requireContext())
        // Falls back to the default currency code if the consultation has no invoiceCurrency.
        val adapter = InvoiceSummaryAdapter(invoice_summary_expanded,args.consultationInfo.invoiceCurrency
            ?: requireContext().getString(R.string.kuwait_currency_code))
        rvSummary.adapter = adapter

        // Setup prescription list RecyclerView
        val recyclerPrescriptionList = view.findViewById<RecyclerView>(R.id.recyclerPrescriptionList)
        // These rows carry prices already formatted with the pharmacy currency resolved above,
        // which can differ from the invoiceCurrency used by the summary list.
        val prescriptionListAdapter = PrescriptionListAdapter(data)
        recyclerPrescriptionList.adapter = prescriptionListAdapter

        recyclerPrescriptionList.addItemDecoration(ProviderItemDecorator(requireContext() ))
    }


    /**
     * Builds one PrescriptionData for each prescription item whose medicationId matches a
     * medication's id. Items with no match are dropped, and if several medications share an id the
     * first one is used. The name is the commercial name plus strength, wrapped as "generic
     * (commercial strength)" when a generic name exists. For example, generic Ibuprofen,
     * commercial Brufen and strength 400mg give "Ibuprofen (Brufen 400mg)", while no generic name
     * and no strength give just "Brufen".
     */
    private fun prepareData(prescriptionInfo: PrescriptionInfo,currency: String): List<PrescriptionData> {

        val data = mutableListOf<PrescriptionData>()
        prescriptionInfo.prescription.prescriptionItems.forEach {items->
            val med = prescriptionInfo.medications.find { it.id == items.medicationId }
            med?.let {
                var drugName = ""
                if (!med.genericName.isNullOrEmpty()){
                    drugName+= "${med.genericName} ("
                }

                drugName += med.commercialName
                med.strength?.let {
                    drugName += " $it"
                }
                if (!med.genericName.isNullOrEmpty()){
                    drugName+=")"
                }
                // A missing regimen or duration becomes an empty string. The dose appends the
                // pharmacy_dosage_unit string to the dosage, and the refill count is stored as
                // text.
                data.add(
                    PrescriptionData(
                        drugName = drugName,
                        price = "${med.pricePerPackage}  $currency",
                        freq = items.regimen?:"",
                        period = items.duration?:"",
                        dose = "${items.dosage} ${requireContext().getString(R.string.pharmacy_dosage_unit)}",
                        refill = items.refills.toString(),
                        drugImage = null
                    )
                )

            }
        }

        return data
    }
}
