/*
 * Declares an empty community model type with no fields or behavior.
 */
package com.dratenia.hljcommonlibrary.models.community;

public class PrivateTopic{
}
