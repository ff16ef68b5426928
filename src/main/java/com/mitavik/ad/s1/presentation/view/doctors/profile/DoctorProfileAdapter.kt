/*
 * Turns doctor, doctor-profile and consultation models into a flat list of DoctorInfoItem rows and
 * shows them in a RecyclerView. Each load overload clears items, appends rows in display order and
 * calls notifyDataSetChanged, so only the latest load is shown. getItemViewType maps each row
 * class to a number, onCreateViewHolder maps that number to a layout, and onBindViewHolder fills
 * the layout according to the row's class. The booking and load-result buttons report through the
 * optional onButtonClick callback, and isFull decides whether the booking button shows.
 */
package com.mitavik.ad.s1.presentation.view.doctors.profile

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.ImageRequest
import com.mitavik.ad.s1.R
import com.mitavik.ad.s1.data.repository.prescription.PrescriptionRepositoryImpl.PrescriptionStatusType
import com.mitavik.ad.s1.domain.models.appointment.Consultation
import com.mitavik.ad.s1.domain.models.appointment.ConsultationChargeType
import com.mitavik.ad.s1.domain.models.appointment.ConsultationInfo
import com.mitavik.ad.s1.domain.models.appointment.ConsultationStatusType
import com.mitavik.ad.s1.domain.models.doctor.Doctor
import com.mitavik.ad.s1.domain.models.doctor.DoctorProfile
import com.mitavik.ad.s1.domain.models.doctor.EducationPractitioner
import com.mitavik.ad.s1.domain.models.doctor.TariffPractitioner
import com.mitavik.ad.s1.domain.models.imaging_order.ImagingOrder
import com.mitavik.ad.s1.domain.models.laboratory_order.LaboratoryOrder
import com.mitavik.ad.s1.domain.models.order.OrderStatus
import com.mitavik.ad.s1.domain.models.order.Test
import com.mitavik.ad.s1.domain.models.order.TestResult
import com.mitavik.ad.s1.domain.models.order.Vendor
import com.mitavik.ad.s1.domain.models.prescription.PrescriptionInfo
import com.mitavik.ad.s1.domain.models.prescription.PrescriptionItems
import com.mitavik.ad.s1.extensions.capitalizeWords
import com.mitavik.ad.s1.extensions.shouldMakeGone
import com.mitavik.ad.s1.util.getAvatar
import com.mitavik.ad.s1.util.getLaboratoryDate
import com.mitavik.ad.s1.util.lang.LangHelper
import com.mitavik.ad.s1.util.openUrl

/**
 * With isFull false the photo header hides its booking button. onButtonClick gets null arguments
 * from the booking button and the row's vendor and test results from a load-result button.
 */
