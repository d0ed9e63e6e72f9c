/*
 * Loads a store's recognition labels and upserts single labels through the shared database
 * queries. saveLabel checks existence first, inserting a full row built from the id's key and
 * store number, otherwise updating only image, description and label key.
 */
package com.bridabex.nomeMp.useCase

import com.bridabex.delightUtils.Id
import com.bridabex.nomeMp.data.RecognitionLabel
import com.bridabex.nomeMp.db.database

object RecognitionLabelUseCase {
    fun loadLabels(storeNumber: String): List<RecognitionLabel> =
        database.recognitionLabelQueries.selectAll(storeNumber).executeAsList()

    fun saveLabel(
        id: Id,
        imageUuid: String?,
        description: String,
        labelKey: String,
    ) {
        val exists = database.recognitionLabelQueries.exists(id).executeAsOneOrNull()

        // Only an explicit false inserts; a null result from exists takes the update branch.
        if (exists == false) {
            database.recognitionLabelQueries.insert(
                RecognitionLabel(
                    id,
                    id.key,
                    id.storeNumber,
                    imageUuid,
                    description,
                    labelKey
                )
            )
        } else {
            database.recognitionLabelQueries.update(
                imageUuid,
                description,
                labelKey,
                id
            )
        }
    }
}
