/*
 * Declares a class with no members; instances carry only Object's behavior, such as its monitor.
 */
package com.lanranix.galrilix.util;

public class DateHelper {
}
