/*
 * Supplies the fixed User-agent string that ServiceGenerator's header interceptor adds to each
 * request.
 */
package com.miravio.nazriyab.agent;

public class DefaultUserAgent implements UserAgentSource {
    public String getUserAgent() {
        return "SampleApp" + " (http://sampleapp.example)";
    }
}
