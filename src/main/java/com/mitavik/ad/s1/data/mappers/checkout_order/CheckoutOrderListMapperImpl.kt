/*
 * Converts checkout order DTOs from the data layer into domain CheckoutOrderModel objects, either
 * a whole list at once or one order at a time. The list entry point sends each element through the
 * single-order mapData. That method builds the model field by field and hands repeated pieces
 * (order items, summary rows, invoice transactions, countries) to private per-element helpers.
 * Nested objects are copied only when present, and the delivery address is the only one given a
 * default, so every other absent part stays null in the model. The class holds no state, so its
 * methods have no required calling order.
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
 * Implements only CheckoutOrderListMapper, not CheckoutOrderMapper. The single-order mapData below
 * is declared without override, so code that needs it directly must hold a
 * CheckoutOrderListMapperImpl reference.
 */
class CheckoutOrderListMapperImpl: CheckoutOrderListMapper {
    /**
     * Overload resolution picks this method for a List argument and the single-order overload for
     * a CheckoutOrderDto, so the call inside the lambda is not recursive. Output keeps input order
     * and size: three DTOs give three models in the same positions, and an empty list gives an
     * empty list.
     */
    override fun mapData(inputData: List<CheckoutOrderDto>): List<CheckoutOrderModel> {
        return inputData.map {
            mapData(it)
        }
    }

