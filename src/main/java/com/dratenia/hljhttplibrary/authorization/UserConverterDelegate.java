/*
 * Contract for rebuilding a User from JSON, where the implementation picks the concrete subtype.
 */
package com.dratenia.hljhttplibrary.authorization;

import com.dratenia.hljcommonlibrary.models.User;

public interface UserConverterDelegate {

    User fromJson(String userJson);

}
