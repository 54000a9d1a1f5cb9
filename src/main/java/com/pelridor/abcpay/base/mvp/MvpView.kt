/*
 * Declares an empty interface with no members, used only as a shared type.
 */
package com.pelridor.abcpay.base.mvp

interface MvpView
