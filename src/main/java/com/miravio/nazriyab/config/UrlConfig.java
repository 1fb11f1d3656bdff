/*
 * Marker interface with no members; BaseUrlProvider implements it.
 */
package com.miravio.nazriyab.config;

public interface UrlConfig {
}
