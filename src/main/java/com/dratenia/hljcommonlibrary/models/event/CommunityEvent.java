package com.dratenia.hljcommonlibrary.models.event;

public class CommunityEvent {
}
