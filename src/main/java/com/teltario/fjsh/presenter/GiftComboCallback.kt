package com.teltario.fjsh.presenter

/** PGiftWall's name for the gift wall panel it drives. */
typealias GiftComboCallback = gift.IGiftWallView
