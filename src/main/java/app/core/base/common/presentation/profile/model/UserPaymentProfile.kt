package app.core.base.common.presentation.profile.model

/** The user's saved payment method: a card (holder and last digits) or PayPal (e-mail), and its billing address. */
data class UserPaymentProfile(
    val id: Long,
    val provider: String?,
    val firstName: String?,
    val lastName: String?,
    val last4: String?,
    val emailPaypal: String?,
    val address: String?,
    val city: String?,
    val provinceCode: String?,
    val countryCode: String?
)
