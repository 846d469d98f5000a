/*
 * Declares an empty final class with no members or behavior.
 */
package com.mivalio.chamos;

public final class LiveActivityPluginKt {}
