/*
 * Empty class with no fields or methods.
 */
package com.pelridor.abcpay.ui.expandable;

public class ParentExpendable {
}
