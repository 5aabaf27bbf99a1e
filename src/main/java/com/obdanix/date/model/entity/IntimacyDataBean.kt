/*
 * Holds one user's intimacy entry: value, nickname, photo and user id.
 */
package com.obdanix.date.model.entity

data class IntimacyDataBean(
        val intimacy: String = "",
        val nickName: String = "",
        val photo: String = "",
        val userid: Long = 0L
)
