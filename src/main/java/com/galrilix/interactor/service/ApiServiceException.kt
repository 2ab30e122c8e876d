/*
 * IOException carrying the server's error code, whose message is the server's description.
 */
package com.galrilix.interactor.service

import java.io.IOException

class ApiServiceException(val errCode: String, val errMessage: String?) : IOException() {

    override val message: String?
        get() = errMessage
}
