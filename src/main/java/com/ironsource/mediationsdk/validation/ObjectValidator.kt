package com.ironsource.mediationsdk.validation

import com.ironsource.mediationsdk.logger.IronLog

object ObjectValidator {
    @JvmStatic
    fun validateNotNull(obj: Any?, errorMessage: String): Boolean {
        return if (obj != null) {
            true
        } else {
            IronLog.API.error(errorMessage)
            false
        }
    }
}
