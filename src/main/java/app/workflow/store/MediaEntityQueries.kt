/*
 * Declares inserting, deleting and marking uploaded a media row, addressed by id.
 */
package app.workflow.store

import com.squareup.sqldelight.Transacter

public interface MediaEntityQueries : Transacter {
  public fun insert(mediaEntity: MediaEntity)

  public fun delete(id: String)

  public fun setMediaUploaded(id: String)
}
