/*
 * Declares an empty class with no fields or methods.
 */
package com.dratenia.hljcommonlibrary.view_tracker;

public class IdleHandlerEvent{
}
