/*
 * Callback through which list rows report the email address that was tapped.
 */
package com.galrilix.signup.multiEmail

interface MultiEmailSelectListener {
    fun onMailItemSelected(email:String)
}
