package com.bradevik.sak.filter;

/**
 * View过滤器
 */
public abstract class ViewFilter {

}
