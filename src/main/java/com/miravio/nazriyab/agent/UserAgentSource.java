/*
 * Marker interface with no methods, implemented by DefaultUserAgent.
 */
package com.miravio.nazriyab.agent;

public interface UserAgentSource {
}
