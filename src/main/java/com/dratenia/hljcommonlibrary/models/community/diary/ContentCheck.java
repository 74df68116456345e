package com.dratenia.hljcommonlibrary.models.community.diary;

public class ContentCheck {
}
