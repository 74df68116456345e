/*
 * Holds no state; instances are passed to SAK initialization.
 */
package com.bradevik.sak.config;

public class Config {

}
