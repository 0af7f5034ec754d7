package minovan.create.emoji.maker.mixer.whatsappapis

// The pack model saved as contents.json and served by StickerContentProvider.
class Sticker(val imageFileName: String, val emojis: List<String>)

class StickerPack(
    val identifier: String,
    val name: String,
    val publisher: String,
    var trayImageFile: String,
    val publisherEmail: String,
    val publisherWebsite: String,
    val privacyPolicyWebsite: String,
    val licenseAgreementWebsite: String,
) {
    var stickers: List<Sticker> = emptyList()
}

class StickerPacksContainer(val androidPlayStoreLink: String, val iosAppStoreLink: String, packs: List<StickerPack>) {
    val stickerPacks: MutableList<StickerPack> = packs.toMutableList()

    // A pack with the same identifier is replaced.
    fun addStickerPack(pack: StickerPack) {
        stickerPacks.removeAll { it.identifier == pack.identifier }
        stickerPacks.add(pack)
    }
}
