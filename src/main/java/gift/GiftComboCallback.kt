package gift

/** PGiftWall's name for the gift wall panel it drives. */
typealias GiftComboCallback = IGiftWallView
