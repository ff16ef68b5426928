/*
 * Converts a list of stored payment instrument DTOs into domain models, one model per DTO, in the
 * same order. Each gateway metadata tree is copied field by field into matching domain classes.
 * Any nested part that is null in the DTO stays null in the model rather than receiving a default.
 * Every resulting model starts with isSelected set to false.
 */
package com.mitavik.ad.s1.data.mappers.appointment

import com.mitavik.ad.s1.data.dto.checkout_order.PaymentInstrumentDto
import com.mitavik.ad.s1.domain.models.checkout_order.Actions
import com.mitavik.ad.s1.domain.models.checkout_order.Customer
import com.mitavik.ad.s1.domain.models.checkout_order.GatewayMeta
import com.mitavik.ad.s1.domain.models.checkout_order.Links
import com.mitavik.ad.s1.domain.models.checkout_order.PaymentInstrumentModel
import com.mitavik.ad.s1.domain.models.checkout_order.Processing
import com.mitavik.ad.s1.domain.models.checkout_order.Risk
import com.mitavik.ad.s1.domain.models.checkout_order.Self
import com.mitavik.ad.s1.domain.models.checkout_order.Source

/**
 * Keeps no state, so each call builds an independent result list.
 */
class PaymentInstrumentMapperImpl : PaymentInstrumentMapper {
    /**
     * An empty input list returns an empty list, and the input list itself is only read, never
     * modified.
     */
    override fun mapData(inputData: ArrayList<PaymentInstrumentDto>): ArrayList<PaymentInstrumentModel> {
        // A fresh ArrayList is created and filled, which gives the ArrayList return type that
        // PaymentInstrumentMapper declares.
        val list = ArrayList<PaymentInstrumentModel>()
        // Iterates in input order, so the model at index i always comes from the DTO at index i.
        inputData.forEach {
            // Nested objects use let, so a null gatewayMeta, risk, source, customer, processing or
            // Links part, or a null self or actions link inside Links, is carried over as null.
            // isSelected ignores the DTO and is always false, while isDefault is copied as given.
            list.add(
                PaymentInstrumentModel(
                    id = it.id,
                    name = it.name,
                    paymentMethodId = it.paymentMethodId,
                    gatewayReference = it.gatewayReference,
                    userId = it.userId,
                    gatewayMeta = it.gatewayMeta?.let { meta ->
                        GatewayMeta(
                            id = meta.id,
                            actionId = meta.actionId,
                            amount = meta.amount,
                            currency = meta.currency,
                            approved = meta.approved,
                            status = meta.status,
                            authCode = meta.authCode,
                            eci = meta.eci,
                            schemeId = meta.schemeId,
                            responseCode = meta.responseCode,
                            responseSummary = meta.responseSummary,
                            risk = meta.risk?.let { risk -> Risk(risk.flagged) },
                            source = meta.source?.let { source ->
                                Source(
                                    type = source.type,
                                    expiryMonth = source.expiryMonth,
                                    expiryYear = source.expiryYear,
                                    name = source.name,
                                    scheme = source.scheme,
                                    last4 = source.last4,
                                    fingerprint = source.fingerprint,
                                    bin = source.bin,
                                    cardType = source.cardType,
                                    cardCategory = source.cardCategory,
                                    issuer = source.issuer,
                                    issuerCountry = source.issuerCountry,
                                    productId = source.productId,
                                    productType = source.productType,
                                    avsCheck = source.avsCheck,
                                    cvvCheck = source.cvvCheck,
                                    payouts = source.payouts,
                                    fastFunds = source.fastFunds
                                )
                            },
                            customer = meta.customer?.let { customer -> Customer(customer.id) },
                            processedOn = meta.processedOn,
                            reference = meta.reference,
                            processing = meta.processing?.let { processing ->
                                Processing(
                                    acquirerTransactionId = processing.acquirerTransactionId,
                                    retrievalReferenceNumber = processing.retrievalReferenceNumber
                                )
                            },
                            Links = meta.Links?.let { links ->
                                Links(
                                    self = links.self?.let { self -> Self(self.href) },
                                    actions = links.actions?.let { actions -> Actions(actions.href) }
                                )
                            }
                        )
                    },
                    isDefault = it.isDefault,
                    isSelected = false,
                )
            )
        }
        // The returned list holds exactly as many models as the input had DTOs, so three DTOs give
        // three models.
        return list
    }
}
