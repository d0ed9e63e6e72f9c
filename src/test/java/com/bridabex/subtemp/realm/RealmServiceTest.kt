/*
 * Checks how the database service handles stores: creating a Store under the key 70001 twice adds
 * two stores, where the second gets a different id and the first keeps 70001, and a lookup by that
 * key finds it.
 */
package com.bridabex.subtemp.realm

import com.bridabex.subtemp.realm.pojos.Store
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RealmServiceTest {

    @After
    fun stopKoinOfTheApplication() = stopKoin()

    @Test
    fun storesAreKeptFoundByKeyAndATakenKeyIsReplaced() {
        val service = RealmService.getInstance()
        // The store count is taken first because the database may already hold stores when the
        // test begins, so the check below looks for exactly two more.
        val before = service.findAll(Store::class.java).size
        val north = service.createObject(Store::class.java, 70001)
        val again = service.createObject(Store::class.java, 70001)

        assertEquals(70001, north.id)
        assertNotEquals(70001, again.id)
        assertEquals(before + 2, service.findAll(Store::class.java).size)
        assertEquals(70001, service.findNoCopy("id", 70001, Store::class.java).id)
    }
}
