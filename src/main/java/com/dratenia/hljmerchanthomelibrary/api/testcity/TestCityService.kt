/*
 * Holds a service interface that declares no endpoints or members.
 */
package com.dratenia.hljmerchanthomelibrary.api.testcity

interface TestCityService {

}
