package com.dratenia.hljcommonlibrary.models.chat;

public class ExchangeRequest {
}
