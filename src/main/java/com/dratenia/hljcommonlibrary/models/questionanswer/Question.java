package com.dratenia.hljcommonlibrary.models.questionanswer;

public class Question {
}
