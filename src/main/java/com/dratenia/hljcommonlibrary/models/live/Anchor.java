package com.dratenia.hljcommonlibrary.models.live;

public class Anchor {
}
