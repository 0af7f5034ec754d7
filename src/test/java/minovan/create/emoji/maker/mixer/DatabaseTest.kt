/*
 * Robolectric tests for the pack and pack-details DAOs of CreateDatabase: pack existence and
 * per-sticker deletion, and detail rows kept apart by pack name.
 */
package minovan.create.emoji.maker.mixer

import minovan.create.emoji.maker.mixer.databases.CreateDatabase
import minovan.create.emoji.maker.mixer.databases.entity.PackDetailsTable
import minovan.create.emoji.maker.mixer.databases.entity.PackTable
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DatabaseTest {
    private lateinit var db: CreateDatabase

    @Before
    fun setUp() {
        freshAppState()
        db = CreateDatabase.getInstance(RuntimeEnvironment.getApplication())
    }

    @Test
    fun packCountsAndDeletesPerSticker() {
        // checkPack gives 1 for an existing pack and 0 otherwise; deleteWithPack takes totalIcons
        // from 2 to 1 on the first call, and after the second the pack row is gone.
        db.packDao().insert(PackTable("cats", "cats", 2, false))
        assertEquals(1, db.packDao().checkPack("cats"))
        assertEquals(0, db.packDao().checkPack("dogs"))

        db.packDao().deleteWithPack("cats")
        assertEquals(1, db.packDao().getSingle("cats").totalIcons)
        db.packDao().deleteWithPack("cats")
        assertEquals(0, db.packDao().checkPack("cats"))
    }

    @Test
    fun detailsAreKeptPerPack() {
        val dao = db.packDetailsDao()
        dao.insert(PackDetailsTable(0, "cats", "/a.png"))
        dao.insert(PackDetailsTable(0, "cats", "/b.png"))
        dao.insert(PackDetailsTable(0, "dogs", "/c.png"))
        // getAll returns a pack's rows in insertion order, and deletedata clears only that pack's
        // rows.
        assertEquals(listOf("/a.png", "/b.png"), dao.getAll("cats").rows().map { it.iconPath })

        dao.deletedata("cats")
        assertEquals(0, dao.getAll("cats").rows().size)
        assertEquals(listOf("dogs"), dao.getAll("dogs").rows().map { it.rname })
    }

    /**
     * Reads the value delivered during observeForever; the !! throws if none has arrived by then,
     * and the observer is never removed.
     */
    private fun <T> androidx.lifecycle.LiveData<List<T>>.rows(): List<T> {
        var rows: List<T>? = null
        observeForever { rows = it }
        return rows!!
    }
}
