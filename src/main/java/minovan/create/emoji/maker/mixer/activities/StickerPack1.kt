/*
 * Plain mutable holder for a listed sticker pack's six nullable text fields. The empty constructor
 * leaves all of them null, and the other constructor sets each one in order.
 */
package minovan.create.emoji.maker.mixer.activities

class StickerPack1 {
    var title: String? = null
    var folderName: String? = null
    /**
     * Held as text rather than as a number.
     */
    var totalStickers: String? = null
    var packUrl: String? = null
    var thumbnailUrl: String? = null
    var btntext: String? = null

    constructor() {}
    constructor(

        title: String?, folderName: String?, totalStickers: String?,
        packUrl: String?, thumbnailUrl: String?, btntext: String?
    ) {
        this.title = title
        this.folderName = folderName
        this.totalStickers = totalStickers
        this.packUrl = packUrl
        this.thumbnailUrl = thumbnailUrl
        this.btntext = btntext
    }
}
