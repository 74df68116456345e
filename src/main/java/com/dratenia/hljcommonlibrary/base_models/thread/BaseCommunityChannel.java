/*
 * Declares an empty community channel base type with no fields or behavior.
 */
package com.dratenia.hljcommonlibrary.base_models.thread;

public class BaseCommunityChannel {
}
