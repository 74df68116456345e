package com.dratenia.hljcommonlibrary.models.customer;

public class CustomerUser {
}
