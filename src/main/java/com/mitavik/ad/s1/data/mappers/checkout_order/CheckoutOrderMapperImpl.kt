/*
 * Converts a checkout order DTO from the data layer into the domain CheckoutOrderModel, copying
 * scalar fields and rebuilding each nested DTO as its domain counterpart. The public mapData is
 * the only entry point. It calls private helpers for order items, summary rows, countries and
 * invoice transactions, and the list helpers apply the single-item mappers with map, so output
 * lists keep the input's order and length. Nested DTOs that are null stay null through ?.let, with
 * two exceptions: a missing delivery address becomes an empty DeliveryAddress, and the payment
 * instrument's isSelected is set to false instead of being copied. The mapper keeps no state, so
 * calls never affect each other.
 */
package com.mitavik.ad.s1.data.mappers.checkout_order

import com.mitavik.ad.s1.data.dto.checkout_order.CheckoutOrderDto
import com.mitavik.ad.s1.data.dto.checkout_order.CountriesDto
import com.mitavik.ad.s1.data.dto.checkout_order.InvoiceTransactionsDto
import com.mitavik.ad.s1.data.dto.checkout_order.OrderItemsDto
import com.mitavik.ad.s1.data.dto.checkout_order.SummaryDto
import com.mitavik.ad.s1.domain.models.checkout_order.Actions
import com.mitavik.ad.s1.domain.models.checkout_order.CheckoutOrderModel
import com.mitavik.ad.s1.domain.models.checkout_order.Countries
import com.mitavik.ad.s1.domain.models.checkout_order.Customer
import com.mitavik.ad.s1.domain.models.checkout_order.Data
import com.mitavik.ad.s1.domain.models.checkout_order.DeliveryAddress
import com.mitavik.ad.s1.domain.models.checkout_order.GatewayMeta
import com.mitavik.ad.s1.domain.models.checkout_order.GatewayMetaCheckout
import com.mitavik.ad.s1.domain.models.checkout_order.InvoiceTransactions
import com.mitavik.ad.s1.domain.models.checkout_order.Links
import com.mitavik.ad.s1.domain.models.checkout_order.NextAction
import com.mitavik.ad.s1.domain.models.checkout_order.OrderItems
import com.mitavik.ad.s1.domain.models.checkout_order.PaymentCharge
import com.mitavik.ad.s1.domain.models.checkout_order.PaymentGateway
import com.mitavik.ad.s1.domain.models.checkout_order.PaymentInstrumentModel
import com.mitavik.ad.s1.domain.models.checkout_order.PaymentMethod
import com.mitavik.ad.s1.domain.models.checkout_order.Processing
import com.mitavik.ad.s1.domain.models.checkout_order.Risk
import com.mitavik.ad.s1.domain.models.checkout_order.Self
import com.mitavik.ad.s1.domain.models.checkout_order.Source
import com.mitavik.ad.s1.domain.models.checkout_order.Summary

/**
 * Has no fields, so a single instance can be shared and reused for any number of orders, and
 * concurrent calls never touch shared data.
 */
class CheckoutOrderMapperImpl : CheckoutOrderMapper {

