package com.dratenia.hljcommonlibrary.models.community;

public class VideoGather {
}
