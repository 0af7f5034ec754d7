package minovan.create.emoji.maker.mixer.databases.entity

import java.io.Serializable

/**
 * Serializable, so a row can travel in a Bundle or Intent extra.
 */
data class PackDetailsTable(
    var Id: Int = 0,
    var Rname: String = "",
    var IconPath: String = ""
) : Serializable
