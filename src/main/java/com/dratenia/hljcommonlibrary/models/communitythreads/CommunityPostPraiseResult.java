/*
 * Declares an empty type with no fields or methods of its own.
 */
package com.dratenia.hljcommonlibrary.models.communitythreads;

public class CommunityPostPraiseResult {
}
