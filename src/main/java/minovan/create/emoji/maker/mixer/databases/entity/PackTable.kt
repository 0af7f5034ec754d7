/*
 * Room row for the "pack" table, holding a pack's name, author, icon count and Added flag.
 */
package minovan.create.emoji.maker.mixer.databases.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * An id of 0 makes Room assign the key on insert.
 */
@Entity(tableName = "pack")
data class PackTable(

    var name: String = "",
    var author: String = "",
    var totalIcons: Int = 0,
    var Added: Boolean = false,
    @PrimaryKey(autoGenerate = true) var id: Int = 0
) : Serializable
