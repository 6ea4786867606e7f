/*
 * Throwable carrying a status and message; BaseSubscriber gives it no dedicated handling.
 */
package com.prinoza.baselibrary.rx

class LoginException(val status: Int, val msg : String) : Throwable()