    /**
     * Builds the whole model in one constructor call with named arguments, so reordering the
     * model's parameters cannot swap two values of the same type. orderItems and summary are
     * mapped with a plain map and no safe call, which compiles only because those DTO lists are
     * non-nullable. An empty list maps to an empty list, and a list of three items maps to three
     * models in the same order.
     */
    override fun mapData(inputData: CheckoutOrderDto): CheckoutOrderModel {
        return CheckoutOrderModel(
            id = inputData.id,
            paymentInstrumentId = inputData.paymentInstrumentId,
            paymentMethodId = inputData.paymentMethodId,
            deliveryAddressId = inputData.deliveryAddressId,
            currencyCodeIso = inputData.currencyCodeIso,
            orderItems = inputData.orderItems.map { mapOrderItemData(inputData = it) },
            status = inputData.status,
            paymentCharge = run {
                // With no charge the model's paymentCharge is null.
                inputData.paymentCharge?.let { it ->
                    PaymentCharge(
                        id = it.id,
                        paymentMethodId = it.paymentMethodId,
                        paymentInstrumentId = it.paymentInstrumentId,
                        orderId = it.orderId,
                        status = it.status,
                        amount = it.amount,
                        gatewayMeta = run {
                            // The charge's gateway metadata maps to GatewayMetaCheckout, a
                            // different type from the GatewayMeta used for the payment instrument
                            // below. This lambda's it shadows the charge's it, so from here down
                            // it.IsSuccess, it.Message and it.ValidationErrors read the gateway
                            // metadata, not the charge.
                            it.gatewayMeta?.let { it ->
                                GatewayMetaCheckout(
                                    IsSuccess = it.IsSuccess,
                                    Data = run {
                                        // A missing Data block leaves GatewayMetaCheckout.Data
                                        // null, while IsSuccess, Message and ValidationErrors are
                                        // still copied. When Data is present, its
                                        // InvoiceTransactions list is passed straight to the list
                                        // helper, which needs a non-null list and returns one
                                        // InvoiceTransactions per entry in the same order.
                                        it.Data?.let { it1 ->
                                            Data(
                                                InvoiceId = it1.InvoiceId,
                                                InvoiceStatus = it1.InvoiceStatus,
                                                InvoiceReference = it1.InvoiceReference,
                                                CustomerReference = it1.CustomerReference,
                                                CreatedDate = it1.CreatedDate,
                                                ExpiryDate = it1.ExpiryDate,
                                                ExpiryTime = it1.ExpiryTime,
                                                InvoiceValue = it1.InvoiceValue,
                                                Comments = it1.Comments,
                                                CustomerName = it1.CustomerName,
                                                CustomerMobile = it1.CustomerMobile,
                                                CustomerEmail = it1.CustomerEmail,
                                                UserDefinedField = it1.UserDefinedField,
                                                InvoiceDisplayValue = it1.InvoiceDisplayValue,
                                                InvoiceTransactions = mapInvoiceTransactiopnData(inputData = it1.InvoiceTransactions)
                                            )
                                        }
                                    },
                                    Message = it.Message,
                                    ValidationErrors = it.ValidationErrors
                                )
                            }
                        },
                        currencyCodeIso = it.currencyCodeIso,
                        offsitePaymentUrl = it.offsitePaymentUrl
                    )
                }
            },
            requiresDelivery = inputData.requiresDelivery,
            requiresPayment = inputData.requiresPayment,
            paymentInstrument = run {
                // The mapped instrument always starts with isSelected false, whatever the server
                // sent. The DTO's isDefault is copied.
                inputData.paymentInstrument?.let { it ->
                    PaymentInstrumentModel(
                        id = it.id,
                        name = it.name,
                        paymentMethodId = it.paymentMethodId,
                        gatewayReference = it.gatewayReference,
                        gatewayMeta = run {
                            // Each nested part of the instrument's gateway metadata is mapped on
                            // its own: risk, source, customer, processing, Links, and inside Links
                            // both self and actions. So a payload with source but no risk yields a
                            // filled Source and a null Risk, and Links can be present while self
                            // or actions is null.
                            it.gatewayMeta?.let { it ->
                                GatewayMeta(
                                    id = it.id,
                                    actionId = it.actionId,
                                    amount = it.amount,
                                    currency = it.currency,
                                    approved = it.approved,
                                    status = it.status,
                                    authCode = it.authCode,
                                    eci = it.eci,
                                    schemeId = it.schemeId,
                                    responseCode = it.responseCode,
                                    responseSummary = it.responseSummary,
                                    risk = it.risk?.let { it1 ->
                                        Risk(
                                            flagged = it1.flagged
                                        )
                                    },
                                    source = it.source?.let { it1 ->
                                        Source(
                                            type = it1.type,
                                            expiryMonth = it1.expiryMonth,
                                            expiryYear = it1.expiryYear,
                                            name = it1.name,
                                            scheme = it1.scheme,
                                            last4 = it1.last4,
                                            fingerprint = it1.fingerprint,
                                            bin = it1.bin,
                                            cardType = it1.cardType,
                                            cardCategory = it1.cardCategory,
                                            issuer = it1.issuer,
                                            issuerCountry = it1.issuerCountry,
                                            productId = it1.productId,
                                            productType = it1.productType,
                                            avsCheck = it1.avsCheck,
                                            cvvCheck = it1.cvvCheck,
                                            payouts = it1.payouts,
                                            fastFunds = it1.fastFunds
                                        )
                                    },
                                    customer = it.customer?.let { it1 ->
                                        Customer(
                                            id = it1.id
                                        )
                                    },
                                    processedOn = it.processedOn,
                                    reference = it.reference,
                                    processing = it.processing?.let { it1 ->
                                        Processing(
                                            acquirerTransactionId = it1.acquirerTransactionId,
                                            retrievalReferenceNumber = it1.retrievalReferenceNumber
                                        )
                                    },
                                    Links = it.Links?.let { it1 ->
                                        Links(
                                            self = it1.self?.let { it2 ->
                                                Self(
                                                    href = it2.href
                                                )
                                            },
                                            actions = it1.actions?.let { it2 ->
                                                Actions(
                                                    href = it2.href
                                                )
                                            }
                                        )
                                    }
                                )
                            }
                        },
                        userId = it.userId,
                        isDefault = it.isDefault,
                        isSelected = false
                    )
                }
            },
            referenceId = inputData.referenceId,
            paymentMethod = run {
                // A missing payment method leaves paymentMethod null. When it is present, a
                // missing paymentGateway stays null, but countries is passed directly to
                // mapCountriesData, which requires a non-null list, so an empty countries array
                // maps to an empty list.
                inputData.paymentMethod?.let { it ->
                    PaymentMethod(
                        id = it.id,
                        name = it.name,
                        kind = it.kind,
                        imageUrl = it.imageUrl,
                        externalId = it.externalId,
                        isDisabled = it.isDisabled,
                        paymentGateway = it.paymentGateway?.let { it1 ->
                            PaymentGateway(
                                id = it1.id,
                                name = it1.name,
                                providerClass = it1.providerClass
                            )
                        },
                        countries = mapCountriesData(it.countries)
                    )
                }
            },
            // Falls back to an empty address when the order has none
            deliveryAddress = run {
                // The DTO's default flag is copied. Because of the fallback below, callers
                // never see a null deliveryAddress.
                inputData.deliveryAddress?.let { it ->
                    DeliveryAddress(
                        id = it.id,
                        addressLine1 = it.addressLine1,
                        addressLine2 = it.addressLine2,
                        default = it.default,
                        lat = it.lat,
                        long = it.long,
                        name = it.name,
                        notes = it.notes,
                        phoneNumber = it.phoneNumber,
                        userId = it.userId
                    )
                } ?: DeliveryAddress()
            },
            nextAction = run {
                // Unlike deliveryAddress above, a missing nextAction stays null, so callers must
                // handle the null case themselves.
                inputData.nextAction?.let {
                    // resource_id keeps its snake_case name on both sides.
                    NextAction(
                        action = it.action,
                        displayText = it.displayText,
                        activity = it.activity,
                        resource = it.resource,
                        resource_id = it.resource_id,
                        url = it.url
                    )
                }
            },
            summary = inputData.summary.map {
                // Each summary row becomes one Summary in the original order, and only label and
                // valueText are carried over.
                mapSummaryData(inputData = it)
            },
            finalAmount = inputData.finalAmount,
            infoMessage = inputData.infoMessage,
            statusMessage = inputData.statusMessage,
            isLocked = inputData.isLocked,
            createdAt = inputData.createdAt,
        )
    }


