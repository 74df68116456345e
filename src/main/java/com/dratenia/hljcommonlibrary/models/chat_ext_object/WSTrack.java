package com.dratenia.hljcommonlibrary.models.chat_ext_object;

public class WSTrack {
}
