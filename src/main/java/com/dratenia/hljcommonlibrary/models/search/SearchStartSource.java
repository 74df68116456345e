package com.dratenia.hljcommonlibrary.models.search;

public class SearchStartSource {
}
