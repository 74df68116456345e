/*
 * Resolves bracketed emoji tags to drawable resource ids by parsing two XML face tables into
 * title-to-resource maps, and holds the patterns that find those tags and mention tokens in text.
 * Only getImageResFromTag stores the parsed maps in the two fields, so the first lookup pays for
 * parsing and later lookups reuse them. When a title appears in both tables, the first table wins.
 */
package com.dratenia.hljcommonviewlibrary.utils

import android.content.Context
import android.text.TextUtils
import com.dratenia.hljemojilibrary.R
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import java.io.IOException
import java.util.LinkedHashMap
import java.util.regex.Pattern

object AtMerchantTextUtil {

    /**
     * Matches tokens such as "@{mid:42,name:abc}", where group 1 is the digit id and group 2 the
     * name. The name is lazy, so it stops at the first closing brace and may contain spaces.
     */
    val atPattern = Pattern.compile("@\\{mid:(\\d+),name:([\\S\\s]+?)\\}")
    /**
     * Matches one bracketed tag with no nested brackets, for example "[smile]" in "hi[smile]".
     */
    val emojiPattern = Pattern.compile("\\[[^\\[\\]]+\\]")

    private var emojiMap: LinkedHashMap<String, Int>? = null
    private var emEmojiMap: LinkedHashMap<String, Int>? = null

    fun getImageResFromTag(tag: String?, context: Context): Int {
        if (TextUtils.isEmpty(tag)) {
            return 0
        }
        val key = tag!!
        if (emojiMap == null) {
            emojiMap = getFaceMap(context)
        }
        if (emEmojiMap == null) {
            emEmojiMap = getEMFaceMap(context)
        }
        // Checks the first table, then the second, and falls back to 0 when neither holds the key.
        return emojiMap!![key] ?: (emEmojiMap!![key] ?: 0)
    }

    fun getFaceMap(context: Context): LinkedHashMap<String, Int>? {
        if (emojiMap == null) {
            val faces = LinkedHashMap<String, Int>()
            val parser = context.resources.getXml(R.xml.face_tree)
            try {
                var eventType = parser.eventType
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    if (eventType == XmlPullParser.START_TAG && parser.name == "face") {
                        var title: String? = null
                        var rid = 0
                        for (i in 0 until parser.attributeCount) {
                            // Every attribute is read as a resource reference with default 0, so
                            // the title must be a string resource id, which getString then
                            // resolves.
                            val value = parser.getAttributeResourceValue(i, 0)
                            if (parser.getAttributeName(i) == "resource") {
                                rid = value
                            } else if (parser.getAttributeName(i) == "title") {
                                title = context.getString(value)
                            }
                        }
                        // Keeps only faces that have both a nonzero resource and a non-empty
                        // title. A repeated title overwrites the resource but keeps the first
                        // entry's iteration position.
                        if (rid != 0 && !title.isNullOrEmpty()) {
                            faces[title!!] = rid
                        }
                    }
                    eventType = parser.next()
                }
                // An empty result, like a parse error, falls through to return emojiMap, which is
                // still null in this branch because this method never assigns it.
                if (faces.isNotEmpty()) {
                    return faces
                }

            } catch (e: XmlPullParserException) {
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            } finally {
                parser.close()
            }
        }

        return emojiMap
    }

    private fun getEMFaceMap(context: Context): LinkedHashMap<String, Int> {
        val emojiMap = emEmojiMap
        // A non-empty cached table is reused. A null or empty one triggers a fresh parse, and the
        // result is not stored here.
        return if (emojiMap?.isEmpty() == false) {
            emojiMap
        } else {
            val faces = LinkedHashMap<String, Int>()
            val parser = context.resources.getXml(R.xml.em_face_tree)
            try {
                var eventType = parser.eventType
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    if (eventType == XmlPullParser.START_TAG && parser.name == "face") {
                        var title: String? = null
                        var rid = 0
                        for (i in 0 until parser.attributeCount) {
                            val value = parser.getAttributeResourceValue(i, 0)
                            if (parser.getAttributeName(i) == "resource") {
                                rid = value
                            } else if (parser.getAttributeName(i) == "title") {
                                title = context.getString(value)
                            }
                        }
                        if (rid != 0 && !title.isNullOrEmpty()) {
                            faces[title!!] = rid
                        }
                    }
                    eventType = parser.next()
                }
            } catch (e: XmlPullParserException) {
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            } finally {
                parser.close()
            }

            faces

        }
    }
}
