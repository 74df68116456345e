package com.dratenia.hljcommonlibrary.models.wedding_car;

public class WeddingCarOrder {
}
