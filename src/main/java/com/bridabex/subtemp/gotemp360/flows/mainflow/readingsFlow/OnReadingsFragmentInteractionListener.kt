/*
 * Callbacks a host implements to take the CSV readings for a Dropbox upload or for emailing to an
 * address.
 */
package com.bridabex.subtemp.gotemp360.flows.mainflow.readingsFlow

interface OnReadingsFragmentInteractionListener {

    fun onUploadDropBox(csvReadingsFile: String)
    fun onUploadEmail(csvReadingsFile: String, emailAddress: String)

}
