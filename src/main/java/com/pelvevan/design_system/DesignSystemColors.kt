/*
 * Holds a fixed palette of Compose Color values inside a companion object, so callers read them
 * statically as DesignSystemColors.name without creating an instance. Each color is stored once in
 * a private val, and a public read-only property with a custom getter hands that same val back. A
 * value edited in a private val therefore reaches every caller of the matching getter. Nothing is
 * mutable, so there is no shared state to guard and no call order to keep.
 */
package com.pelvevan.design_system

import androidx.compose.ui.graphics.Color

/**
 * Instances carry no state; every color is reached through the companion object below.
 */
class DesignSystemColors {
    companion object {
        /**
         * Color(Long) reads the literal as 0xAARRGGBB, so the leading 00 alpha byte makes this
         * fully transparent even though its RGB part equals colorWhite.
         */
        private val colorTransparentWhite = Color(0x00FFFFFF)
        private val colorWhite = Color(0xFFFFFFFF)

        // Gray scale colors
        private val colorGray05 = Color(0xFFFAFBFC)
        /**
         * From colorGray05 through colorGray97, each channel falls as the suffix rises, so a
         * higher number is always a darker gray.
         */
        private val colorGray10 = Color(0xFFF7F8FA)
        private val colorGray15 = Color(0xFFF2F3F5)
        private val colorGray20 = Color(0xFFE8E9EB)
        private val colorGray30 = Color(0xFFE0E0E0)
        private val colorGray40 = Color(0xFFD5D7DB)
        private val colorGray50 = Color(0xFFC7CAD0)
        private val colorGray60 = Color(0xFFB1B5BD)
        private val colorGray70 = Color(0xFF9BA0AA)
        private val colorGray80 = Color(0xFF6C7380)
        private val colorGray85 = Color(0xFF5D636E)
        private val colorGray90 = Color(0xFF4F545D)
        /**
         * Declared before colorGray92, but this is the darker of the two, so order grays by
         * suffix, not by position in the file.
         */
        private val colorGray95 = Color(0xFF35383D)
        private val colorGray92 = Color(0xFF42474F)
        private val colorGray97 = Color(0xFF222429)

        private val colorDarkBlueGray = Color(0xFF15161A)
        /**
         * Same value as colorPureBlack and colorShadow; they are separate vals, so editing one
         * leaves the others unchanged.
         */
        private val colorBlack = Color(0xFF000000)

        // Blue colors
        private val colorBlueDeep = Color(0xFF012D66)
        private val colorBlueSoft = Color(0xFFE1EFFF)

        private val colorBlueLight = Color(0xFFFFF0F0)
        private val colorYellowLight = Color(0xFFFFC2C2)
        private val colorOrangeLight = Color(0xFFF27272)
        private val colorRedLight = Color(0xFFDA3939)
        private val colorPinkLight = Color(0xFFA62B2B)
        private val colorPurpleLight = Color(0xFFFCD5B8)

        private val colorOrange = Color(0xFF9B4B12)

        private val colorPurpleDeep = Color(0xFF946300)
        private val colorPurple = Color(0xFFF9BF29)

        private val colorRed = Color(0xFFFFEFC4)
        private val colorYellow = Color(0xFFFFF8E5)
        private val colorYellowBright = Color(0xFFEBF7F3)
        private val colorPinkWarm = Color(0xFFC0EBDC)
        private val colorOrangeWarm = Color(0xFF2CBF8B)
        private val colorCyanLight = Color(0xFF17A673)
        private val colorBlueSky = Color(0xFF0E734F)
        private val colorIndigo = Color(0xFFFFD6E1)

        private val colorBlueMid = Color(0xFFB33255)
        private val colorBlackOpaque = Color(0xFFDDD9FF)
        private val colorGreenLight = Color(0xFF4F42A8)
        /**
         * Holds exactly the same value as colorTeal; update both if they must stay in step.
         */
        private val colorGreen = Color(0xFF0054B4)
        private val colorBlueMid2 = Color(0xFFEDF5FF)
        private val colorGreenDark = Color(0xFFB3D6FF)
        private val colorTeal = Color(0xFF0054B4)
        private val colorPureBlack = Color(0xFF000000)
        /**
         * Equal to colorGray40 but kept apart, so this color can change without shifting the gray
         * scale.
         */
        private val colorDraggableSign = Color(0xFFD5D7DB)
        private val colorShadow = Color(0xFF000000)

        /**
         * Each getter below returns its private val on every read; nothing is computed or
         * allocated, so repeated reads always give the same Color.
         */
        val blueSoft: Color get() = colorBlueSoft

        val blueMid: Color get() = colorBlueMid
        val greenLight: Color get() = colorGreenLight
        val green: Color get() = colorGreen
        val greenDark: Color get() = colorGreenDark
        val teal: Color get() = colorTeal
        val pureBlack: Color get() = colorPureBlack
        val white: Color get() = colorWhite
        val darkBlueGray: Color get() = colorDarkBlueGray
        val black: Color get() = colorBlack
        val gray20: Color get() = colorGray20
        val gray05: Color get() = colorGray05
        val gray30: Color get() = colorGray30
        val gray40: Color get() = colorGray40
        val gray50: Color get() = colorGray50
        val gray10: Color get() = colorGray10
        val gray60: Color get() = colorGray60
        val gray70: Color get() = colorGray70
        val gray80: Color get() = colorGray80
        val gray85: Color get() = colorGray85
        val gray90: Color get() = colorGray90
        val gray92: Color get() = colorGray92
        val gray95: Color get() = colorGray95
        val gray97: Color get() = colorGray97
        val orange: Color get() = colorOrange
        val purple: Color get() = colorPurple
        val orangeWarm: Color get() = colorOrangeWarm
        val cyanLight: Color get() = colorCyanLight
        val pinkWarm: Color get() = colorPinkWarm
        val blueDeep: Color get() = colorBlueDeep
        val yellowLight: Color get() = colorYellowLight
        val blueSky: Color get() = colorBlueSky
        val indigo: Color get() = colorIndigo
        val orangeLight: Color get() = colorOrangeLight
        val redLight: Color get() = colorRedLight
        val pinkLight: Color get() = colorPinkLight
        val purpleLight: Color get() = colorPurpleLight
        val blackOpaque: Color get() = colorBlackOpaque
        val transparentWhite: Color get() = colorTransparentWhite
        val red: Color get() = colorRed
        val purpleDeep: Color get() = colorPurpleDeep
        val draggableSign: Color get() = colorDraggableSign
        val shadow: Color get() = colorShadow

    }
}
