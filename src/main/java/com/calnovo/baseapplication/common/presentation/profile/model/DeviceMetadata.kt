package com.calnovo.baseapplication.common.presentation.profile.model

/** What support is told about the app, the device and the user. */
data class DeviceMetadata(
    val appName: String,
    val appVersion: String,
    val osVersion: String,
    val deviceModel: String,
    val newsstandId: Int,
    val userId: Int?,
    val email: String?
)
