/*
 * Declares an empty holder class with no members.
 */
package com.mivalio.chamos;

public final class PushMessagingServiceKt {
}