class DoctorProfileAdapter (val isFull: Boolean = true, private val onButtonClick: ((vendor: Vendor?, testResults: List<TestResult>?) -> Unit)? = null
    ) : RecyclerView.Adapter<DoctorProfileAdapter.ViewHolder>() {

    /**
     * Backing list for all rows. It is public and mutable, so direct edits need a notify call
     * before the RecyclerView sees them. Row order also decides the isNeedLine tag of the row
     * before each one.
     */
    val items: ArrayList<DoctorInfoItem> = ArrayList()

    /**
     * The holder keeps no view references, so each bind looks its views up by id.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // These numbers must match getItemViewType. Type 4 (ProfileValue) has no branch of its own
        // and falls to the else layout, item_doctor_profile_value.
        val convertView: View = when (viewType) {
            1 -> {
                LayoutInflater.from(parent.context).inflate(R.layout.item_doctor_profile_header, parent, false)
            }

            2 -> {
                LayoutInflater.from(parent.context).inflate(R.layout.item_doctor_profile_title_value, parent, false)
            }

            3 -> {
                LayoutInflater.from(parent.context).inflate(R.layout.item_doctor_profile_title, parent, false)
            }

            5 -> {
                LayoutInflater.from(parent.context).inflate(R.layout.item_doctor_profile_header_data, parent, false)
            }

            6 -> {
                LayoutInflater.from(parent.context).inflate(R.layout.item_doctor_profile_bigvalue, parent, false)
            }

            7 -> {
                LayoutInflater.from(parent.context).inflate(R.layout.item_doctor_profile_vendor, parent, false)
            }

            8 -> {
                LayoutInflater.from(parent.context).inflate(R.layout.item_doctor_profile_prescription, parent, false)
            }

            9 -> {
                LayoutInflater.from(parent.context).inflate(R.layout.item_doctor_profile_order_status, parent, false)
            }

            10 -> {
                LayoutInflater.from(parent.context).inflate(R.layout.item_doctor_profile_laboratory, parent, false)
            }

            11 -> {
                LayoutInflater.from(parent.context).inflate(R.layout.item_doctor_profile_imaging, parent, false)
            }

            else -> {
                LayoutInflater.from(parent.context).inflate(R.layout.item_doctor_profile_value, parent, false)
            }
        }
        return ViewHolder(convertView)
    }

    override fun getItemViewType(position: Int): Int {
        // The when covers the sealed DoctorInfoItem with no else, so a new row class fails to
        // compile until it gets a number here and, if needed, a layout in onCreateViewHolder.
        return when (getItem(position)) {
            is ProfilePhoto -> 1
            is ProfileTitleValue -> 2
            is ProfileTitle -> 3
            is ProfileValue -> 4
            is ProfileDatePhoto -> 5
            is ProfileBigValue -> 6
            is VendorData -> 7
            is PrescriptionData -> 8
            is OrderStatusData -> 9
            is LaboratoryData -> 10
            is ImagingData -> 11
        }
    }
    private fun getItem(position: Int): DoctorInfoItem = items[position]

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(h: ViewHolder, position: Int) {
        val item = items[position]
        when (item) {
            is ProfilePhoto -> {

                val imageView: ImageView = h.itemView.findViewById(R.id.photo)
                val imageLoader = Coil.imageLoader(imageView.context)
                // Coil loads item.photo into the view and shows the getAvatar(item) drawable while
                // loading and when the load fails.
                val request = ImageRequest.Builder(imageView.context)
                    .data(item.photo)
                    .target(imageView)
                    .placeholder(getAvatar(item))
                    .error(getAvatar(item))
                    .build()
                imageLoader.enqueue(request)
                h.itemView.findViewById<TextView>(R.id.name).text = item.nameLine
                val specialty = h.itemView.findViewById<TextView>(R.id.specialty)
                specialty.setTextOrGone(item.specialty)
                // Booking is hidden on the reduced screen (isFull false). Its click sends a null
                // vendor and null results.
                shouldMakeGone(h.itemView.findViewById(R.id.bookConsultation), !isFull)
                h.itemView.findViewById<Button>(R.id.bookConsultation).setOnClickListener {
                    onButtonClick?.invoke(null, null)
                }

                // Each social icon is hidden when its URL is null or blank; otherwise a click
                // opens the URL.
                h.itemView.findViewById<ImageView>(R.id.instagram).openUrlOrGone(item.instagram, h.itemView.context)
                h.itemView.findViewById<ImageView>(R.id.facebook).openUrlOrGone(item.facebook, h.itemView.context)
                h.itemView.findViewById<ImageView>(R.id.twitter).openUrlOrGone(item.twitter, h.itemView.context)
                h.itemView.findViewById<ImageView>(R.id.linkedin).openUrlOrGone(item.linked, h.itemView.context)

                // Header rows always store false in the tag. Only ProfileValue and
                // ProfileTitleValue work it out from the next row.
                h.itemView.tag = false
            }
            is ProfileDatePhoto -> {
                val imageView: ImageView = h.itemView.findViewById(R.id.photo)
                val imageLoader = Coil.imageLoader(imageView.context)
                val request = ImageRequest.Builder(imageView.context)
                    .data(item.photo)
                    .target(imageView)
                    .placeholder(getAvatar(item))
                    .error(getAvatar(item))
                    .build()
                imageLoader.enqueue(request)

                h.itemView.findViewById<TextView>(R.id.name).text = item.nameLine
                val specialty = h.itemView.findViewById<TextView>(R.id.specialty)
                specialty.setTextOrGone(item.specialty)

                h.itemView.findViewById<TextView>(R.id.dateLine).text = item.date
                val unpaidLabel = h.itemView.findViewById<AppCompatTextView>(R.id.unpaidLabel)
                // The unpaid label shows only while the consultation status is CHARGING.
                shouldMakeGone(unpaidLabel, item.consultationStatusType != ConsultationStatusType.CHARGING)

                // details
                h.itemView.findViewById<TextView>(R.id.reasonValue).text = item.reason
                h.itemView.findViewById<TextView>(R.id.durationValue).text = item.duration
                h.itemView.findViewById<TextView>(R.id.modeValue).text = item.callingMode
                h.itemView.tag = false
                // statusTitle is non-null only for cancelled consultations (see getStatusTitle),
                // so the status block shows only then.
                if (item.statusTitle == null) {
                    shouldMakeGone(h.itemView.findViewById(R.id.statusContainer), gone = true)

                } else {
                    shouldMakeGone(h.itemView.findViewById(R.id.statusContainer), gone = false)
                    h.itemView.findViewById<TextView>(R.id.detailStatusTitle1).text = item.statusTitle
                }
                // A null subtitle hides the second status line. getStatusSubTitle returns text
                // only for a cancelled consultation with a REFUNDING charge.
                if (item.statusSubTitle != null) {
                    h.itemView.findViewById<TextView>(R.id.detailStatusTitle2).text = item.statusSubTitle
                } else {
                    shouldMakeGone(h.itemView.findViewById(R.id.detailStatusTitle2), true)
                }
            }
            is ProfileValue -> {
                h.itemView.findViewById<TextView>(R.id.value).text = item.value
                // The tag is true when another row follows and that row is not a ProfileTitle. For
                // example, a value row just before a section title, or at the end of the list,
                // gets false.
                h.itemView.tag = isNeedLine(items.getOrNull(position + 1))
            }
            is ProfileBigValue -> {
                h.itemView.findViewById<TextView>(R.id.value).text = item.value
                // The hint shows the in-progress text from load whenever the value is empty.
                h.itemView.findViewById<TextView>(R.id.value).hint = item.hint
                h.itemView.tag = false
            }
            is ProfileTitle -> {
                h.itemView.findViewById<TextView>(R.id.title).text = item.title
                h.itemView.tag = false
                // Forwards this section's vendor and test results. The button is hidden when
                // testResults is null or empty, which covers every title built with null results.
                h.itemView.findViewById<AppCompatButton>(R.id.loadResultButton).setOnClickListener {
                    onButtonClick?.invoke(item.vendor, item.testResults)
                }
                shouldMakeGone(h.itemView.findViewById<AppCompatButton>(R.id.loadResultButton), item.testResults.isNullOrEmpty() || false)

            }
            is ProfileTitleValue -> {
                h.itemView.findViewById<TextView>(R.id.title).text = item.title
                h.itemView.findViewById<TextView>(R.id.value).text = item.value
                h.itemView.tag = isNeedLine(items.getOrNull(position + 1))
            }

            is VendorData -> {
                h.itemView.findViewById<TextView>(R.id.vendorTitle).text = item.vendorType
                h.itemView.findViewById<TextView>(R.id.vendorValue).text = item.vendorName
            }
            is PrescriptionData -> {
                val imageView: ImageView = h.itemView.findViewById(R.id.drugImage)
                // Every prescription row shows the same pill icon rather than a loaded image.
                imageView.setImageResource(R.drawable.pill_icon)
                h.itemView.findViewById<TextView>(R.id.drugName).text = item.drugName
                h.itemView.findViewById<TextView>(R.id.drugPrice).text = item.price

                val properties = h.itemView.findViewById<TextView>(R.id.prescriptionProperties)
                // Joins frequency, period, dose and refills with " · ". For example, freq "twice
                // daily" starts the line with "Twice daily · ".
                val p = "${item.freq.capitalize()} · ${item.period.capitalizeWords()} · ${item.dose} · Refils: ${item.refill}"
                properties.text = p
            }
            is LaboratoryData -> {
                // Shown as "<name> - <price>", where the price already carries its currency from
                // prepareLaboratoryData.
                h.itemView.findViewById<TextView>(R.id.namePriceText).text = "${item.testName.toString()} - ${item.price.toString()}"
                val fasting: TextView = h.itemView.findViewById<TextView>(R.id.fasting)
                // The fasting flag picks one of two string resources.
                fasting.text = if(item.fasting)
                    h.itemView.context.getString(R.string.fasting_title)
                else
                    h.itemView.context.getString(R.string.not_fasting_title)

                val date: TextView = h.itemView.findViewById<TextView>(R.id.collectionDate)
                // getLaboratoryDate formats the collection date using the view's context.
                date.text = getLaboratoryDate(h.itemView.context, item.colectingDate)
            }
            is ImagingData -> {
                h.itemView.findViewById<TextView>(R.id.imagingName).text = item.testName
                h.itemView.findViewById<TextView>(R.id.imagingPrice).text = item.price

            }

            is OrderStatusData -> {
                h.itemView.findViewById<TextView>(R.id.orderStatus).text = item.message
            }
        }
    }

    /**
     * True when a next row exists and is not a section title, so the stored tag marks rows that
     * are followed by more rows before the next ProfileTitle.
     */
    private fun isNeedLine(item: DoctorInfoItem?): Boolean {
        return item != null && item !is ProfileTitle
    }

    /**
     * For a plain Doctor, builds a single header row from picture, full name, specialty line and
     * gender.
     */
    fun load(c: Context, it: Doctor) {
        items.clear()
        items.add(ProfilePhoto(
            photo = it.picture,
            nameLine = it.getFullName(),
            specialty = it.getSpecialtyLine(),
            gender = it.gender
            ))
        notifyDataSetChanged()
    }

    /**
     * A null consultation leaves the list empty. Otherwise one header row is added, with the
     * reason set to no_data and the status title taken from getStatusTitle.
     */
    fun load(
        context: Context,
        consultation: Consultation?) {
        items.clear()
        consultation?.let {
            // The duration text is the ui_min_ pattern formatted in the LangHelper locale with the
            // duration as a string argument, or no_data when getDuration() is null.
            items.add(
                ProfileDatePhoto(
                    consultation.provider?.picture ?: "",
                    consultation.provider?.getFullName() ?: context.getString(R.string.no_data),
                    consultation.provider?.getSpecialtyLine(),
                    consultation.provider?.gender,
                    consultation.getBeautifulDateMin(context),
                    consultation.status,
                    context.getString(R.string.no_data),
                    if(it.getDuration() != null) String.format(LangHelper.getDateFormatLocale(context), context.getString(R.string.ui_min_), it.getDuration().toString()) else context.getString(R.string.no_data),
                    consultation.callingMode,
                    getStatusTitle(context, consultation.status),
                    ""
                )

            )
        }
        notifyDataSetChanged()
    }

    /**
     * Builds the consultation detail list. The header always comes first. Only when upcoming is
     * false does it add four titled sections: instructions, prescription, laboratory and imaging.
     */
    fun load(
        c: Context,
        it: ConsultationInfo,
        upcoming: Boolean,
        prescriptionInfo: PrescriptionInfo?,
        laboratoryOrder: LaboratoryOrder?,
        imagingOrder: ImagingOrder?
        ) {
        items.clear()
        // A null or empty consultationFor falls back to the other_title text, a newline, a space
        // and otherReason. For example, otherReason "back pain" gives "<other_title>\n back pain".
        val consultationFor = if(it.consultationFor.isNullOrEmpty()) {
            c.getString(R.string.other_title) + "\n " + it.otherReason

        } else
            it.consultationFor
        items.add(
            ProfileDatePhoto(
            it.provider?.picture ?: "",
            it.provider?.getFullName() ?: c.getString(R.string.no_data),
            it.provider?.getSpecialtyLine(),
            it.provider?.gender,
            it.getBeautifulDateMin(c),
            it.status,
            consultationFor ?: c.getString(R.string.no_data),
            if(it.getDuration() != null) String.format(LangHelper.getDateFormatLocale(c), c.getString(R.string.ui_min_), it.getDuration().toString()) else c.getString(R.string.no_data),
            it.callingMode ?: c.getString(R.string.no_data),
            getStatusTitle(c, it.status),
            getStatusSubTitle(c, it)
            )

        )
        // Upcoming consultations end after the header.
        if(!upcoming) {
            items.add(ProfileTitle(c.getString(R.string.instructions), null))
            items.add(ProfileBigValue(it.instructions ?: "", c.getString(R.string.instructions_in_progress)))
            items.add(ProfileTitle(c.getString(R.string.prescription), null))
            (prescriptionInfo?.let {
                // A present prescriptionInfo replaces the fallback. addAll returns a non-null
                // Boolean, so the ?: run branch runs only for a null order. Inside run, it refers
                // again to the ConsultationInfo parameter, which gives a ProfileBigValue of the
                // consultation's own text with an in-progress hint.
                items.addAll(preparePrescriptionData(c, it))
            }?: run { items.add(ProfileBigValue(it.prescription ?: "", c.getString(R.string.prescription_in_progress))) })
            // The laboratory title carries the order's test results and laboratory so its
            // load-result button can forward them. Both are null without an order, which hides the
            // button.
            items.add(ProfileTitle(c.getString(R.string.laboratory), laboratoryOrder?.testResults, laboratoryOrder?.laboratory))
            (laboratoryOrder?.let {
                items.addAll(prepareLaboratoryData(c, it))
            }?: run { items.add(ProfileBigValue(it.laboratory ?: "", c.getString(R.string.laboratory_in_progress))) })
            // Same pattern as the laboratory section, with the imaging center as the vendor.
            items.add(ProfileTitle(c.getString(R.string.imaging), imagingOrder?.testResults, imagingOrder?.imagingCenter))
            (imagingOrder?.let {
                items.addAll(prepareImagingData(c, it))
            }?: run { items.add(ProfileBigValue(it.imaging ?: "", c.getString(R.string.imaging_in_progress))) })

        }
        notifyDataSetChanged()
    }

    /**
     * Full profile. Languages, experience and license rows appear only when non-null. Tariffs and
     * educations add one row each. The background title appears only for a non-empty education
     * list, and the expertise title and value only for non-null areasOfExpertise. Languages are
     * joined with ", " (for example "English, Arabic"). Experience replaces the literal %d in
     * year_other with the experience text, so "%d years" and "7" would give "7 years".
     */
    fun load(c: Context, it: DoctorProfile) {
        items.clear()
        // Social links are passed by position after specialty, in the order twitter, facebook,
        // instagram, linkedIn, so they must follow the ProfilePhoto parameter order.
        items.add(
            ProfilePhoto(
                it.picture,
                it.getFullName(),
                it.getSpecialtyLine(),
                it.socialTwitter,
                it.socialFacebook,
                it.socialInstgram,
                it.socialLinkedIn,
                it.gender))

        (it.languages?.joinToString(", ")?.let { languages ->
            items.add(
                ProfileTitleValue(c.getString(R.string.ui_languages), languages))
        })

        (it.experience?.let { experience ->
            items.add(ProfileTitleValue(
                c.getString(R.string.ui_experience),
                c.getString(R.string.year_other).replace("%d", experience) ))
        })

        (it.licenseNumber?.let { licenseNumber ->
            items.add(
                ProfileTitleValue(c.getString(R.string.ui_license_number),
                    licenseNumber))
        })

        // Each tariff row shows its name and a cost line. The with-duration string is used only
        // when duration is non-null, and it receives cost, currency and duration as text.
        for (tariff: TariffPractitioner in it.tariffs) {
            items.add(
                ProfileTitleValue(tariff.name,
                    if(tariff.duration == null)
                        c.getString(R.string.ui_cost_line, tariff.cost.toString(), tariff.currency)
                    else
                        c.getString(R.string.ui_cost_line_with_duration, tariff.cost.toString(), tariff.currency, tariff.duration.toString())
                )
            )
        }

        (if(it.educations.isNotEmpty())
            items.add(ProfileTitle(c.getString(R.string.ui_background_information), null))
        else
            null)
        // Education rows follow the background title added just above for a non-empty list.
        for (practitioner: EducationPractitioner in it.educations) {
            items.add(
                ProfileTitleValue(
                    practitioner.educationType,
                    practitioner.getValueLine())
            )
        }

        (it.areasOfExpertise?.let { areasOfExpertise ->
            items.add(ProfileTitle(c.getString(R.string.ui_area_of_expertise), null))
            // Areas of expertise use ProfileValue. It is the last row added, so its tag comes out
            // false.
            items.add(
                ProfileValue(areasOfExpertise))


        })
        notifyDataSetChanged()
    }

    /**
     * Builds the laboratory section. A VendorData row carries the laboratory name and results.
     * Each test adds one LaboratoryData row, priced with the laboratory currency, or with the
     * kuwait_currency_code string when that is null. A red status message is added only for the
     * two cancellation statuses; other statuses add nothing.
     */
    private fun prepareLaboratoryData(context: Context, laboratoryOrder: LaboratoryOrder): List<DoctorInfoItem> {
        val out = ArrayList<DoctorInfoItem>()
        out.add(VendorData(context.getString(R.string.laboratory_title), laboratoryOrder.laboratory.name, laboratoryOrder.testResults))
        for(item: Test in laboratoryOrder.tests) {
            out.add(LaboratoryData(
                item.name,
                "${item.price} ${laboratoryOrder.laboratory.currency ?: context.getString(R.string.kuwait_currency_code)}",
                item.fasting,
                item.collectionDate))
        }
        when(laboratoryOrder.status) {
            OrderStatus.CANCELLED_BY_PROVIDER -> {
                out.add(OrderStatusData(context.getString(R.string.pharmacy_cancelled_laboratory_order_message), R.color.red))
            }

            OrderStatus.CANCELLED_BY_CUSTOMER -> {
                out.add(OrderStatusData(context.getString(R.string.pharmacy_cancelled_laboratory_by_customer_order_message), R.color.red))
            }

            else -> {

            }
        }
        return out
    }

    /**
     * Same structure as prepareLaboratoryData, for imaging: each test becomes an ImagingData row
     * with its name and a priced string, using the imaging center's currency or the same fallback.
     */
    private fun prepareImagingData(context: Context, imagingOrder: ImagingOrder): List<DoctorInfoItem> {
        val out = ArrayList<DoctorInfoItem>()
        out.add(VendorData(context.getString(R.string.imaging_center_title), imagingOrder.imagingCenter.name, imagingOrder.testResults))
        for(item: Test in imagingOrder.tests) {
            out.add(ImagingData(
                item.name,
                "${item.price} ${imagingOrder.imagingCenter.currency ?: context.getString(R.string.kuwait_currency_code)}",
                ))
        }
        when(imagingOrder.status) {
            OrderStatus.CANCELLED_BY_PROVIDER -> {
                out.add(OrderStatusData(context.getString(R.string.imaging_cancelled_order_message), R.color.red))
            }

            OrderStatus.CANCELLED_BY_CUSTOMER -> {
                out.add(OrderStatusData(context.getString(R.string.imaging_cancelled_by_customer_order_message), R.color.red))
            }

            else -> {

            }
        }
        return out
    }

    /**
     * Builds the prescription section: a pharmacy VendorData row with no results, then one
     * PrescriptionData row per prescription item that has a matching medication, then an optional
     * cancellation row.
     */
    private fun preparePrescriptionData(context: Context, inputData: PrescriptionInfo): ArrayList<DoctorInfoItem> {
        val out = ArrayList<DoctorInfoItem>()
        out.add(VendorData(context.getString(R.string.pharmacy_key), inputData.pharmacy.name, null))
        for(item: PrescriptionItems in inputData.prescription.prescriptionItems) {
            // Items with no medication of matching id are skipped and produce no row.
            inputData.medications.firstOrNull { it.id == item.medicationId }?.let {
                // "generic (commercial strength)" when a generic name is present
                val genericName = it.genericName
                // For example, generic "Paracetamol", commercial "Panadol" and strength "500mg"
                // give "Paracetamol (Panadol 500mg)". With a null generic name the result is
                // "Panadol 500mg".
                var name = (if (genericName == null) "" else "$genericName (") + it.commercialName
                if (it.strength != null) {
                    name += " ${it.strength}"
                }
                if (!it.genericName.isNullOrEmpty()) {
                    name += ")"
                }
                // Null regimen or duration become empty strings. The dose appends the
                // pharmacy_dosage_unit string to the dosage.
                out.add(PrescriptionData(
                    name,
                    "${it.pricePerPackage}  ${inputData.pharmacy.currency ?: context.getString(R.string.kuwait_currency_code)}",
                    item.regimen ?: "",
                    item.duration ?: "",
                    "${item.dosage} ${context.getString(R.string.pharmacy_dosage_unit)}",
                    "${item.refills}",
                    null
                ))
            }
        }
        // The status is compared with serverValue strings, so prescription.status holds the raw
        // server value. Any status other than the two cancellations adds no row.
        when(inputData.prescription.status) {
            PrescriptionStatusType.CANCELLED_BY_PROVIDER.serverValue -> {
                out.add(OrderStatusData(context.getString(R.string.pharmacy_cancelled_order_message), R.color.red))
            }
            PrescriptionStatusType.CANCELLED_BY_CUSTOMER.serverValue -> {
                out.add(OrderStatusData(context.getString(R.string.pharmacy_cancelled_order_by_customer_message), R.color.red))
            }
        }
        return out
    }
    /**
     * Only CANCELLED has a title. Null hides the header's status block.
     */
    private fun getStatusTitle(c: Context, status: ConsultationStatusType?): String? {
        return if(status == ConsultationStatusType.CANCELLED)  {
            c.getString(R.string.status_details_title_cancelled)
        } else
            null
    }

    /**
     * The subtitle needs both a CANCELLED status and a charge equal to REFUNDING's serverValue. A
     * cancelled consultation with any other charge gets the title only.
     */
    private fun getStatusSubTitle(c: Context, consultationInfo: ConsultationInfo): String? {
        return if(consultationInfo.status == ConsultationStatusType.CANCELLED
            && consultationInfo.charge == ConsultationChargeType.REFUNDING.serverValue)  {
            c.getString(R.string.status_details_subtitle_cancelled)
        } else
            null
    }
}

/**
 * Hides the icon for a null or blank URL. Any non-null URL also gets a click listener that opens
 * it with openUrl.
 */
private fun ImageView.openUrlOrGone(url: String?, context: Context) {
    shouldMakeGone(url.isNullOrBlank())
    url?.let { setOnClickListener { openUrl(url, context) } }
}

/**
 * Sets the text first, then passes shouldMakeGone true for null or blank text and false otherwise.
 */
private fun TextView.setTextOrGone(text: String?) {
    setText(text)
    shouldMakeGone(text.isNullOrBlank())
}
