package com.dratenia.hljcommonlibrary.models.trendy;

public class TrendyPropertyActivityItem {
}
