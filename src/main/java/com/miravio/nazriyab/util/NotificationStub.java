/*
 * Empty package-private class with no members or behavior.
 */
package com.miravio.nazriyab.util;

class NotificationStub {

}
