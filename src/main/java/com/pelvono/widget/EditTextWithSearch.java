/*
 * Declares an empty public class with no fields or methods.
 */
package com.pelvono.widget;

public class EditTextWithSearch {
}