    /**
     * Builds one model by copying scalars unchanged and rebuilding each nested DTO into its domain
     * counterpart. The gatewayMeta of a payment charge becomes a GatewayMetaCheckout, while the
     * gatewayMeta of a payment instrument becomes a GatewayMeta, so the two branches are not
     * interchangeable.
     */
    fun mapData(inputData: CheckoutOrderDto): CheckoutOrderModel{
        // Optional nested objects are mapped with ?.let, so nulls carry through level by level. A
        // payment charge whose gatewayMeta is null yields a PaymentCharge with a null gatewayMeta.
        // A gatewayMeta with null Data yields a GatewayMetaCheckout with null Data. The lists
        // orderItems, summary, countries and InvoiceTransactions are read without a null check.
        // PaymentInstrumentModel's last argument is a fixed positional false after named ones;
        // Kotlin accepts this only while each named argument stays in its own declared position.
        return CheckoutOrderModel(
            id = inputData.id,
            currencyCodeIso = inputData.currencyCodeIso,
            // A missing address is replaced by an empty one
            deliveryAddress = inputData.deliveryAddress?.let { deliveryAddress ->
                DeliveryAddress(
                    id = deliveryAddress.id,
                    addressLine1 = deliveryAddress.addressLine1,
                    addressLine2 = deliveryAddress.addressLine2,
                    default = deliveryAddress.default,
                    lat = deliveryAddress.lat,
                    long = deliveryAddress.long,
                    name = deliveryAddress.name,
                    notes = deliveryAddress.notes,
                    phoneNumber = deliveryAddress.phoneNumber,
                    userId = deliveryAddress.userId
                )
            } ?: DeliveryAddress(),
            deliveryAddressId = inputData.deliveryAddressId,
            paymentCharge = inputData.paymentCharge?.let { paymentCharge ->
                PaymentCharge(
                    id = paymentCharge.id,
                    orderId = paymentCharge.orderId,
                    paymentMethodId = paymentCharge.paymentMethodId,
                    paymentInstrumentId = paymentCharge.paymentInstrumentId,
                    status = paymentCharge.status,
                    amount = paymentCharge.amount,
                    gatewayMeta = paymentCharge.gatewayMeta?.let { gatewayMetaData ->
                        GatewayMetaCheckout(
                            IsSuccess = gatewayMetaData.IsSuccess,
                            Message = gatewayMetaData.Message,
                            ValidationErrors = gatewayMetaData.ValidationErrors,
                            Data = gatewayMetaData.Data?.let { data ->
                                Data(
                                    InvoiceId = data.InvoiceId,
                                    Comments = data.Comments,
                                    CreatedDate = data.CreatedDate,
                                    CustomerEmail = data.CustomerEmail,
                                    CustomerMobile = data.CustomerMobile,
                                    CustomerName = data.CustomerName,
                                    CustomerReference = data.CustomerReference,
                                    ExpiryDate = data.ExpiryDate,
                                    ExpiryTime = data.ExpiryTime,
                                    InvoiceDisplayValue = data.InvoiceDisplayValue,
                                    InvoiceReference = data.InvoiceReference,
                                    InvoiceStatus = data.InvoiceStatus,
                                    InvoiceTransactions = data.InvoiceTransactions.let { invoiceTranssaction ->
                                        mapInvoiceTransactiopnData(invoiceTranssaction)
                                    },
                                    InvoiceValue = data.InvoiceValue,
                                    UserDefinedField = data.UserDefinedField
                                )
                            }
                        )
                    },
                    currencyCodeIso = paymentCharge.currencyCodeIso,
                    offsitePaymentUrl = paymentCharge.offsitePaymentUrl
                )
            },
            paymentInstrument = inputData.paymentInstrument?.let { paymentInstrument ->
                PaymentInstrumentModel(
                    id = paymentInstrument.id,
                    name = paymentInstrument.name,
                    paymentMethodId = paymentInstrument.paymentMethodId,
                    gatewayReference = paymentInstrument.gatewayReference,
                    gatewayMeta = paymentInstrument.gatewayMeta?.let { gatewayMeta ->
                        GatewayMeta(
                            id = gatewayMeta.id,
                            actionId = gatewayMeta.actionId,
                            amount = gatewayMeta.amount,
                            approved = gatewayMeta.approved,
                            authCode = gatewayMeta.authCode,
                            currency = gatewayMeta.currency,
                            customer = gatewayMeta.customer?.let { customerD ->
                                Customer(
                                    id = customerD.id
                                )
                            },
                            eci = gatewayMeta.eci,
                            Links = gatewayMeta.Links?.let { links ->
                                Links(
                                    self = links.self?.let { self ->
                                        Self(
                                            href = self.href
                                        )
                                    },
                                    actions = links.actions?.let { action ->
                                        Actions(
                                            href = action.href
                                        )
                                    }
                                )
                            },
                            processedOn = gatewayMeta.processedOn,
                            processing = gatewayMeta.processing?.let { processing ->
                                Processing(
                                    acquirerTransactionId = processing.acquirerTransactionId,
                                    retrievalReferenceNumber = processing.retrievalReferenceNumber
                                )
                            },
                            reference = gatewayMeta.reference,
                            responseCode = gatewayMeta.responseCode,
                            responseSummary = gatewayMeta.responseSummary,
                            risk = gatewayMeta.risk?.let { risk ->
                                Risk(
                                    flagged = risk.flagged
                                )
                            },
                            schemeId = gatewayMeta.schemeId,
                            source = gatewayMeta.source?.let { source ->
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
                                    fastFunds = source.fastFunds,
                                )
                            },
                            status = gatewayMeta.status
                        )
                    },
                    userId = paymentInstrument.userId,
                    isDefault = paymentInstrument.isDefault,
                    false
                )
            },
            paymentInstrumentId = inputData.paymentInstrumentId,
            paymentMethod = inputData.paymentMethod?.let { paymentMethod ->
                PaymentMethod(
                    id = paymentMethod.id,
                    kind = paymentMethod.kind,
                    externalId = paymentMethod.externalId,
                    isDisabled = paymentMethod.isDisabled,
                    countries = paymentMethod.countries.let { countries ->
                        mapCountriesData(countries)
                    },
                    imageUrl = paymentMethod.imageUrl,
                    name = paymentMethod.name,
                    paymentGateway = paymentMethod.paymentGateway?.let { paymentGatway ->
                        PaymentGateway(
                            id = paymentGatway.id,
                            name = paymentGatway.name,
                            providerClass = paymentGatway.providerClass
                        )
                    }
                )
            },
            paymentMethodId = inputData.paymentMethodId,
            referenceId = inputData.referenceId,
            requiresDelivery = inputData.requiresDelivery,
            requiresPayment = inputData.requiresPayment,
            status = inputData.status,
            finalAmount = inputData.finalAmount,
            infoMessage = inputData.infoMessage,
            statusMessage = inputData.statusMessage,
            createdAt = inputData.createdAt,
            isLocked = inputData.isLocked,
            orderItems = inputData.orderItems.map {
                // Each order item goes through mapOrderItemData in order, and an empty item list
                // gives an empty orderItems list.
                mapOrderItemData(it)
            },
            summary = inputData.summary.map {
                // Summary rows map one to one and keep the order in which the DTO lists them.
                mapSummaryData(it)
            },
            nextAction = inputData.nextAction?.let {
                // resource_id keeps its snake_case name on both sides. A null nextAction leaves the
                // model's nextAction null.
                NextAction(
                    action = it.action,
                    activity = it.activity,
                    displayText = it.displayText,
                    url = it.url,
                    resource = it.resource,
                    resource_id = it.resource_id
                )
            }
        )
    }

    /**
     * Maps a charge's invoice transactions one by one, keeping their order. It is called only from
     * the gateway Data branch of mapData, so it runs only when paymentCharge, its gatewayMeta and
     * that Data are all non-null.
     */
    private fun mapInvoiceTransactiopnData(inputData: List<InvoiceTransactionsDto>): List<InvoiceTransactions>{
        return inputData.map {
            mapTransactionData(it)
        }
    }

    /**
     * Copies every transaction field unchanged under the same name on both sides. A field added to
     * either class therefore has to be added here by hand as well, or it is silently left at the
     * model's default or fails to compile.
     */
    private fun mapTransactionData(inputData: InvoiceTransactionsDto) : InvoiceTransactions {
        return InvoiceTransactions(
            TrackId = inputData.TrackId,
            AuthorizationId = inputData.AuthorizationId,
            CardNumber = inputData.CardNumber,
            Country = inputData.Country,
            Currency = inputData.Currency,
            CustomerServiceCharge = inputData.CustomerServiceCharge,
            DueValue = inputData.DueValue,
            Error = inputData.Error,
            ErrorCode = inputData.ErrorCode,
            IpAddress = inputData.IpAddress,
            PaidCurrency = inputData.PaidCurrency,
            PaidCurrencyValue = inputData.PaidCurrencyValue,
            PaymentGateway = inputData.PaymentGateway,
            PaymentId = inputData.PaymentId,
            ReferenceId = inputData.ReferenceId,
            TransactionDate = inputData.TransactionDate,
            TransactionId = inputData.TransactionId,
            TransactionStatus = inputData.TransactionStatus,
            TransationValue = inputData.TransationValue
        )
    }

    /**
     * Maps a payment method's countries in order. It is reached only when paymentMethod is
     * non-null; an empty country list gives an empty list.
     */
    private fun mapCountriesData(inputData: List<CountriesDto>): List<Countries>{
        return inputData.map {
            mapCountryData(it)
        }
    }

    /**
     * Copies id, code and name as received, with no lookup, validation or normalisation of the
     * code.
     */
    private fun mapCountryData(inputData: CountriesDto) : Countries {
        return Countries(
            id = inputData.id,
            code = inputData.code,
            name = inputData.name
        )
    }

    /**
     * A summary row carries only a label and its display text, both copied unchanged.
     */
    private fun mapSummaryData(inputData: SummaryDto): Summary{
        return Summary(
            label = inputData.label,
            valueText = inputData.valueText
        )
    }

    /**
     * Copies every item field as received; prices, quantity and totals are not recomputed or
     * checked against each other. For example, an item with quantity 2, salePrice 5 and
     * totalAmount 12 keeps totalAmount 12. The allowQuantity and allowSaveForLater flags pass
     * through untouched.
     */
    private fun mapOrderItemData(inputData: OrderItemsDto): OrderItems{
        return OrderItems(
            id = inputData.id,
            unitPrice = inputData.unitPrice,
            salePrice = inputData.salePrice,
            imageUrl = inputData.imageUrl,
            description = inputData.description,
            allowQuantityDecrease = inputData.allowQuantityDecrease,
            allowQuantityIncrease = inputData.allowQuantityIncrease,
            allowSaveForLater = inputData.allowSaveForLater,
            orderId = inputData.orderId,
            quantity = inputData.quantity,
            totalAmount = inputData.totalAmount,
            prescribedQuantity = inputData.prescribedQuantity,
            title = inputData.title
        )
    }
}
