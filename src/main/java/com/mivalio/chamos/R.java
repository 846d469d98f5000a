package com.mivalio.chamos;

public final class R {
    public static final class color {}

    public static final class drawable {}

    public static final class id {}

    public static final class mipmap {}

    public static final class layout {}

    public static final class xml {}

    public static final class plurals {}

    public static final class string {}

    public static final class style {}

    public static final class array {}
}
