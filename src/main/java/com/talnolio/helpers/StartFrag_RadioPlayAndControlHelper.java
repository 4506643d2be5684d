/*
 * Declares an empty public class that has no fields or methods.
 */
package com.talnolio.helpers;

public class StartFrag_RadioPlayAndControlHelper {
}
