/*
 * Image categories; GogglesFragment chooses its resource list by these values.
 */
package com.zenvatix.pti.suiteditor_imrankhan;

public enum StickerType {
    SHIRTS,
    BANNERS,
    CAPS,
    STICKERS,
    GLASSES
}
