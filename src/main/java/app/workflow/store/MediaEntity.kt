package app.workflow.store

import com.bridabex.workflow.media.storage.UpdateTimestamp
import com.squareup.sqldelight.ColumnAdapter

/**
 * isDeleted and isUploaded are independent flags, so all four combinations can be stored.
 */
public data class MediaEntity(
  public val id: String,
  public val localRelativePath: String,
  public val updatedDate: UpdateTimestamp,
  public val isDeleted: Boolean,
  public val isUploaded: Boolean,
) {
  override fun toString(): String = """
  |MediaEntity [
  |  id: $id
  |  localRelativePath: $localRelativePath
  |  updatedDate: $updatedDate
  |  isDeleted: $isDeleted
  |  isUploaded: $isUploaded
  |]
  """.trimMargin()

  /**
   * updatedDate is the only column whose type is not a String, Long or Boolean.
   */
  public class Adapter(
    public val updatedDateAdapter: ColumnAdapter<UpdateTimestamp, String>,
  )
}
