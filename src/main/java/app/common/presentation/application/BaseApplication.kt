/*
 * Abstract base of the app's Application class.
 */
package app.common.presentation.application

import android.app.Application

abstract class BaseApplication : Application()
