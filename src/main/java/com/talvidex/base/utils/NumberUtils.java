/*
 * Declares a public class with no fields, constructors or methods of its own.
 */
package com.talvidex.base.utils;

public class NumberUtils {
}
