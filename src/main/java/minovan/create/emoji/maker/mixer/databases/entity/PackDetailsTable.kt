/*
 * Room row that pairs a pack name, stored in column "pack", with an icon path.
 */
package minovan.create.emoji.maker.mixer.databases.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * Leaving id at 0 lets Room generate the key on insert.
 */
@Entity(tableName = "packdetails")
data class PackDetailsTable(
    @PrimaryKey(autoGenerate = true) var id: Int = 0,
    @ColumnInfo(name = "pack") var rname: String = "",
    var iconPath: String = ""
) : Serializable
