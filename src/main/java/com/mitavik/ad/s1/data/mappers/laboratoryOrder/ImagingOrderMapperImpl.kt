package com.mitavik.ad.s1.data.mappers.laboratoryOrder

import com.mitavik.ad.s1.data.dto.imagingOrder.ImagingOrderDto
import com.mitavik.ad.s1.domain.models.imaging_order.ImagingCenter
import com.mitavik.ad.s1.domain.models.imaging_order.ImagingOrder
import com.mitavik.ad.s1.domain.models.order.OrderStatus
import com.mitavik.ad.s1.domain.models.order.Test
import com.mitavik.ad.s1.domain.models.order.TestResult

class ImagingOrderMapperImpl: ImagingOrderMapper {
    override fun mapData(inputData: ImagingOrderDto): ImagingOrder {
        // One Test per order item; an item whose testId matches no study gets an empty name and
        // zero price.
        val tests = inputData.order.orderItems.map { orderItem ->
            val study = inputData.tests.firstOrNull { test -> test.id == orderItem.testId }
            Test(
                name = study?.name ?: "",
                price = study?.price?.toDouble() ?: 0.0,
                collectionDate = "",
                fasting = false,
                id = orderItem.id,
                testId = orderItem.testId,
            ) }

        val imaging = ImagingCenter(
            id = inputData.imaging.id,
            name = inputData.imaging.name,
            currency = inputData.imaging.currency
        )

        // URL prefers the file's download URL, then the link, then empty. name is looked up by
        // order item id, not testId. Format is the text after the last dot: scan.v2.pdf gives pdf,
        // and a name without a dot falls back to the version.
        val testResults = inputData.testResults.map { result ->
            TestResult(
                url = result.resultFileDto?.downloadUrl ?: result.link ?: "",
                createdAt = result.createdAt,
                name = tests.firstOrNull { test ->
                    test.id == result.orderItemId }?.name ?: "",
                format = result.resultFileDto?.metadata?.filename?.takeIf { it.contains('.') }?.substringAfterLast('.') ?: result.version,
                mimeTypeName = result.resultFileDto?.metadata?.mimeType ?: result.version,
                updatedAt = result.sharedAt
            )
        }

        // An unmatched server status falls back to NEW.
        val status =
            OrderStatus.values().firstOrNull { status -> status.serverKey == inputData.order.status } ?: OrderStatus.NEW

        return ImagingOrder(
            imagingCenter = imaging,
            tests = tests,
            testResults = testResults,
            status = status
        )
    }
}
