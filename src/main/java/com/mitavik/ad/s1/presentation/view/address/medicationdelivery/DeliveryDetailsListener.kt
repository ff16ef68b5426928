/*
 * Lets the delivery pages notify their host of an add-address request, an address choice or a date
 * and slot choice; the host treats null as no selection.
 */
package com.mitavik.ad.s1.presentation.view.address.medicationdelivery

import com.mitavik.ad.s1.data.repository.address.TimeSlot
import com.mitavik.ad.s1.presentation.view.address.medicationdelivery.datetime.model.CalendarDateModel

interface DeliveryDetailsListener {
    fun onAddAddressClicked()
    fun onAddressSelectionChanged(addressId: Int?)
    fun onDeliverDateSelectionChanged(selectedDate: CalendarDateModel?, timeSlot: TimeSlot?)
}
