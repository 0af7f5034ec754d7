package minovan.create.emoji.maker.mixer.databases.entity

import java.io.Serializable

/**
 * Defaults let Kotlin generate a no-argument constructor; also Serializable.
 */
data class PackTable(

    var name: String = "",
    var author: String = "",
    var TotalIcons: Int = 0,
    var Added: Boolean = false
) : Serializable