    /**
     * Copies each shown field one to one. totalAmount is taken as sent and is not recomputed from
     * quantity and salePrice, so if the server's numbers disagree the model keeps the server's
     * total. The same holds for prescribedQuantity and the allow flags.
     */
    private fun mapOrderItemData(inputData: OrderItemsDto): OrderItems {
        return OrderItems(
            id = inputData.id,
            title = inputData.title,
            description = inputData.description,
            orderId = inputData.orderId,
            quantity = inputData.quantity,
            prescribedQuantity = inputData.prescribedQuantity,
            unitPrice = inputData.unitPrice,
            salePrice = inputData.salePrice,
            totalAmount = inputData.totalAmount,
            allowSaveForLater = inputData.allowSaveForLater,
            allowQuantityIncrease = inputData.allowQuantityIncrease,
            allowQuantityDecrease = inputData.allowQuantityDecrease,
            imageUrl = inputData.imageUrl,
        )
    }


    /**
     * Copies every field without conversion. Each name is identical on the DTO and the model, so
     * renaming a field means changing both types and this method together.
     */
    private fun mapTransactionData(inputData: InvoiceTransactionsDto): InvoiceTransactions {
        return InvoiceTransactions(
            TransactionDate = inputData.TransactionDate,
            PaymentGateway = inputData.PaymentGateway,
            ReferenceId = inputData.ReferenceId,
            TrackId = inputData.TrackId,
            TransactionId = inputData.TransactionId,
            PaymentId = inputData.PaymentId,
            AuthorizationId = inputData.AuthorizationId,
            TransactionStatus = inputData.TransactionStatus,
            TransationValue = inputData.TransationValue,
            CustomerServiceCharge = inputData.CustomerServiceCharge,
            DueValue = inputData.DueValue,
            PaidCurrency = inputData.PaidCurrency,
            PaidCurrencyValue = inputData.PaidCurrencyValue,
            IpAddress = inputData.IpAddress,
            Country = inputData.Country,
            Currency = inputData.Currency,
            Error = inputData.Error,
            CardNumber = inputData.CardNumber,
            ErrorCode = inputData.ErrorCode,

            )
    }

    /**
     * Keeps only label and valueText, so any other data a summary row carries is not passed on.
     */
    private fun mapSummaryData(inputData: SummaryDto): Summary {
        return Summary(
            label = inputData.label,
            valueText = inputData.valueText,
        )
    }

    /**
     * Copies id, name and code, which are the only country fields that reach the domain model.
     */
    private fun mapCountryData(inputData: CountriesDto): Countries {
        return Countries(
            id = inputData.id,
            name = inputData.name,
            code = inputData.code
        )
    }


    /**
     * Maps each invoice transaction through mapTransactionData, keeping order and count. An empty
     * list gives an empty list.
     */
    private fun mapInvoiceTransactiopnData(inputData: List<InvoiceTransactionsDto>): List<InvoiceTransactions> {
        return inputData.map {
            mapTransactionData(inputData = it)
        }
    }

    /**
     * Maps each country through mapCountryData, keeping order and count. An empty list gives an
     * empty list, never null.
     */
    private fun mapCountriesData(inputData: List<CountriesDto>): List<Countries> {
        return inputData.map {
            mapCountryData(inputData = it)
        }
    }


}
