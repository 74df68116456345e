/*
 * Declares the abstract type that layers return as size converter.
 */
package com.bradevik.sak.converter;

public abstract class ISizeConverter {
}
