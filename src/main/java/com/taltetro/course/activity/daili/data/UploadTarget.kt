/*
 * Holds the four fields of an upload target as read-only strings.
 */
package com.taltetro.course.activity.daili.data

class UploadTarget(
    val RequestId: String,
    val UploadAddress: String, // 1. 上传地址
    val UploadAuth: String, // 2. 上传凭证
    val VideoId: String
)
