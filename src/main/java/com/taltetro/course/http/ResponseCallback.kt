/*
 * Receives a request's raw response body text, or a failure message.
 */
package com.taltetro.course.http

interface ResponseCallback<T> {
    fun onSuccess(body: String)

    fun onFailure(errorMessage: String?)
}
