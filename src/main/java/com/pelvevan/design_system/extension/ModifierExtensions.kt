package com.pelvevan.design_system.extension

import androidx.compose.ui.Modifier

/**
 * Applies [block] to this modifier only when [condition] holds.
 */
fun Modifier.thenIf(condition: Boolean, block: Modifier.() -> Modifier): Modifier =
    if (condition) block() else this
