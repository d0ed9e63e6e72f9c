package com.bridabex.subtemp.services.sheets

import com.bridabex.subtemp.services.common.GoHeadersProvider

/**
 * Headers of the sheets requests: the app's common headers (token, device, app, store, tenant).
 */
class SheetsServiceHeadersProvider : GoHeadersProvider()
