package com.dratenia.hljcommonlibrary.models.comment;

public class ServiceComment {
}
