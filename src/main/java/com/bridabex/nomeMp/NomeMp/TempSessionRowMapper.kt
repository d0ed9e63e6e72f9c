/*
 * Adapts the TempSession constructor to a six-argument function, so it can be passed wherever a
 * row mapper taking an id and five strings is expected.
 */
package com.bridabex.nomeMp.NomeMp

import com.bridabex.delightUtils.Id
import com.bridabex.nomeMp.data.TempSession

private object TempSessionRowMapper : Function6<Id, String, String, String, String, String,
    TempSession> {
  override fun invoke(
    id: Id,
    storeNumber: String,
    key: String,
    startTime: String,
    endTime: String,
    title: String
  ): TempSession = TempSession(
      id,
      storeNumber,
      key,
      startTime,
      endTime,
      title
  )
}
