/*
 * Marker interface with no methods, implemented by DeviceInfo.
 */
package com.miravio.nazriyab.device;

public interface DeviceInfoSource {
}
