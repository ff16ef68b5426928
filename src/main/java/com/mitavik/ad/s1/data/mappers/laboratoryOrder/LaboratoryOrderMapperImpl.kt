/*
 * Builds a domain laboratory order from its DTO in a few passes. Each order item becomes a test by
 * joining it to the DTO's test catalogue, and the laboratory fields are copied. Each test result
 * takes its name from the test built for its order item. The server status string is then matched
 * against the enum's server keys.
 */
package com.mitavik.ad.s1.data.mappers.laboratoryOrder

import com.mitavik.ad.s1.data.dto.laboratoryOrder.LaboratoryOrderDto
import com.mitavik.ad.s1.domain.models.laboratory_order.Laboratory
import com.mitavik.ad.s1.domain.models.laboratory_order.LaboratoryOrder
import com.mitavik.ad.s1.domain.models.order.OrderStatus
import com.mitavik.ad.s1.domain.models.order.Test
import com.mitavik.ad.s1.domain.models.order.TestResult

class LaboratoryOrderMapperImpl: LaboratoryOrderMapper {
    override fun mapData(inputData: LaboratoryOrderDto): LaboratoryOrder {
        // Builds one Test per order item, in item order. An item whose testId matches no catalogue
        // entry gets an empty name and a zero price, and for duplicate catalogue ids the earliest
        // wins.
        val tests = inputData.order.orderItems.map { orderItem ->
            val test = inputData.tests.firstOrNull { test -> test.id == orderItem.testId }
            // The id is the order item's id, which results later match through orderItemId. A null
            // collection date becomes empty and a null fasting flag becomes false.
            Test(
                name = test?.name ?: "",
                price = test?.price ?: 0.0,
                collectionDate = orderItem.collectionDate ?: "",
                fasting = orderItem.fasting ?: false,
                id = orderItem.id,
                testId = orderItem.testId,
            )
        }

        val laboratory = Laboratory(
            id = inputData.laboratory.id,
            name = inputData.laboratory.name,
            currency = inputData.laboratory.currency
        )

        // The result file and its metadata must be present. Format is the text after the last
        // dot, so report.v2.pdf gives pdf, and a name without a dot gives an empty format.
        val testResults = inputData.testResults.map { result ->
            TestResult(
                url = result.resultFileDto.downloadUrl,
                createdAt = result.createdAt,
                name = tests.firstOrNull { test ->
                    test.id == result.orderItemId }?.name ?: "",
                format = result.resultFileDto.metadata.filename.substringAfterLast('.', ""),
                mimeTypeName = result.resultFileDto.metadata.mimeType,
                updatedAt = null,
            )
        }

        // An unmatched status string falls back to NEW, and if server keys repeat, the first
        // constant in declaration order wins.
        val status =
            OrderStatus.values().firstOrNull { status -> status.serverKey == inputData.order.status } ?: OrderStatus.NEW

        return LaboratoryOrder(
            laboratory = laboratory,
            tests = tests,
            testResults = testResults,
            status = status
        )
    }
}
