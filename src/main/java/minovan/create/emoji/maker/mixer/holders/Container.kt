/*
 * Holds one pack selection shared across the whole process.
 */
package minovan.create.emoji.maker.mixer.holders

import minovan.create.emoji.maker.mixer.databases.entity.PackTable

object Container {


    /**
     * Stays null until some code assigns a pack.
     */
    var selectedPack: PackTable? = null
}
