/*
 * Room database holding the pack and packdetails tables and handing out their DAOs. A single
 * instance is built on first request and cached in the companion object for every later caller.
 */
package minovan.create.emoji.maker.mixer.databases

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import minovan.create.emoji.maker.mixer.databases.dao.PackDao
import minovan.create.emoji.maker.mixer.databases.dao.PackDetailsDao
import minovan.create.emoji.maker.mixer.databases.entity.PackDetailsTable
import minovan.create.emoji.maker.mixer.databases.entity.PackTable

/**
 * Schema version 1; no schema file is exported.
 */
@Database(
    entities = [(PackTable::class), (PackDetailsTable::class)],
    version = 1,
    exportSchema = false
)
abstract class CreateDatabase : RoomDatabase() {
    abstract fun packDao(): PackDao
    abstract fun packDetailsDao(): PackDetailsDao

    companion object {
        private var dataBase: CreateDatabase? = null

        @JvmStatic
        fun getInstance(context: Context): CreateDatabase {
            // Only the first call builds the database. Later calls return the cached object,
            // whatever context they pass.
            if (dataBase == null) {
                dataBase = buildDatabaseInstance(context)
            }
            return dataBase!!
        }

        private fun buildDatabaseInstance(context: Context): CreateDatabase {
            // The file is named "Emoji Maker". A version change without a migration drops and
            // recreates the tables, losing their rows. Main-thread queries are allowed, so callers
            // such as the adapters may query on the UI thread.
            return Room.databaseBuilder(context, CreateDatabase::class.java, "Emoji Maker")
                .fallbackToDestructiveMigration()
                .allowMainThreadQueries()
                .build()
        }
    }
}
