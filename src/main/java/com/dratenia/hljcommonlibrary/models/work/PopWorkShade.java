package com.dratenia.hljcommonlibrary.models.work;

public class PopWorkShade {
}
