/*
 * Declares an empty final class with no members.
 */
package com.mivalio.chamos;

public final class SharedFilesKt {}
