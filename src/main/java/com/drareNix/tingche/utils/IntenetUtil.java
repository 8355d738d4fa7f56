/*
 * Declares an empty utility class with no fields or methods.
 */
package com.drareNix.tingche.utils;

public class IntenetUtil {
}
