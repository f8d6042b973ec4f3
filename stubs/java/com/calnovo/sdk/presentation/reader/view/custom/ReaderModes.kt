// Stand-in for the reader SDK's reading and auto-delete modes (see CalnovoPro.kt).
package com.calnovo.sdk.presentation.reader.view.custom

enum class ReadMode(val value: Int) { PDF(0), TEXT(1) }

enum class AutoDeleteMode { NEVER, WEEK, MONTH }
