package app.helpers

/** A card-back deck: category 1 and 2 are free, the others are unlocked by a rewarded ad. */
class TarotCard(
    @JvmField var id: String? = "",
    @JvmField var category: Int = 0,
    @JvmField var name: String? = "",
    @JvmField var image: String? = null,
)
