/*
 * Pairs one level's label text with the number shown beside it.
 */
package com.obdanix.date.model.entity

data class IntimacyLevelBean(
        val text: String = "",
        val value: Int = 0
)
