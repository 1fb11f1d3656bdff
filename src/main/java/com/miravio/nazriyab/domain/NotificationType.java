/*
 * Notification kinds, each with a fixed readable description; GENERAL is the only constant.
 */
package com.miravio.nazriyab.domain;

public enum NotificationType {
    GENERAL("General Notifications");

    private String description;

    NotificationType(String string) {
        this.description = string;
    }

    public String getDescription() {
        return description;
    }
}
