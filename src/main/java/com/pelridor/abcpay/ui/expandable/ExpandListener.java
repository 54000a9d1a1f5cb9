/*
 * Empty listener type held by ExpandableLinearlayout; it declares no methods.
 */
package com.pelridor.abcpay.ui.expandable;

public interface ExpandListener {
}
