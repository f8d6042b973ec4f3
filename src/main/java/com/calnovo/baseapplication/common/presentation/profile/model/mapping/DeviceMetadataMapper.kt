package com.calnovo.baseapplication.common.presentation.profile.model.mapping

import com.calnovo.baseapplication.common.presentation.profile.model.DeviceMetadata
import javax.inject.Inject

class DeviceMetadataMapper @Inject constructor() {

    private fun DeviceMetadata.fields() = listOfNotNull(
        "app_name" to appName,
        "app_version" to appVersion,
        "os_version" to osVersion,
        "device_model" to deviceModel,
        "newsstand_id" to newsstandId.toString(),
        userId?.let { "user_id" to it.toString() },
        email?.let { "email" to it }
    )

    /** The metadata as query parameters, in a fixed order; absent user details are left out. */
    fun mapDeviceMetadataToQueryParams(deviceMetadata: DeviceMetadata): Map<String, String> =
        deviceMetadata.fields().toMap()

    /** The metadata as the lines of an e-mail body, under an empty first line for the message. */
    fun mapDeviceMetadataToEmailContent(deviceMetadata: DeviceMetadata): String =
        deviceMetadata.fields().joinToString("\n", prefix = "\n\n") { (key, value) -> "$key: $value" }
}
