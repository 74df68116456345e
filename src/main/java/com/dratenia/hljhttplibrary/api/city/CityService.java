/*
 * Empty interface that declares no endpoints or methods.
 */
package com.dratenia.hljhttplibrary.api.city;

public interface CityService {

}
