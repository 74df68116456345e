package com.dratenia.hljcommonlibrary.models.modelwrappers;

public class JewelryWorkFilterModel {
}
